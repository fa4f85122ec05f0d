package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A new field selected in a filter row rebuilds its operator list.
 */
final class FieldSelectionListener implements ItemListener {
   private FilterPanel panel;

   FieldSelectionListener(FilterPanel panel) {
      this.panel = panel;
   }

   public final void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
         FilterPanel.refreshOperators(panel);
      }
   }
}
