/*
 * Handles OK in the columns settings dialog: the table's columns become AppConfig's default
 * columns, then the dialog is marked confirmed and closed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

/**
 * Keeps the edited columns as the default columns settings and closes the dialog.
 */
final class ColumnsOkListener implements ActionListener {

    private ColumnsSettingsDialog dialog;

    ColumnsOkListener(ColumnsSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Ending the edit first puts a value still being typed into the table before its columns
        // are read.
        if (dialog.columnsTable.isEditing()) {
            dialog.columnsTable.getCellEditor().stopCellEditing();
        }
        AppConfig.entriesTableColumns = dialog.columnsTable.getColumns();
        dialog.confirmed = true;
        dialog.dispose();
    }
}
