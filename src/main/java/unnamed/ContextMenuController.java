package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

/**
 * Context menu of the message bar: cut, copy, delete, select all, and hide the message bar.
 */
final class ContextMenuController extends EscClosingPopupMenu
{
	final ActionSpec panel;
	final JMenuItem cutItem;
	final AbstractAction copyAction;
	final JMenuItem deleteItem;

	ContextMenuController(ActionSpec panel)
	{
		this.panel = panel;
		final NavigableTextArea text = panel.textArea;
		// the text is read-only: cut and delete remove it from the bar only
		cutItem = new JMenuItem(new AbstractAction("Cut")
		{
			public void actionPerformed(ActionEvent e)
			{
				copyAction.actionPerformed(e);
				text.setText("");
			}
		});
		copyAction = new AbstractAction("Copy")
		{
			public void actionPerformed(ActionEvent e)
			{
				ContextMenuController.this.panel.run();
			}
		};
		deleteItem = new JMenuItem(new AbstractAction("Delete")
		{
			public void actionPerformed(ActionEvent e)
			{
				text.setText("");
			}
		});
		add(cutItem);
		add(new JMenuItem(copyAction));
		add(deleteItem);
		addSeparator();
		add(new JMenuItem(new AbstractAction("Select all")
		{
			public void actionPerformed(ActionEvent e)
			{
				text.selectAll();
			}
		}));
		add(new JMenuItem(new ExpandSplitPaneAction(this, "Hide message bar", panel)));
		addPopupMenuListener(new CopyMenuPopupListener(this, panel));
	}
}
