/*
 * Shows the configured managers as rows of FileRecord objects held by a FileRecordTableModel, and
 * passes selection changes and double clicks to the owning ManagerPanel through two listener
 * objects. Callers edit the rows through getEntries, clearEntries and addEntry. These edits go
 * straight to the list the model returns and fire no table event themselves. Callers must
 * therefore call refreshColumns after changing the rows.
 */
package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Table of the Managers tab, one row per configured manager class, in priority order.
 */
final class FileTable extends JTable {

    private final FileRecordTableModel model = new FileRecordTableModel(new String[] {
            "Status", "Name", "Protocol", "Random access", "Header reading", "Flush", "Delete" });
    private final StatusIconRenderer renderer = new StatusIconRenderer();

    FileTable(ManagerPanel panel) {
        setModel(model);
        setRowHeight(20);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getSelectionModel().addListSelectionListener(new SelectionChangeListener(this, panel));
        addMouseListener(new DoubleClickListener(this, panel));
    }

    final List<FileRecord> getEntries() {
        return model.getRows();
    }

    final void clearEntries() {
        model.getRows().clear();
    }

    final void addEntry(FileRecord record) {
        model.getRows().add(record);
    }

    final FileRecord getSelectedEntry() {
        int row = getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, so null is returned. With several rows
        // selected, only the first selected row's record comes back.
        return row == -1 ? null : model.getRows().get(row);
    }

    /**
     * Tells the table its rows changed, and sets the renderer and widths of the columns.
     */
    final void refreshColumns() {
        // This notifies the table before the columns are styled. The shared renderer and the
        // widths are set again on every call.
        model.fireTableDataChanged();
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            columns.getColumn(i).setCellRenderer(renderer);
            // Name and Protocol (columns 1 and 2) get 120 pixels, and each other column gets 60.
            columns.getColumn(i).setPreferredWidth(i == 1 || i == 2 ? 120 : 60);
        }
        // This caps the Status column at 50 pixels, which is below the 60 it was just given as
        // preferred width.
        columns.getColumn(0).setMaxWidth(50);
    }
}
