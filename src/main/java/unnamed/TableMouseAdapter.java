package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// Mouse listener for table component
final class TableMouseAdapter extends MouseAdapter
{
	/**
	 * The popup opens from mouseClicked on most platforms, but on macOS from mousePressed,
	 * deferred with invokeLater. Each handler returns early on the other platform.
	 */
	final LogTable owner;

	// Constructor
	TableMouseAdapter(LogTable table)
	{
		owner = table;
	}

	// Handle mouse click
	@Override
	public final void mouseClicked(MouseEvent e)
	{
		// Nothing to do on this platform ?
		if(!TextUtils.isPopupTrigger(e) || TextUtils.isMacOs()) return;

		// Show context menu for all other platforms
		LogTable.showPopupMenu(owner, e);
	}

	// Handle mouse press for MacOS
	@Override
	public final void mousePressed(MouseEvent e)
	{
		// Nothing to do on this platform ?
		if(!TextUtils.isPopupTrigger(e) || !TextUtils.isMacOs()) return;

		// Show context menu later on MacOS
		SwingUtilities.invokeLater(new TreeMouseTask(this, e));
	}
}
