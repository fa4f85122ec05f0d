/*
 * Singleton action that reads the dates of the first and last entries of the main window's
 * selection through the current tab's parser and reports the time between them in an info dialog.
 * Any exception while computing turns into the no-date message.
 */
package unnamed;

import java.util.Date;
import java.util.List;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.LogFileUtils;

/**
 * Tools > Compute elapsed time: tells the time between the first and the last selected entries.
 */
public final class HelpWindow
{
    private static HelpWindow instance = null;

    private HelpWindow()
    {
    }

    public static synchronized HelpWindow getInstance()
    {
        // Created on first call; synchronized so concurrent callers share one instance.
        if (instance == null)
            instance = new HelpWindow();
        return instance;
    }

    /**
     * Shows the elapsed time of the current selection of the main window.
     */
    public final void show()
    {
        final MainWindow window = MainWindow.getInstance();
        final List<LogEntry> entries = window.getSelectedEntries();
        final LogFileParser parser = window.getCurrentTab().fileParser;
        String message;
        try
        {
            // First and last follow the order of the selection list; an empty selection also ends
            // up in the catch below.
            final Date first = parser.getAbsoluteEntryDate(entries.get(0));
            final Date last = parser.getAbsoluteEntryDate(entries.get(entries.size() - 1));
            // The absolute value gives the same result whichever of the two entries is later.
            message = "Elapsed time between the first and the last selected entries:\n\n"
                + LogFileUtils.formatDuration(Math.abs(last.getTime() - first.getTime()));
        }
        catch (final Exception e)
        {
            message = "Unable to compute elapsed time: the selected entries have no date.";
        }
        Dialogs.showInfo(message, window);
    }
}
