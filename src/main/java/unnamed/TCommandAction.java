/*
 * Bookmarks menu action that, when chosen, asks the owner's controller for its session manager and
 * has it reload the preferences.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Shows the bookmarks dialog.
 */
final class TCommandAction extends AbstractAction
{
	private BookmarksMenu owner;

	TCommandAction(BookmarksMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.getController().getSessionManager().reloadPreferences();
	}
}
