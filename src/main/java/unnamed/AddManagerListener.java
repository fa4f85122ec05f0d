/*
 * Delegates a click on the add button to the manager panel, which shows the dialog for a new
 * manager.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddManagerListener implements ActionListener {

    private ManagerPanel panel;

    AddManagerListener(ManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.showNewManagerDialog();
    }
}
