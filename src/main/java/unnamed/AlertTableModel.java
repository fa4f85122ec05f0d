/*
 * Adapts a list of ParserConfig items to a JTable. Column 0 shows each item's name as text, and
 * the later columns are editable check boxes read from and written to that item's ExportFlags. An
 * edit changes the flags in place, then redraws the row and runs the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the log4j tags: the tag, then its four flags (ignore, may contain spaces, match
 * minimum characters, include in message). A flag change runs the callback.
 */
final class AlertTableModel extends AbstractTableModel
{
	private final Runnable callback;
	private final String[] columns;
	/**
	 * setItems keeps the list it is given, not a copy, so getItems returns that same list.
	 */
	private List<ParserConfig> items = new ArrayList<ParserConfig>();

	AlertTableModel(Runnable callback, String[] columns)
	{
		this.callback = callback;
		this.columns = columns;
	}

	final List<ParserConfig> getItems()
	{
		return items;
	}

	final void setItems(List<ParserConfig> items)
	{
		this.items = items;
		fireTableDataChanged();
	}

	@Override
	public final int getRowCount()
	{
		return items.size();
	}

	@Override
	public final int getColumnCount()
	{
		return columns.length;
	}

	@Override
	public final String getColumnName(int column)
	{
		return columns[column];
	}

	/**
	 * Reporting Boolean makes the table draw and edit every column after 0 as a check box.
	 */
	@Override
	public final Class<?> getColumnClass(int column)
	{
		return column == 0 ? String.class : Boolean.class;
	}

	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return column > 0;
	}

	@Override
	public final Object getValueAt(int row, int column)
	{
		ParserConfig tag = items.get(row);
		ExportFlags flags = tag.getSettings();
		switch (column)
		{
			// Column -1 lies outside the table's columns and returns the item itself.
			case -1: return tag;
			case 0: return tag.getName();
			case 1: return Boolean.valueOf(flags.optional);
			case 2: return Boolean.valueOf(flags.flagOne);
			case 3: return Boolean.valueOf(flags.flagTwo);
			// Any column above 3 reads the last flag.
			default: return Boolean.valueOf(flags.flagThree);
		}
	}

	@Override
	public final void setValueAt(Object value, int row, int column)
	{
		ExportFlags flags = items.get(row).getSettings();
		boolean flag = ((Boolean) value).booleanValue();
		switch (column)
		{
			case 1: flags.optional = flag; break;
			case 2: flags.flagOne = flag; break;
			case 3: flags.flagTwo = flag; break;
			case 4: flags.flagThree = flag; break;
			// Column 0 and any unknown column return without firing an update or running the
			// callback.
			default: return;
		}
		fireTableRowsUpdated(row, row);
		callback.run();
	}
}
