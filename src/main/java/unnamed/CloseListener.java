package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
Applies the options (which also resets the panels) and hides the options dialog.
*/
final class CloseListener implements ActionListener {
   private OptionsDialog owner;

   /**
    Creates an new instance of class CloseListener.
    */
   CloseListener(OptionsDialog dialog) {
      this.owner = dialog;
   }
   
   @Override
   public final void actionPerformed(ActionEvent evt) {
      // Panels are reset (by applySettings) before hiding, so the dialog comes back with reset panels.
      OptionsDialog.applySettings(this.owner);
      this.owner.setVisible(false);
   }
}
