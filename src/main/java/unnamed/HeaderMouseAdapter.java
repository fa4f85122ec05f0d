package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

// Mouse listener for column header
final class HeaderMouseAdapter extends MouseAdapter
{
	/**
	 * Kept so the popup can be shown relative to the header at the click position. Only clicks are
	 * handled, on every platform.
	 */
	private JTableHeader header = null;
	private LogTable owner = null;
	
	// Constructor
	HeaderMouseAdapter(LogTable table, JTableHeader tableHeader)
	{
		owner = table;
		header = tableHeader;
	}

	// Handle mouse click event
	@Override
	public final void mouseClicked(MouseEvent e)
	{
		// Not a popup trigger ?
		if(!TextUtils.isPopupTrigger(e)) return;
		
		// Show context menu
		owner.columnMenuManager.show(header, e.getX(), e.getY());
	}
}
