package unnamed;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Table used to show parser "rules".
 */
public final class RuleTable extends JTable
{
    private AlertTableModel tableModel = null;

    /**
     * Creates a new rule table.
     *
     * @param callback Callback handed to the table model.
     */
    public RuleTable(Runnable callback) {
        super();
        // Initialize the tableModel and the table (display options and so on)
        final String[] columnTitles = {
            "Tag",
            GuiUtils.wrapCenteredHtml("Ignore"),
            GuiUtils.wrapCenteredHtml("May contain<BR>space(s)"),
            GuiUtils.wrapCenteredHtml("Match minimum<BR>characters"),
            GuiUtils.wrapCenteredHtml("Include in<BR>'Message' field")
        };
        // The callback is handed to the model.
        tableModel = new AlertTableModel(callback, columnTitles);
        setModel(tableModel);
        setSurrendersFocusOnKeystroke(true);
        setRowHeight(35);
        // Renderers are chosen per column class: text cells and Boolean checkbox cells.
        setDefaultRenderer(String.class, new CenteredColoredCellRenderer());
        setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRowSelectionAllowed(false);
        // A header height of 32 px leaves room for the two-line titles split with <BR>.
        getTableHeader().setPreferredSize(new Dimension(1, 32));
        getTableHeader().setReorderingAllowed(false);
    }
    
    /**
     * Resizes columns.
     */
    public final void resizeColumns() {
        // The table is hidden while the data is refreshed and widths are set, then shown again.
        setVisible(false);
        tableModel.fireTableDataChanged();
        final TableColumnModel mod = getColumnModel();
        // Indexes 0 to 4 follow the five column titles. The "Ignore" column is also capped at 50
        // px so it can't widen.
        mod.getColumn(0).setPreferredWidth(120);
        mod.getColumn(1).setPreferredWidth(50);
        mod.getColumn(1).setMaxWidth(50);
        mod.getColumn(2).setPreferredWidth(80);
        mod.getColumn(3).setPreferredWidth(100);
        mod.getColumn(4).setPreferredWidth(100);
        setVisible(true);
    }

    /**
     * Update table model with a new items set.
     *
     * @param items  List of {@link ParserConfig} containing values displayed.
     */
    public final void setItems(List<ParserConfig> items) {
        // The model keeps the list it is given.
        tableModel.setItems(items);
    }

    /**
     * Obtain table model list.
     *
     * @return  List of {@link ParserConfig} contained by this table.
     */
    public final List<ParserConfig> getItems() {
        // Returns the model's list.
        return tableModel.getItems();
    }
}
