/*
 * Refreshes the find dialog's activity card when an action fires, but only while that card is the
 * one currently shown in the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivityActionListener implements ActionListener {

   private FindDialog window;


   ActivityActionListener(FindDialog window) {
      this.window = window;
   }


   public final void actionPerformed(ActionEvent evt) {
      if (window.currentCard == window.activityCard) {
         window.activityCard.refresh();
      }
   }

}
