/*
 * Runnable that, when run on any thread, queues a LogDeferredAction on the Swing event thread,
 * passing itself so that action can reach the stored window and log entry.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import javax.swing.SwingUtilities;

final class DeferredTask implements Runnable {
	final MainWindow app;
	final LogEntry entry;

	DeferredTask(AlertsFrame alertsFrame, MainWindow mainWindow, LogEntry logEntry) {
		app = mainWindow;
		entry = logEntry;
	}

	public final void run() {
        SwingUtilities.invokeLater(new LogDeferredAction(this));
    }
}
