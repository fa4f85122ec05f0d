package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Selection change in the levels tree: updates the buttons of its panel.
 */
final class TreeSelectionHandler implements TreeSelectionListener
{
	private LogTree tree;

	TreeSelectionHandler(LogTree tree)
	{
		this.tree = tree;
	}

	public final void valueChanged(TreeSelectionEvent e)
	{
		tree.getController().updateButtons();
	}
}
