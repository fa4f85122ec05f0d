package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.StringTriple;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

import javax.swing.JFrame;

public final class AlertUtils {
	// Used to limit alerts frequency
	private static long lastAlertMillis = -1;
	private static int alertCount = 0;

	// Used to synchronize alerts
	private static final Object lock = new Object();

	/**
	 * Shows or logs one alert for a log entry that satisfies the rule, subject to the shared rate
	 * limit.
	 */
	public static final void processAlert(final LogEntry logLine, final AlertRule alert, final FileContext fileContext) {
		// Analyses the rule
		final AlertsFrame alertsFrame = AlertsFrame.getInstance();
		final StatusPanel statusPanel = fileContext.settings.getStatusPanel();
		boolean silent = false;

		LogFileParser fileParser = fileContext.fileParser;
		LogFileManager fileManager = fileContext.fileManager;

		// Rules matching any entry skip the filter step.
		boolean matches = alert.anyEntry;
		if (!matches) {
			// Constructs a list contains the single line
			List<LogEntry> filteredLines = new ArrayList<LogEntry>();
			filteredLines.add(logLine);

			// Applies the filter modifer to the log
			EntryFilter.applyFilter(filteredLines, alert.conditions.getTokens(), silent, fileParser, fileManager);

			// The filter removes the entry when it does not satisfy the conditions, so one
			// remaining element means a match.
			matches = filteredLines.size() == 1;
		}
		if (!matches) return;

		// Updates the status
		statusPanel.notifyAlert();

		// Now check if the alerts don't last too much
		boolean alertShouldBeLaunched = true;

		long currentTime = System.currentTimeMillis();
		// Fixed window shared by all files: it restarts only once a full period has passed since
		// its first alert. With nbMaxAlertsInPeriod 3, the first three alerts in a window launch
		// and later ones are only logged.
		if (lastAlertMillis < 0 || currentTime - lastAlertMillis >= AppConfig.alertsPeriodLength) {
			alertCount = 1;
			lastAlertMillis = currentTime;

		} else {
			alertShouldBeLaunched = false;
			if (alertCount < AppConfig.nbMaxAlertsInPeriod) {
				alertShouldBeLaunched = true;
			}
			alertCount++;
		}

		// No alert should be actually launched
		// but we logs it in the 'Alerts' panel
		if (!alertShouldBeLaunched) {
			alertsFrame.logAlert(fileContext, alert, logLine, 0, null);
			return;
		}

		new AlertThread("LogMX_AlertProcessor", alert, logLine, fileContext, statusPanel, alertsFrame).start();
	}

	/**
	 * Executes the actions defined in the given alert
	 */
	public static final void executeActions(AlertRule alert, LogEntry entry, String filePath) throws Exception {
		// Prevents from concurrent alert popups
		synchronized (lock) {
			// Dispays the MainWindow in the foreground
			if (alert.hasAction((byte) 2)) {
				JFrame frame = MainWindow.getInstance();

				int frameState = frame.getExtendedState();
				if ((frameState & Frame.ICONIFIED) == Frame.ICONIFIED) {
					// The bit is known to be set, so subtracting clears only ICONIFIED.
					frame.setExtendedState(frameState - Frame.ICONIFIED);
				}
				frame.toFront();
				frame.requestFocus();
				frame.requestFocusInWindow();
			}

			// Plays a sound
			if (alert.hasAction((byte) 1)) {
				TextUtils.beep2();
			}

			// Launches an external program
			if (alert.hasAction((byte) 4)) {
				StringTriple settings = alert.programSettings;
				// Escapes backslash and '$' because replaceAll treats them specially in
				// the replacement; "C:\logs" is then inserted unchanged.
				String outputFileName = Matcher.quoteReplacement(filePath);

				// Builds the command, one argument per token of the configured template
				List<String> command = new ArrayList<String>();
				StringTokenizer programTokens = new StringTokenizer(settings.first);
				while (programTokens.hasMoreTokens()) {
					command.add(programTokens.nextToken());
				}
				// Quoted so '$' and '\' in the entry are inserted literally.
				String entryText = Matcher.quoteReplacement(entry.toString());
				StringTokenizer paramTokens = new StringTokenizer(settings.second);
				while (paramTokens.hasMoreTokens()) {
					// Tokens are split on whitespace before substitution, so an entry containing
					// spaces still stays one argument.
					String param = paramTokens.nextToken().replaceAll("%e", entryText);
					param = param.replaceAll("%f", outputFileName);
					command.add(param);
				}

				// Sets the working directory
				File workingDir = null;
				// A blank directory leaves workingDir null, so the program runs in this process's
				// current directory.
				if (settings.third != null && !settings.third.trim().equals("")) {
					workingDir = new File(settings.third);
				}

				// Executes the command
				Runtime.getRuntime().exec(command.toArray(new String[command.size()]), null, workingDir);
			}

			// Sends the log by email
			if (alert.hasAction((byte) 8)) {
				SmtpMailer.sendLogByEmail(alert, entry, filePath);
			}
		}
	}

	/**
	 * Try to find out which files are using the specified alert.
	 *
	 * @return the list of entries using the specified alert.
	 */
	public static final List<FileContext> getEntriesUsing(AlertRule rule) {
		List<FileContext> matchingEntries = new ArrayList<FileContext>();

		// Null tabs are skipped.
		List<FileContext> tabs = MainWindow.getInstance().getTabs();
		for (FileContext fileContext : tabs) {
			if (fileContext == null) continue;

			if (fileContext.bookmarks.contains(rule)) {
				matchingEntries.add(fileContext);
			}
		}
		return matchingEntries;
	}

	/**
	 * Unapplies the specified alert from all its matching log files.
	 */
	public static final void removeFilters(List<AlertRule> rules) {
		for (AlertRule rule : rules) {
			List<FileContext> matchingEntries = getEntriesUsing(rule);
			for (FileContext fileContext : matchingEntries) {
				// Removes the alert
				fileContext.bookmarks.remove(rule);

				StatusPanel statusPanel = fileContext.settings.getStatusPanel();
				// Shows the number of alerts that remain on that file.
				statusPanel.setAlertCount(fileContext.bookmarks.size());
			}
		}
	}
}
