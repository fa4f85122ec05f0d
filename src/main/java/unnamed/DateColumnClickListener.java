package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the text field of a date filter opens the date picker; Ctrl-Click leaves the text
 * for editing.
 */
final class DateColumnClickListener extends MouseAdapter {
   private FilterPanel panel;

   DateColumnClickListener(FilterPanel panel) {
      this.panel = panel;
   }

   public final void mouseClicked(MouseEvent e) {
      if (panel.currentType == FilterType.DATE && !e.isControlDown() && panel.textField.isEnabled()) {
         panel.showDatePopup();
      }
   }
}
