package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A new operator selected in a filter row shows the input that fits it.
 */
final class RefreshOnItemChange implements ItemListener {
   private FilterPanel panel;

   RefreshOnItemChange(FilterPanel panel) {
      this.panel = panel;
   }

   public final void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
         panel.updateFieldVisibility();
      }
   }
}
