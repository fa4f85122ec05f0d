package unnamed;

/**
 * Sets the scroll bar of the alerts frame to its maximum value.
 *
 */
final class ProgressMaxTask implements Runnable {
    private AlertsFrame logPanel;

    ProgressMaxTask(AlertsFrame logPanel) {
        this.logPanel = logPanel;
    }

    public final void run() {
        // Swing component access; run this on the event dispatch thread.
        logPanel.scrollBar.setValue(logPanel.scrollBar.getMaximum());
    }
}
