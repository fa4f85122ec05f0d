/*
 * Action listener that empties the rows of the view in the current tab of the panel's owner each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearViewListener implements ActionListener {
   private LogOptionsPanel2 panel;

   ClearViewListener(LogOptionsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.panel.owner.getCurrentTab().view.clearRows();
   }
}
