package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
Action closing the options dialog.
*/
final class ApplyFontAction extends AbstractAction {
   private OptionsDialog owner;

   /**
    Creates an new instance of class ApplyFontAction.
    */
   ApplyFontAction(OptionsDialog owner, String label) {
      super(label);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent evt) {
      // The only effect is owner.close(); nothing is read or stored here.
      owner.close();
   }
}
