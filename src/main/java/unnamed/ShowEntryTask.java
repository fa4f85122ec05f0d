package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Brings the main window to the front and shows the entry of an alert link.
 */
final class ShowEntryTask implements Runnable
{
	private AlertsFrame frame;
	private MainWindow mainWindow;
	private LogEntry entry;

	ShowEntryTask(AlertsFrame frame, MainWindow mainWindow, LogEntry entry)
	{
		this.frame = frame;
		this.mainWindow = mainWindow;
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		mainWindow.toFront();
		if (entry != null)
			mainWindow.getSessionManager().focusEntry(entry, null, 1, false, true);
	}
}
