package unnamed;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;

/**
 * Runs the actions of a triggered alert out of the loading thread, then logs the outcome in the
 * alerts window.
 */
final class AlertThread extends Thread
{
	private AlertRule alert;
	private LogEntry entry;
	private FileContext fileContext;
	private StatusPanel statusPanel;
	private AlertsFrame alertsFrame;

	AlertThread(String name, AlertRule alert, LogEntry entry, FileContext fileContext,
			StatusPanel statusPanel, AlertsFrame alertsFrame)
	{
		super(name);
		this.alert = alert;
		this.entry = entry;
		this.fileContext = fileContext;
		this.statusPanel = statusPanel;
		this.alertsFrame = alertsFrame;
	}

	@Override
	public final void run()
	{
		try
		{
			AlertUtils.executeActions(alert, entry, fileContext.fileName);
			alertsFrame.logAlert(fileContext, alert, entry, 1, null);
		}
		catch (Exception e)
		{
			alertsFrame.logAlert(fileContext, alert, entry, 2, e.toString());
		}
	}
}
