/*
 * Bookmarks menu action that, when chosen, asks the owner's controller for its session manager and
 * has it send the current file.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Bookmarks the current file.
 */
final class UCommandAction extends AbstractAction
{
	private BookmarksMenu owner;

	UCommandAction(BookmarksMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.getController().getSessionManager().sendCurrentFile();
	}
}
