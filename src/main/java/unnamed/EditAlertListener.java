/*
 * Opens the alert editor on the selected alert and redraws the table only when the editor returns
 * true; with nothing selected, nothing happens.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.AlertRule;

/**
 * Edits the selected alert in place.
 */
final class EditAlertListener implements ActionListener {

    private AlertPanel panel;

    EditAlertListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AlertRule alert = panel.alertTable.getSelectedItem();
        if (alert != null && new AlertEditorDialog(panel.parentWindow, alert, null).showDialog()) {
            // The same rule object stays in the table; only the display is redrawn.
            panel.alertTable.refreshTable();
        }
    }
}
