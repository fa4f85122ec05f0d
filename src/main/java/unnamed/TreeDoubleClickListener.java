package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Double click on a level of the levels tree: edits it.
 */
final class TreeDoubleClickListener extends MouseAdapter
{
	private LogTree tree;

	TreeDoubleClickListener(LogTree tree)
	{
		this.tree = tree;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && tree.getSelectedNode() != null)
			tree.getController().editSelected();
	}
}
