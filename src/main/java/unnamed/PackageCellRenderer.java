/*
 * Tree renderer that gives class path nodes a leaf or folder icon according to their kind, and
 * greys nodes of one kind.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws class path entries and packages as folders and classes as leaves; a missing entry is
 * greyed.
 */
@SuppressWarnings("serial")
final class PackageCellRenderer extends DefaultTreeCellRenderer
{
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        // Called first so the label gets its default text, colors and icon for this row. The
        // renderer is reused for every row, and this reset keeps a grey foreground from carrying
        // over to the next row.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof ParserSource) {
            ParserSource node = (ParserSource) value;
            if (node.getKind() == 2) {
                setIcon(getLeafIcon());
            } else {
                setIcon(expanded ? getOpenIcon() : getClosedIcon());
            }
            if (node.getKind() == 4 && !sel) {
                setForeground(Color.GRAY);
            }
        }
        return this;
    }
}
