/*
 * After a Yes answer, deletes the selected managers from the table's entry list, then refreshes
 * it, marks the panel modified and updates the details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteManagerListener implements ActionListener {

    private ManagerPanel panel;

    DeleteManagerListener(ManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Any answer but Yes (0), Cancel included, leaves the list unchanged.
        if (Dialogs.askYesNoCancel("Do you really want to remove selected manager(s) ?", panel.owner) != 0) {
            return;
        }
        int[] rows = panel.managerList.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // Selected rows come in ascending order and each removal shifts later ones up by one:
            // selecting 2 and 5 removes index 2, then index 4.
            panel.managerList.getEntries().remove(rows[i] - i);
        }
        panel.managerList.refreshColumns();
        ManagerPanel.markModified(panel, true);
        panel.updateDetails();
    }
}
