/*
 * Looks up class names for the selected manager through ManagerPanel.lookupClassNames, builds a
 * record from the first one and puts it in the selected row's place. It then refreshes the table,
 * selects that row again, marks the panel modified and updates the details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the class name of the selected manager (the first name typed).
 */
final class EditManagerListener implements ActionListener {

    private ManagerPanel panel;

    EditManagerListener(ManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int row = panel.managerList.getSelectedRow();
        FileRecord record = panel.managerList.getSelectedEntry();
        if (record == null) {
            return;
        }
        String[] classNames = ManagerPanel.lookupClassNames(panel, record.className);
        // A null or empty result leaves the list untouched; any names after the first are ignored.
        if (classNames == null || classNames.length == 0) {
            return;
        }
        panel.managerList.getEntries().set(row, panel.createRecord(classNames[0]));
        panel.managerList.refreshColumns();
        // Reselected after the refresh so the replaced manager stays the selected one.
        panel.managerList.getSelectionModel().setSelectionInterval(row, row);
        ManagerPanel.markModified(panel, true);
        panel.updateDetails();
    }
}
