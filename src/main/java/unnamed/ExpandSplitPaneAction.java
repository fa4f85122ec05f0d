/*
 * Context menu action that sets the divider of the panel parent's upper split pane to 100 beyond
 * its reported maximum location, pushing the divider to the end of its range.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSplitPane;

final class ExpandSplitPaneAction extends AbstractAction {

   private ContextMenuController owner;


   ExpandSplitPaneAction(ContextMenuController owner, String name, ActionSpec actionSpec) {
      super(name);
      this.owner = owner;
   }


   // maximize
   public final void actionPerformed(ActionEvent evt) {
      JSplitPane splitPane = owner.panel.parent.getUpperSplit();
      splitPane.setDividerLocation(splitPane.getMaximumDividerLocation() + 100);
   }

}
