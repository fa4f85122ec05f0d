package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modèle de table listant des FileRecord
 *
 */
public final class FileRecordTableModel extends AbstractTableModel
{
    /**
     * Read-only table of FileRecord. getRows returns the live list, so code that changes it must
     * fire table events itself.
     */
    private String[] columnNames = null;

    private List<FileRecord> rows = new ArrayList<FileRecord>();

    /**
     * @param columnNames String[]
     */
    public FileRecordTableModel(String[] columnNames)
    {
        this.columnNames = columnNames;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        // Rows may be null. A null row shows "" in every column and null for column -1.
        FileRecord record = (FileRecord)rows.get(rowIndex);

        if (record == null) {
            return (columnIndex == -1) ?
                   null : "";
        }

        switch (columnIndex) {
        // Column -1 is not displayed; it gives callers the record object itself.
        case -1:
            return record;

        case 0:
            // Column 0 always shows empty text.
            return "";

        case 1:
            return record.managerName;

        case 2:
            // Ne garde que ce qui suit le dernier point
            String v = record.protocol;

            if (v != null) {
                // Keeps the part after the last dot: "a.b.Foo" gives "Foo". With no dot,
                // lastIndexOf is -1 and the whole name is kept.
                v = v.substring(v.lastIndexOf('.') + 1);
            }

            return v;

        case 3:
            return record.supportsRandomAccess;

        case 4:
            return record.supportsHeaderReading;

        case 5:
            return record.supportsFlush;

        case 6:
            return record.supportsDelete;
        }

        // Columns beyond 6 show empty text.
        return "";
    }

    /**
     * Returns the number of records managed by the data source object. A
     * <B>JTable</B> in the real world may use this method to determine how many
     * rows to display. This method should be quick, as it is called frequently
     * during rendering.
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
        // Columns 0–2 are text and later columns are Boolean so JTable draws check boxes. This
        // must match the value types in getValueAt.
        return (columnIndex <= 2) ?
               String.class : Boolean.class;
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
     * @param column an <b>int</b> indicating the number of the column for which
     *               the customer wants the name
     * @return A String containing the name of field requested
     */
    @Override
    public final String getColumnName(int column)
    {
        return columnNames[column];
    }

    /**
     * Returns <B>true</B> if the cell at <I>row</I>,<I>column</I> is editable.
     * Otherwise, setValueAt() on the cell will not change the value of that
     * cell.
     *
     * @param row The row whose value to be queried
     * @param column The column whose value to be queried
     * @return A boolean indicating whether or not the cell is editable.
     */
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * Method getRows
     *
     * @return List
     */
    public final List<FileRecord> getRows()
    {
        return rows;
    }
}
