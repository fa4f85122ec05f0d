/*
 * Table model over a list of column settings, where column 0 is the visibility flag, 1 the name, 2
 * the width percentage and -1 the row object itself. Only columns 0 and 2 accept edits. A width
 * outside 1 to 100 shows a warning against the owning dialog and is discarded. Each accepted edit
 * fires a full data-changed event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the entries table columns settings.<br>
 * Column -1 gives the row object itself.
 */
public final class ColumnTableModel extends AbstractTableModel {

	private String[] columnNames = null;
	private List<EntriesTableColumn> rows = new ArrayList<EntriesTableColumn>();
	private ColumnsSettingsDialog owner = null;


	public ColumnTableModel(String[] columnNames, ColumnsSettingsDialog owner) {
		super();
		this.columnNames = columnNames;
		this.owner = owner;
	}

	@Override
	public final Object getValueAt(int row, int col) {
		EntriesTableColumn data = this.rows.get(row);
		// A null list entry reads as an empty string, or as null for column -1.
		if (data == null) {
			if (col == -1) {
				return null;
			}
			return "";
		}
		switch (col) {
			case -1: {
				return data;
			}

			case 0: {
				return data.visible;
			}
			
			case 1: {
				return data.columnName;
			}
			
			case 2: {
				return data.width;
			}
		}
		
		return "";
	}

	@Override
	public final void setValueAt(Object value, int row, int col) {
		
		// Rows past the end of the list are ignored rather than throwing.
		if (row >= this.rows.size()) {
			return;
		}
		
		EntriesTableColumn data = (EntriesTableColumn)this.rows.get(row);
		if (data == null || value == null) {
			return;
		}
		
		if (col == 0) {
			data.visible = ((Boolean)value).booleanValue();
		} else if (col == 2) {
			int width = ((Integer)value).intValue();
			// For example, 150 shows the warning and keeps the previous width, while 1 and 100 are
			// accepted.
			if ((width < 1) || (width > 100)) {
				Dialogs.showWarning(
					"Invalid size: should be a percent in [1;100] but was " + width + ".",
					this.owner);
				return;
			}
			data.width = width;
		} else {
			return;
		}

		this.fireTableDataChanged();
	}

	@Override
	public final int getRowCount() {
		return this.rows.size();
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		if (column == 0) {
			return Boolean.class;
		} else if (column == 1) {
			return String.class;
		} else if (column == 2) {
			return Integer.class;
		} else {
			return String.class;
		}
	}

	@Override
	public final int getColumnCount() {
		return this.columnNames.length;
	}

	@Override
	public final String getColumnName(int k) {
		return this.columnNames[k];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		if ((column == 0) ||
				(column == 2)) {
			return true;
		}
		return false;
	}

	public final List<EntriesTableColumn> getRows() {
		return this.rows;
	}

	/**
	 * Stores the given list itself and fires no event, so the view is not notified by this call.
	 */
	public final void setRows(List<EntriesTableColumn> rows) {
		this.rows = rows;
	}

}
