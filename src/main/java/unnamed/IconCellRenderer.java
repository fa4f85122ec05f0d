package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// Set the icon for the first column
final class IconCellRenderer extends DefaultTableCellRenderer {
	IconCellRenderer(EntriesTable table) {
		super();
	}

	@Override
	public final Component getTableCellRendererComponent(
		// @formatter:off
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column
		// @formatter:on
	) {
		// Apply default layout
		JLabel cell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Only the first column gets an icon
		if (column == 0) {
			// The renderer is reused for every cell, so other columns must clear the icon.
			// Otherwise the last icon would remain.
			cell.setIcon(SourceTree.bookmarkIcon);
		} else {
			cell.setIcon(null);
		}
		return cell;
	}
}
