package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.tree.TreeNode;

/**
 * Dialog holding a workspace tree (the Workspaces dialog): the selection tasks select a node of
 * it once the tree is reloaded.
 */
abstract class TreeController extends JDialog
{
  TreeController(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /** Selects the node and scrolls it into view. */
  abstract void selectNode(TreeNode node);
}
