/*
 * Named action that hides the find dialog by making it invisible when the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HideWindowAction extends AbstractAction {

   private FindDialog window;


   HideWindowAction(FindDialog window, String name) {
      super(name);
      this.window = window;
   }


   public final void actionPerformed(ActionEvent evt) {
      window.setVisible(false);
   }

}
