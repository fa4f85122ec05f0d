/*
 * Menu action that, when triggered, steps the session manager of the owning window menu's main
 * window forward.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Display the next window
 *
 */
final class NextAction extends AbstractAction {

   private WindowMenu owner;

   /**
    * Caption and icon go to AbstractAction; the owner is kept only to reach its main window.
    */
   NextAction(WindowMenu owner, String caption,
      Icon icon) {
      super(caption,icon);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      this.owner.mainWindow.getSessionManager().navigateForward();
   }
}
