package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener of the parent panel.
 */
final class ToolbarActionListener implements ActionListener {

    /** Parent panel. */
    private FilterPanel2 target;

   /**
    * Constructor.
    *
    * @param target Parent panel.
    */
   ToolbarActionListener(FilterPanel2 target) {
      this.target = target;
   }

   /**
    * Invoked when the action is performed.
    */
   public final void actionPerformed(ActionEvent e) {
      // The event's source and command are ignored, and every action runs the same panel handler.
      this.target.refresh();
   }

}
