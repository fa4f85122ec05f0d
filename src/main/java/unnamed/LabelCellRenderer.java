package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the column names of the columns settings table on white, greyed when the column is
 * hidden.
 */
final class LabelCellRenderer extends DefaultTableCellRenderer {

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        EntriesTableColumn data = (EntriesTableColumn) table.getValueAt(row, -1);
        if (!isSelected) {
            setBackground(Color.WHITE);
            setForeground(data != null && !data.visible ? Color.GRAY : table.getForeground());
        }
        return this;
    }
}
