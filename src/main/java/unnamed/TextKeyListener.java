package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * ENTER in the text field of a filter row applies the filters of its owner.
 */
final class TextKeyListener extends KeyAdapter {
   private FilterPanel panel;

   TextKeyListener(FilterPanel panel) {
      this.panel = panel;
   }

   public final void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
         panel.owner.applyFilter();
      }
   }
}
