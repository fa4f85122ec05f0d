package unnamed;

import java.util.Observer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tells the owner of an alert rule table that its selection changed.
 */
final class RuleSelectionListener implements ListSelectionListener
{
	private RuleTable2 table;
	private Observer owner;

	RuleSelectionListener(RuleTable2 table, Observer owner)
	{
		this.table = table;
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e)
	{
		if (!e.getValueIsAdjusting())
			owner.update(null, table.getSelectedItem());
	}
}
