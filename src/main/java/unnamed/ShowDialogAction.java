/*
 * Action that builds a new LogMerger on each invocation and asks it to merge the selected files.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ShowDialogAction extends AbstractAction {

  ShowDialogAction(ToolsMenu owner, String label, Icon icon) {
    super(label, icon);
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    new LogMerger().mergeSelected();
  }
}
