package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
Handles state changes in the options dialog later on the event thread.
*/
final class DialogChangeListener implements ChangeListener {
   final OptionsDialog owner;

   /**
    Creates an new instance of class DialogChangeListener.
    */
   DialogChangeListener(OptionsDialog owner) {
      this.owner = owner;
   }
   
   @Override
   public final void stateChanged(ChangeEvent evt) {
      // Handling runs on a later event-queue turn, after dispatch of this change event has
      // returned.
      SwingUtilities.invokeLater(new StateChangeTask(this));
   }
}
