/*
 * Item listener that asks the options panel to update which process-package controls are enabled
 * whenever the item state changes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener implements ItemListener {

  private DistributionOptionsPanel owner;

  ItemChangeListener(DistributionOptionsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent e) {
    owner.updateProcessPackageEnabled();
  }
}
