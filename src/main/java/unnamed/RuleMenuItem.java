package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

// Each item of a submenu, forwarding its selection to the menu owner
final class RuleMenuItem extends JMenuItem implements ActionListener
{
	private FilterPath item = null;
	private RecentMenu owner;

	// Constructor
	public RuleMenuItem(RecentMenu menu, FilterPath item)
	{
		super();
		owner = menu;
		this.item = item;
		// The item shows the key, but selecting it hands the tokens, not the key, to the owner's
		// apply.
		setText(item.getKey());
		addActionListener(this);
	}

	// Handle menu selection
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.owner.apply(item.getTokens());
	}
}
