package com.tortaria.logmx;

import com.tortaria.logmx.business.AlertRule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import unnamed.BaseEntryPanel;
import unnamed.DialogResult;
import unnamed.Dialogs;
import unnamed.EntryScope;
import unnamed.EvaluationException;
import unnamed.ExportSettings;
import unnamed.FileContext;
import unnamed.MainWindow;
import unnamed.ProgressRequest;
import unnamed.TextUtils;

/**
 * Application launcher handling console mode: loads input files, then exports
 * them or monitors them with alerts, as requested on the command line.
 */
public final class CommandLineRunner
{
    /** Console (not graphical) mode */
    final boolean console;
    /**
     * Set from the verbose option of the parsed command line.
     */
    public final boolean verbose;
    /**
     * Last runner built; set as the first step of the constructor.
     */
    private static CommandLineRunner instance = null;
    /** Application main window */
    MainWindow workspace;
    /** Command line settings */
    final CommandLine config;
    /**
     * Parses given command line arguments.
     *
     * @param args Command line arguments provided at startup
     */
    private CommandLineRunner(final String[] args)
    {
        // Published before the command line is parsed, so getInstance returns this runner from
        // then on.
        instance = this;
        config = new CommandLine(args);
        this.console = this.config.consoleMode;
        this.verbose = config.verbose;
    }

    /**
     * @param args Arguments passed from the command line.
     */
    static void start2(String[] args)
    {
        // No reference is kept here; the runner stays reachable through getInstance.
        new CommandLineRunner(args);
    }
    /**
     * Loads input files and, in console (non-graphical) mode, exports or monitors them.
     * In console mode, application is closed at execution end unless monitoring.
     */
    final void runConsole() throws Exception
    {
    	// The window is created in both modes, because loaded files and sessions are held by it.
    	this.workspace = new MainWindow();

        final List inputFiles = config.inputFiles;
        if (console)
        {
        	// In graphical mode the splash is left for the loading code to handle.
        	Splash.closeSplash();
        }
        // Waiting for files to load (if any): counted down when the load is over, even if that
        // happens before the wait below
        final CountDownLatch waitNotifier = console ? new CountDownLatch(1) : null;
        // Loading input files asynchronously
        SwingUtilities.invokeLater(new FileLoadTask(this, inputFiles, waitNotifier));
        // In graphical mode none of this block runs, and the method goes straight on to the
        // checker thread.
        if (this.console)
        {
            // Alerts are checked before waiting for files, so a run naming no known alert exits
            // before any monitoring starts.
            if (this.config.monitorMode)
            {
                // Checking requested alerts
                this.checkAlerts();
            }
            // Waiting for file async loading to finish
            if (! inputFiles.isEmpty())
            {
				// Skipped when there are no input files, because the load task then never counts
				// the latch down.
				waitNotifier.await();
            }
            // Now file is loaded, PERFORMING REQUEST ON EACH FILE
            boolean firstFile = true;
            // Each loaded file is handled in tab order; files that are not ready are skipped.
            for (final FileContext file : this.workspace.getNonNullTabs())
            {
                if (file.isReady())
                {
                    if (this.config.exportType != null)
                    {
                        // ----------------------------
                        // Dealing with EXPORT TOPIC
                        // ----------------------------
                        final boolean append = ! firstFile;
                        if (file == null)
                        {
                            throw new Exception("No valid log file to export");
                        }
                        // Export settings from application configuration
                        final ExportSettings exportSettings = AppConfig.exportSettings;
                        // This changes the settings object held by AppConfig, not a copy.
                        if (this.config.exportAll)
                        {
                            // Overriding settings with command line
                            exportSettings.scope = EntryScope.ALL_ENTRIES;
                        }
                        // Entries to use for export: user choice if available, else all current entries
                        List entriesToExport = null;
                        // Any scope other than all or displayed entries falls back to all entries,
                        // with a message.
                        if (exportSettings.scope == EntryScope.ALL_ENTRIES)
                        {
                            entriesToExport = file.entries;
                        }
                        else if (exportSettings.scope == EntryScope.DISPLAYED_ENTRIES)
                        {
                            entriesToExport = file.filteredEntries;
                        }
                        else
                        {
                            entriesToExport = file.entries;
                            Dialogs.showInfo("Invalid Export entries-input \"" + exportSettings.scope
                                + "\" for console mode, exporting all file entries", null);
                        }

                        exportSettings.format = this.config.exportType;
                        // The first exported file starts the output; later files are appended to
                        // the same output file.
                        exportSettings.append = append;

                        final ProgressRequest request = new ProgressRequest(entriesToExport, this.config.outputFile,
                                exportSettings,
                            new NullListener(this));
                        request.parser = file.fileParser;
                        final BaseEntryPanel panel = BaseEntryPanel.create(request);
                        DialogResult dialogResult = null;
                        try
                        {
                            dialogResult = panel.execute();
                        }
                        catch (final EvaluationException e)
                        {
                            // An evaluation failure is reported as an aborted export rather than
                            // thrown.
                            dialogResult = DialogResult.ABORTED;
                            TextUtils.showUnavailableInMainWindow();
                        }
                        // Showing result
                        Dialogs.showInfo("Export finished with status: " + dialogResult + ".", null);
                        // Set only after a ready file has been exported, so append starts with the
                        // second exported file.
                        firstFile = false;

                    }
                    else if (this.config.monitorMode)
                    {
                        // ---------------------------
                        // Dealing with MONITOR TOPIC
                        // ---------------------------
                        Dialogs.showInfo("Monitoring file \"" + file.fileManager.getCurrentURL() + "\"...", null);
                        // Monitoring needs auto refresh; if it cannot start, the process ends.
                        final boolean started = this.workspace.getSessionManager().setTailMode(file, true,
                            1024L);
                        if (! started)
                        {
                            Dialogs.showError("Unable to start Auto Refresh.", null);
                            System.exit(0);
                        }
                        // Same alert objects are shared by all monitored files
                        file.bookmarks.addAll(this.alerts);
                    }
                }
            }
            // Export mode ends the process once every file is done; monitor mode keeps running.
            if (! this.config.monitorMode)
            {
                System.exit(0);
            }
        }
        // Starting initialization checker thread
        final FontCheckThread thread = new FontCheckThread(this, "LogMX_InitChecker");
        // Reached only in graphical mode or while monitoring.
        thread.start();
    }
    public static CommandLineRunner getInstance()
    {
        return instance;
    }
    public final boolean isConsoleMode()
    {
        return this.console;
    }
    private List<AlertRule> alerts = null;
    /**
     * Resolves the alert names given on the command line against the alerts in AppConfig, and ends
     * the process if none match.
     */
    private void checkAlerts() throws Exception
    {
        final List<String> alertNames = this.config.alertNames;
        final List<AlertRule> installedAlerts = AppConfig.alerts;
        this.alerts = new ArrayList<AlertRule>(alertNames.size());
        Dialogs.showInfo("Checking alert(s)...", null);
        for (final String alertName : alertNames)
        {
            boolean alertFound = false;
            for (final AlertRule alert : installedAlerts)
            {
                // Null entries in the installed list are skipped; every installed alert with a
                // matching name is added.
                if (alert!= null && alertName.equals(alert.name))
                {
                    alertFound = true;
                    this.alerts.add(alert);
                    Dialogs.showInfo("Using alert \"" + alertName + "\": when [" + alert.describeCondition() + "] do [" + alert.describeActions() + "]", null);
                }
            }
            if (! alertFound)
            {
                Dialogs.showWarning(
                    "Alert \"" + alertName + "\" is not a known Alert, please create it first in graphical mode.", null);
            }
        }
        // Unknown names only produce a warning; the process ends only when no name matched.
        if (this.alerts.isEmpty())
        {
            Dialogs.showError("No existing alert found, there must be at least one alert.", null);
            System.exit(0);
        }
    }

}
