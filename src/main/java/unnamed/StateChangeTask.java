package unnamed;

/**
 * Runs after a tab change of the options dialog: the redirections tab offers the levels as they
 * stand in the Levels tab, which may have been edited meanwhile.
 */
final class StateChangeTask implements Runnable {

    private DialogChangeListener listener;

    StateChangeTask(DialogChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        OptionsDialog dialog = listener.owner;
        if (dialog.tabbedPane.getSelectedComponent() == dialog.redirectsPanel) {
            dialog.redirectsPanel.reloadLevels();
        }
    }
}
