/*
 * Menu item for one open FileContext. It is labelled with the file name shortened in the middle to
 * 60 characters, shows the full path as tool tip, and is ticked when its tab is the main window's
 * current tab.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Item of the Window > Select menu: shows its tab when chosen.
 */
final class TabMenuItem extends JMenuItem implements ActionListener
{
	private final WindowMenu owner;
	private final FileContext tab;

	TabMenuItem(WindowMenu owner, FileContext tab)
	{
		super(TextUtils.abbreviateMiddle(TextUtils.getFileName(tab.fileName), 60));
		this.owner = owner;
		this.tab = tab;
		setToolTipText(tab.fileName);
		setSelected(tab == owner.mainWindow.getCurrentTab());
		addActionListener(this);
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Goes through the tab bar, which shows the tab again even when it is already selected.
		owner.mainWindow.getTabBar().selectTab(tab.getId());
	}
}
