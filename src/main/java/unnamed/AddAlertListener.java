package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.AlertRule;

/**
 * Creates an alert in the alert editor and appends it to the alerts table.
 */
final class AddAlertListener implements ActionListener {

    private AlertPanel panel;

    AddAlertListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AlertRule alert = new AlertRule();
        alert.enabled = true;
        if (new AlertEditorDialog(panel.parentWindow, alert, null).showDialog()) {
            panel.alertTable.addItem(alert);
            panel.alertTable.refreshTable();
        }
    }
}
