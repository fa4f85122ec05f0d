/*
 * Shows a list of map entries as rows, the key in column 0 and the value in any other column.
 * setRows swaps the whole list and fires a full data change so the table reads every row again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Two-column table of names and values, one row per map entry.
 */
@SuppressWarnings("serial")
final class ParserTableModel extends AbstractTableModel
{
    private final String[] columnNames;
    private List<Map.Entry<Object, Object>> rows = new ArrayList<Map.Entry<Object, Object>>();

    ParserTableModel(String[] columnNames)
    {
        this.columnNames = columnNames;
    }

    final void setRows(List<Map.Entry<Object, Object>> rows)
    {
        // The list is kept as given, so later changes to it show only after another setRows call.
        this.rows = rows;
        fireTableDataChanged();
    }

    @Override
    public final int getRowCount()
    {
        return rows.size();
    }

    @Override
    public final int getColumnCount()
    {
        return columnNames.length;
    }

    @Override
    public final String getColumnName(int column)
    {
        return columnNames[column];
    }

    @Override
    public final Class<?> getColumnClass(int column)
    {
        return String.class;
    }

    @Override
    public final Object getValueAt(int row, int column)
    {
        Map.Entry<Object, Object> entry = rows.get(row);
        Object value = column == 0 ? entry.getKey() : entry.getValue();
        // A null key or value shows as empty text, in line with the String column class.
        return value == null ? "" : value.toString();
    }
}
