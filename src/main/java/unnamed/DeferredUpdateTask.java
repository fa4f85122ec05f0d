package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Restores the scroll position of a reloaded tab, and the entries selected when the task was
 * made, once the table has been laid out with the new rows.
 */
final class DeferredUpdateTask implements Runnable
{
	/** The state to restore */
	final DeferredUpdateTask target = this;
	final JScrollPane scrollPane;
	final LogTable table;
	final List<LogEntry> scrollSelection;
	final int position;

	DeferredUpdateTask(MainWindow window, FileContext tab, int position)
	{
		this.scrollPane = tab.scrollPane;
		this.table = tab.view;
		this.position = position;
		scrollSelection = new ArrayList<LogEntry>();
		for (int row : tab.view.getSelectedRows())
			scrollSelection.add((LogEntry) tab.view.getValueAt(row, -1));
	}

	public final void run()
	{
		// a second turn lets the table take its new size before scrolling
		SwingUtilities.invokeLater(new ScrollRestoreTask(this));
	}
}
