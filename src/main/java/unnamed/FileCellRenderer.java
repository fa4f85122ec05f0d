package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public final class FileCellRenderer extends DefaultTableCellRenderer {
	// Icons to use
	private static final ImageIcon FILE_ICON = new ImageIcon(UiHelper.picPath("gfx_file.png"));
	private static final ImageIcon LINK_ICON = new ImageIcon(UiHelper.picPath("gfx_file_link.png"));

	public FileCellRenderer() {
		super();
		setOpaque(true);
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// JTable passes a negative column through unconverted, so -1 reaches the model and returns
		// the row. Row sorting is converted.
		ResultRow fileNode = (ResultRow) table.getValueAt(row, -1);

		// Sets general settings
		setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
		setHorizontalAlignment(column == 0 ? JLabel.LEFT : JLabel.RIGHT);

		// Sets the node text
		if (column == 0) {
			// Adds the link text if any
			boolean isLink = fileNode.isLink();

			// Displays the name
			setText(fileNode.name + (isLink ? "  (->" + fileNode.linkTarget + ")" : ""));

			// Sets the node icon
			setIcon(fileNode.folder ? isLink ? GuiUtils.folderLinkIcon : GuiUtils.folderIcon : isLink ? LINK_ICON : FILE_ICON);

		} else if (column == 1) {
			// Sets the text to display
			setText(fileNode.column1Text);
			setIcon(null);

		} else if (column == 2) {
			setText(fileNode.column2Text);
			setIcon(null);
		}

		return this;
	}
}
