/*
 * Keeps the log table's renderer in step with the column layout: after any column is added, moved
 * or removed, it hands the table's whole current column model to the renderer's setDateColumn.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

// Listener for table column changes
final class TableColumnListener implements TableColumnModelListener
{
	private LogTable table = null;

	// Constructor
	TableColumnListener(LogTable table)
	{
		this.table = table;
	}

	// Handle column addition
	@Override
	public final void columnAdded(TableColumnModelEvent e) 
	{
		table.renderer.setDateColumn(table.getColumnModel());
	}

	// Handle column movement
	@Override
	public final void columnMoved(TableColumnModelEvent e) 
	{
		table.renderer.setDateColumn(table.getColumnModel());
	}

	// Handle column removal
	@Override
	public final void columnRemoved(TableColumnModelEvent e) 
	{
		table.renderer.setDateColumn(table.getColumnModel());
	}

	/**
	 * Empty bodies the listener interface requires; margin and column-selection changes leave the
	 * renderer untouched.
	 */
	@Override
	public final void columnMarginChanged(ChangeEvent e) {}
	@Override
	public final void columnSelectionChanged(ListSelectionEvent e) {}
}
