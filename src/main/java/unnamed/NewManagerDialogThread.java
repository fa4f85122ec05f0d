package unnamed;

import javax.swing.SwingUtilities;

/**
 * Asks for new manager class names off the event thread, then appends them to the managers table.
 */
final class NewManagerDialogThread extends Thread {

    private ManagerPanel panel;

    NewManagerDialogThread(ManagerPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public final void run() {
        final String[] classNames = ManagerPanel.lookupClassNames(panel, "");
        if (classNames == null || classNames.length == 0) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            for (String className : classNames) {
                panel.managerList.addEntry(panel.createRecord(className));
            }
            panel.managerList.refreshColumns();
            ManagerPanel.markModified(panel, true);
            panel.updateDetails();
        });
    }
}
