/*
 * Combo-box renderer for workspaces. Null is shown as "(no workspace)" with no icon. Any other
 * value is cast to Workspace and shown by its name.
 */
package unnamed;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

final class WorkspaceRenderer extends BasicComboBoxRenderer
{

	WorkspaceRenderer(BookmarkDialog dialog)
	{
	}

	/* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboBoxRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The base call applies selection colours and font before the text and icon are replaced.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        WorkspaceRenderer renderer;
        ImageIcon icon;
        if (value == null) {
            setText("(no workspace)");
            renderer = this;
            icon = null;
        } else {
            setText(((Workspace)value).getName());
            renderer = this;
            // The new-workspace item is matched by identity and gets no icon. Every other
            // workspace gets the workspace icon.
            icon = value != BookmarkDialog.newWorkspaceItem ? SourceTree.workspaceIcon : null;
        }
        renderer.setIcon(icon);

        return this;
    }

}
