package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modèle de table listant les parsers
 *
 */
public final class ParserRowTableModel extends AbstractTableModel
{
	/**
	 * Table of ParserDescriptor rows. Only the enabled column is editable, and edits are reported
	 * through changeCallback.
	 */
	private String[] columnNames = null;
    
    private List<ParserDescriptor> rows = new ArrayList<ParserDescriptor>();
    
    private ChangeCallback changeCallback = null;

    /**
     * Constructor ParserRowTableModel creates a new ParserRowTableModel instance.
     *
     * @param columnNames String[]
     * @param callback ChangeCallback
     */
    public ParserRowTableModel(String[] columnNames, ChangeCallback callback)
    {
        this.columnNames = columnNames;
        changeCallback = callback;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        // A null row shows "" in every column and null for column -1.
        ParserDescriptor row = (ParserDescriptor)rows.get(rowIndex);

        if (row == null) {
            return (columnIndex == -1) ? null : "";
        }

        switch (columnIndex) {
        // Column -1 is not displayed; like column 3, it returns the descriptor itself.
        case -1:
        return row;

        case 0:
            return row.enabled;
        case 1:
            // This is an int parser type, boxed; for example, 2 for a ParserGroup.
            return row.parser.getParserType();
        case 2:
            return row.selected;
        case 3:
            return row;
        case 4:
            return row.parser.getPattern();
        }

        return "";
    }

    /**
     * Returns the number of records managed by the data source object. A <B>JTable</B>
     * in the real world may use this method to determine how many rows to display. This
     * method should be quick, as it is called frequently during rendering.
     *
     * @return The number of rows in the model
     */
    @Override
    public final int getRowCount()
    {
        return rows.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public final Class<?> getColumnClass(int columnIndex)
    {
        // Only column 0 is Boolean, drawn as a check box; it is the one editable column.
        return (columnIndex == 0) ? Boolean.class : String.class;
    }

    /**
     * Returns the number of fields in each record.
     * @return The number of fields in each record
     */
    @Override
    public final int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * Returns the name of the column.
     * @param column an <b>int</b> indicating the number of the column for which the
     *               customer wants the name
     * @return A String containing the name of field requested
     */
    @Override
    public final String getColumnName(int column)
    {
        return columnNames[column];
    }

    /**
     * Returns <B>true</B> if the cell at <I>row</I>,<I>column</I> is editable.
     * Otherwise, setValueAt() on the cell will not change the value of that cell.
     *
     * @param row The row whose value to be queried
     * @param column The column whose value to be queried
     * @return A boolean indicating whether or not the cell is editable.
     */
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        // Only the enabled check box can be edited; all other cells are read-only.
        if (column == 0) {
            return true;
        }

        return false;
    }

    /**
     * Method setValueAt
     *
     * @param value Object
     * @param row int
     * @param column int
     */
    @Override
    public final void setValueAt(Object value, int row, int column)
    {
        // Rows out of range, other columns and null values are ignored. A non-null value must be a
        // Boolean.
        if (row < rows.size() && column == 0) {
            ParserDescriptor pd = (ParserDescriptor)rows.get(row);
    
            if (pd != null && value != null) {
                pd.enabled = ((Boolean)value).booleanValue();
                // The change flag is set before listeners are notified. changeCallback must not be
                // null.
                changeCallback.setModified(true);
                fireTableDataChanged();
            }
    
            return;
        }
    }
    
    /**
     * Method getRows
     *
     * @return List<ParserDescriptor>
     */
    public final List<ParserDescriptor> getRows()
    {
        return rows;
    }
}
