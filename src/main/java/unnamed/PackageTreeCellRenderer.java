/*
 * Tree cell renderer that keeps the default label and colours but swaps the icon by node type: the
 * workspace icon for the root, the URL icon for URL link nodes, the bookmark icon for bookmark
 * nodes and a default icon otherwise, all taken from SourceTree statics.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class PackageTreeCellRenderer extends DefaultTreeCellRenderer {
	PackageTreeCellRenderer(SourceTree sourcetree) {
	}

    public Component getTreeCellRendererComponent(JTree tree,
        Object value, boolean isSelected, boolean expanded, boolean leaf, int row,
        boolean hasFocus) {
        Component cmp = super.getTreeCellRendererComponent(tree, value, isSelected,
                expanded, leaf, row, hasFocus);

        
        // Each value is cast to TreeNodeItem, so this renderer only works on trees whose nodes are
        // of that type; any other node type throws ClassCastException.
        TreeNodeItem node = (TreeNodeItem)value;

        if (node.isRoot()) {
            setIcon(SourceTree.workspaceIcon);
        } else if (node.isUrlLinkNode()) {
            setIcon(SourceTree.urlIcon);
        } else if (node.isBookmarkNode()) {
            setIcon(SourceTree.bookmarkIcon);
        } else {
            setIcon(SourceTree.defaultIcon);
        }

        
        return cmp;
    }
}
