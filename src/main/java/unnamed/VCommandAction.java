/*
 * Bookmarks menu action that, when chosen, asks the owner's controller for its session manager and
 * has it send all files.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Bookmarks all open files.
 */
final class VCommandAction extends AbstractAction
{
	private BookmarksMenu owner;

	VCommandAction(BookmarksMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.getController().getSessionManager().sendAllFiles();
	}
}
