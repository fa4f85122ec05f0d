package unnamed;

import java.awt.event.MouseEvent;

/**
 * Shows the entries table's context menu once the press has selected its row.
 */
final class TreeMouseTask implements Runnable
{
	private TableMouseAdapter adapter;
	private MouseEvent event;

	TreeMouseTask(TableMouseAdapter adapter, MouseEvent event)
	{
		this.adapter = adapter;
		this.event = event;
	}

	public final void run()
	{
		LogTable.showPopupMenu(adapter.owner, event);
	}
}
