package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the default columns settings (used by newly opened files).
 */
final class ColumnDefaultsAction extends AbstractAction {

    ColumnDefaultsAction(ColumnsMenu menu, String name, LogTable table) {
        super(name);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ColumnsSettingsDialog(MainWindow.getInstance()).showDialog();
    }
}
