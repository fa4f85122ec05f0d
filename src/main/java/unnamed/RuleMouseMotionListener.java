package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Observer;

/**
 * Shows a hand cursor over the rows of an alert rule table.
 */
final class RuleMouseMotionListener extends MouseMotionAdapter
{
	private RuleTable2 table;
	private Observer owner;

	RuleMouseMotionListener(RuleTable2 table, Observer owner)
	{
		this.table = table;
		this.owner = owner;
	}

	@Override
	public final void mouseMoved(MouseEvent e)
	{
		int row = table.rowAtPoint(e.getPoint());
		table.setCursor(row == -1 ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
