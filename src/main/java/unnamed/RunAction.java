/*
 * Swing action that calls perform on the toolbar's browser each time it fires, from whatever
 * control it is attached to.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RunAction extends AbstractAction {
   private HelpToolbar toolbar;

   RunAction(HelpToolbar toolbar) {
      this.toolbar = toolbar;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.toolbar.browser.perform();
   }
}
