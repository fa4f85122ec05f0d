/*
 * Action that opens the node returned by the tree popup's getPrevious through the callback,
 * passing false for both flags. It does nothing when that node is null.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class OpenPreviousInBackgroundAction extends AbstractAction {

  private FileSource callback;
  private TreePopupMenu owner;

  OpenPreviousInBackgroundAction(TreePopupMenu owner, String label, Icon icon, FileSource callback) {
    super(label, icon);
    this.owner = owner;
    this.callback = callback;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    LogTreeNode node = owner.getPrevious();
    if (node != null) {
      callback.open(node, false, false);
    }
  }
}
