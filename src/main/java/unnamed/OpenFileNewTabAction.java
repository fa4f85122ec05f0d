/*
 * Action that opens the tree popup's selected node through the callback, passing true for both
 * flags. It does nothing when nothing is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class OpenFileNewTabAction extends AbstractAction {

  private FileSource callback;
  private TreePopupMenu owner;

  OpenFileNewTabAction(TreePopupMenu owner, String label, Icon icon, FileSource callback) {
    super(label, icon);
    this.owner = owner;
    this.callback = callback;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    LogTreeNode node = owner.getSelection();
    if (node != null) {
      callback.open(node, true, true);
    }
  }
}
