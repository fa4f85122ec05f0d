/*
 * Draws each manager in the combo's list with its name and file type icon; other values keep the
 * default rendering.
 */
package unnamed;

import com.tortaria.logmx.mgr.ManagerEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each manager of the combo with its name and file type icon.
 */
final class FileTypeIconRenderer extends DefaultListCellRenderer {
	FileTypeIconRenderer(ManagerSelectionPanel panel) {
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass call sets the colours and selection look, and sets the text from
		// toString. That text is then replaced only for ManagerEntry values.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof ManagerEntry) {
			ManagerEntry entry = (ManagerEntry) value;
			this.setText(entry.getManager().getName());
			this.setIcon(entry.getManager().getFileTypeIcon());
		}
		return this;
	}
}
