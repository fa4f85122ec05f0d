/*
 * Read-only table model over a list of ResultRow objects, whose column names are fixed when the
 * model is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class ResultTableModel extends AbstractTableModel {
	private String[] columnNames = null;
	private List<ResultRow> rows = new ArrayList<ResultRow>();

	public ResultTableModel(String[] columnNames) {
		this.columnNames = columnNames;
	}

	@Override
	public final Object getValueAt(int row, int column) {
		ResultRow fileNode = (ResultRow) rows.get(row);
		if (fileNode == null) {
			// A null row shows as empty text, or as null for column -1.
			return column == -1 ? null : "";
		}

		switch (column) {
			// Column -1 returns the whole row object, which FileCellRenderer reads through
			// table.getValueAt(row, -1).
			case -1: return fileNode;
			case 0: return fileNode.name;
			case 1: return fileNode.column1Text;
			case 2: return fileNode.column2Text;
		}
		return "";
	}

	@Override
	public final int getRowCount() {
		return rows.size();
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		return String.class;
	}

	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public final String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * Returns the live list, so changes made through it show up in the model.
	 */
	public final List<ResultRow> getRows() {
		return rows;
	}

	public final void setRows(List<ResultRow> rows) {
		this.rows = rows;
	}
}
