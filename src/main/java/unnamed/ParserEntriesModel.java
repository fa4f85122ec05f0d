/*
 * Extends the log entry table with two date columns placed after the entry fields. Their cells are
 * not taken from the entries but from the test panel's arrays of SampleState, which are read again
 * on each getValueAt call. StateRenderer turns each state into a colored label. Rows and field
 * columns are left to LogTableModel.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rows of the parser test: the entry fields, then whether the parser could read the relative and
 * the absolute date of each entry.
 */
@SuppressWarnings("serial")
final class ParserEntriesModel extends LogTableModel
{
    /**
     * The date columns follow the last field column: with five field names they are columns 5 and
     * 6.
     */
    static final int RELATIVE_DATE_COLUMN = LogEntry.FIELD_NAMES.length;
    static final int ABSOLUTE_DATE_COLUMN = RELATIVE_DATE_COLUMN + 1;

    private final ParserTestPanel panel;

    ParserEntriesModel(ParserTestPanel panel)
    {
        super(null);
        this.panel = panel;
    }

    @Override
    public int getColumnCount()
    {
        // The field columns plus the two date columns.
        return ABSOLUTE_DATE_COLUMN + 1;
    }

    @Override
    public String getColumnName(int column)
    {
        if (column == RELATIVE_DATE_COLUMN) {
            return "Relative date";
        }
        if (column == ABSOLUTE_DATE_COLUMN) {
            return "Absolute date";
        }
        return super.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return (column == RELATIVE_DATE_COLUMN || column == ABSOLUTE_DATE_COLUMN) ? SampleState.class
                : super.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        if (column == RELATIVE_DATE_COLUMN || column == ABSOLUTE_DATE_COLUMN) {
            // The panel may hold no array yet, or fewer states than rows; such cells are null and
            // render blank.
            SampleState[] states = column == RELATIVE_DATE_COLUMN ? panel.getRelativeDates() : panel.getAbsoluteDates();
            return (states == null || row >= states.length) ? null : states[row];
        }
        return super.getValueAt(row, column);
    }

    /**
     * Shows whether a date was read: "OK", or the error met.
     */
    static final class StateRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            SampleState state = (SampleState) value;
            // A state marked modified was read and shows OK; otherwise sampleText holds the error
            // met, and "none" is shown when there is no text.
            String text = state == null ? "" : state.modified ? "OK" : state.sampleText == null ? "none" : "error";
            super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
            setHorizontalAlignment(CENTER);
            // Green only for a read date; errors and "none" take red, which an empty cell also
            // gets but shows no text with.
            setForeground(state != null && state.modified ? new Color(0, 140, 0) : Color.RED);
            setToolTipText(state == null ? null : state.sampleText);
            return this;
        }
    }
}
