package unnamed;

/**
 * Adjusts the tab panels according to the split pane dividers,
 * then brings the main window to front.
 *
 */
final class LayoutRestorer implements Runnable {
    private MainWindow app;

    LayoutRestorer(MainWindow app) {
        this.app = app;
    }

    public void run() {
        int pos = app.lowerSplit.getDividerLocation();
        int pos2 = app.upperSplit.getDividerLocation();
        int max = app.upperSplit.getMaximumDividerLocation();

        // Show or hide the tab panels depending on the divider positions
        if (pos <= 5 && pos2 >= max) {
            app.tabBar.setPanelsVisible(false, true);
        } else if (pos2 < 20) {
            app.tabBar.setPanelsVisible(true, false);
        }

        OpenFileDialog.getInstance();
        app.toFront();
        app.requestFocus();
        // Asks for focus after raising the window to the front.
        app.requestFocusInWindow();
    }
}
