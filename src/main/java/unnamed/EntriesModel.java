/*
 * Serves a list of bookmarks to a two-column Swing table: one row per bookmark, with text cells
 * for its title and its location.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of an EntriesTable: one bookmark per row, its title and its location. Column -1
 * gives the bookmark itself.
 */
final class EntriesModel extends AbstractTableModel {
	private static final String[] COLUMNS = {"Name", "Location"};

	private List<Bookmark> entries = new ArrayList<Bookmark>();

	EntriesModel(EntriesTable table) {
	}

	final List<Bookmark> getEntries() {
		return entries;
	}

	/**
	 * The model keeps the given list itself, not a copy, so later changes to that list change the
	 * rows the table reads.
	 */
	final void setEntries(List<Bookmark> entries) {
		this.entries = entries;
	}

	@Override
	public final int getRowCount() {
		return entries.size();
	}

	@Override
	public final int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public final String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		return String.class;
	}

	@Override
	public final Object getValueAt(int row, int column) {
		Bookmark bookmark = entries.get(row);
		if (column == -1) {
			return bookmark;
		}
		// Any column other than -1 and 0 gives the location. The row must lie between 0 and
		// size-1, or List.get throws.
		return column == 0 ? bookmark.getTitle() : bookmark.getLocation();
	}
}
