/*
 * Refreshes the find dialog's view whenever the action fires, whichever card is currently shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowActionListener implements ActionListener {

   private FindDialog window;


   WindowActionListener(FindDialog window) {
      this.window = window;
   }


   public final void actionPerformed(ActionEvent evt) {
      window.refreshView();
   }

}
