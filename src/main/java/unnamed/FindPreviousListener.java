package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Previous button of the text-find dialog: selects the previous occurrence in the entry message.
 */
final class FindPreviousListener implements ActionListener {
   private FindTextDialog dialog;

   FindPreviousListener(FindTextDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      FindNextListener.find(dialog, false);
   }
}
