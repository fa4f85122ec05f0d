/*
 * Keeps the level redirection rules in a list that the inner model reads row by row. add and
 * removeSelected do not notify the model, so callers call refresh afterwards. Only the Active
 * check box can be edited in place, and toggling it marks the owning panel modified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import com.tortaria.logmx.business.ParserRule;

/**
 * Table of the level redirections: active flag, parser, level found in the file, level shown.
 */
final class RedirectTable extends JTable {

    private final List<ParserRule> rules = new ArrayList<ParserRule>();
    private final RedirectsPanel panel;
    private final AbstractTableModel model = new AbstractTableModel() {
        private final String[] columns = { "Active", "Parser", "Level in file", "Displayed level" };

        public int getRowCount() {
            return rules.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        public String getColumnName(int column) {
            return columns[column];
        }

        public Class<?> getColumnClass(int column) {
            return column == 0 ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

        public Object getValueAt(int row, int column) {
            ParserRule rule = rules.get(row);
            // Column 2 shows the rule's regex field and column 3 its example field, as the level
            // in file and the displayed level.
            switch (column) {
            case 0:
                return rule.enabled;
            case 1:
                return rule.name;
            case 2:
                return rule.regex;
            default:
                return rule.example;
            }
        }

        public void setValueAt(Object value, int row, int column) {
            // Only column 0 is editable, so the value is always the check box's Boolean.
            rules.get(row).enabled = (Boolean) value;
            panel.modified = true;
        }
    };

    RedirectTable(RedirectsPanel panel) {
        this.panel = panel;
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        // Keeps the check box column narrow.
        getColumnModel().getColumn(0).setMaxWidth(50);
    }

    final List<ParserRule> getRules() {
        return rules;
    }

    final void add(ParserRule rule) {
        rules.add(rule);
    }

    final ParserRule getSelected() {
        // -1 means no row is selected; otherwise the view row is used as the list index.
        int row = getSelectedRow();
        return row == -1 ? null : rules.get(row);
    }

    final void removeSelected() {
        int row = getSelectedRow();
        // The list changes without an event; the table shows it after refresh.
        if (row != -1) {
            rules.remove(row);
        }
    }

    final void refresh() {
        model.fireTableDataChanged();
    }
}
