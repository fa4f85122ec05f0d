/*
 * Item listener that calls redispatch(true) on the options panel for every item state change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemCheckListener implements ItemListener {

  private DistributionOptionsPanel owner;

  ItemCheckListener(DistributionOptionsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent e) {
    owner.redispatch(true);
  }
}
