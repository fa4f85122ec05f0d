package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener of the parent panel.
 */
final class OwnerActionListener implements ActionListener {

   /** Parent panel. */
   private UrlParamsPanel owner = null;

   /**
    * Constructor.
    *
    * @param owner Panel.
    */
   OwnerActionListener(UrlParamsPanel owner) {
      this.owner = owner;
   }

   /**
    * Forwards the action to the parent panel.
    *
    * @param e Event that triggered the action.
    */
   public final void actionPerformed(ActionEvent e) {
      // Every action event goes to the same panel handler, and the event itself is not passed on.
      UrlParamsPanel.browse(this.owner);
   }

}
