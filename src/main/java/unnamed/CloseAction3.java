package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close button (and Escape) of the text-find dialog.
 */
final class CloseAction3 extends AbstractAction {
   private FindTextDialog dialog;

   CloseAction3(FindTextDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.dispose();
   }
}
