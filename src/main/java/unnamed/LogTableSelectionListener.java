/*
 * Passes settled row-selection changes of a log table on to that table's owner through
 * updateSelection; events flagged as still adjusting, such as those during a mouse drag, are
 * skipped.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Selection changes listener for table
final class LogTableSelectionListener implements ListSelectionListener
{
	private LogTable owner = null;

	// Constructor
	LogTableSelectionListener(LogTable table)
	{
		owner = table;
	}

	// Handle selection changes
	@Override
	public final void valueChanged(ListSelectionEvent e)
	{
		if(!e.getValueIsAdjusting()) owner.owner.updateSelection();
	}
}
