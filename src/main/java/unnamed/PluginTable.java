package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Table of parser descriptors.
 */
public final class PluginTable extends JTable {

    /** Table model. */
    private ParserRowTableModel model = null;

    /**
     * Constructor.
     *
     * @param callback Parent controller.
     */
    public PluginTable(ChangeCallback callback) {
        // Column order is fixed here: 0 Active, 1 Type, 2 Status, 3 Name, 4 Description.
        // resizeColumns() addresses columns by these indexes.
        this.model = new ParserRowTableModel(
                new String[] {"Active", "Type", "Status", "Name", "Description"}, callback);
        this.setModel(model);

        /*
         * Sets focus, row height, renderer and selection mode.
         */
        this.setSurrendersFocusOnKeystroke(true);
        this.setRowHeight(22);
        this.setDefaultRenderer(String.class, new ParserCellRenderer());
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        /*
         * Adds selection and mouse listeners.
         */
        this.getSelectionModel().addListSelectionListener(new SelectionListener(this, callback));
        this.addMouseMotionListener(new DragListener(this, callback));
        this.addMouseListener(new DoubleClickAdapter(this, callback));

        /*
         * Disables column reordering
         */
        this.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Removes all items from the table.
     */
    public final void clearItems() {
        // Only the backing list changes; resizeColumns() fires the table event that redraws it.
        this.model.getRows().clear();
    }

    /**
     * Refresh the display to make the columns fit in the table.
     */
    public final void resizeColumns() {
        // The table stays hidden while the data is reloaded and the widths are reset, then is
        // shown again.
        this.setVisible(false);
        this.model.fireTableDataChanged();
        TableColumnModel columnModel = this.getColumnModel();
        // Columns 0 to 2 are capped at 40, 33 and 40 px. Name and Description share the rest,
        // starting from a 50:140 preferred ratio.
        columnModel.getColumn(0).setMaxWidth(40);
        columnModel.getColumn(0).setPreferredWidth(40);
        columnModel.getColumn(1).setMaxWidth(33);
        columnModel.getColumn(1).setPreferredWidth(33);
        columnModel.getColumn(2).setMaxWidth(40);
        columnModel.getColumn(2).setPreferredWidth(40);
        columnModel.getColumn(3).setPreferredWidth(50);
        columnModel.getColumn(4).setPreferredWidth(140);
        this.setVisible(true);
    }

    /**
     * @return Returns the table items.
     */
    public final List<ParserDescriptor> getItems() {
        return this.model.getRows();
    }

    /**
     * @return Returns the currently selected item.
     */
    public final ParserDescriptor getSelectedItem() {
        int row = this.getSelectedRow();
        if (row != -1) {
            // Column -1 asks the model for the row's descriptor instead of a cell value.
            return (ParserDescriptor)this.model.getValueAt(row, -1);
        }
        return null;
    }

    /**
     * @param fd The item to insert.
     * @param row The row where to insert it.
     */
    public final void insertItem(ParserDescriptor fd, int row) {
        // row may range from 0 to the current size, and rows at or after it shift down by one.
        this.model.getRows().add(row, fd);
    }

    /**
     * @param fd The item to append.
     */
    public final void addItem(ParserDescriptor fd) {
        this.insertItem(fd, this.model.getRows().size());
    }

    /**
     * Removes all selected items.
     */
    public final void removeSelectedItems() {
        int[] rows = this.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // getSelectedRows() is ascending and each removal shifts later rows up, so i is
            // subtracted. A selection of {2, 5} removes index 2, then index 4.
            this.model.getRows().remove(rows[i] - i);
        }
    }
}
