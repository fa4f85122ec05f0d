package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.AlertRule;

/**
 * Removes the selected alert; it is kept in the panel's list of removed alerts, which are taken
 * off the open files when the options are applied.
 */
final class DeleteAlertListener implements ActionListener {

    private AlertPanel panel;

    DeleteAlertListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AlertRule alert = panel.alertTable.getSelectedItem();
        if (alert == null
                || Dialogs.askYesNoCancel("Do you really want to delete alert \"" + alert.name + "\" ?",
                        panel.parentWindow) != 0) {
            return;
        }
        panel.alertTable.removeSelectedItem();
        panel.alerts.add(alert);
        panel.alertTable.refreshTable();
    }
}
