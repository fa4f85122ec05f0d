package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import com.tortaria.logmx.business.LogTreeNode;

/**
 * Tool bar above the emitter tree: expand all, collapse all, and go to the first entry of the
 * selected node.
 */
public final class FilterBar extends RefreshingToolBar
{
	private final MainWindow window;

	private final IconButton expandOption = UiHelper.itemIcon("expand_all");
	private final IconButton collapseOption = UiHelper.itemIcon("collapse_all");
	public final IconButton goToFirstOption = UiHelper.itemIcon("go_to_first");

	public FilterBar(MainWindow window)
	{
		super("Emitters");
		this.window = window;
		setFloatable(false);
		expandOption.addActionListener(new ToggleAction2(this));
		collapseOption.addActionListener(new ToggleDialogAction(this));
		expandOption.setToolTipText("Expand all");
		collapseOption.setToolTipText("Collapse all");
		goToFirstOption.setToolTipText("Go to first entry");
		goToFirstOption.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				LogTreeNode node = getSelectedNode();
				if (node != null)
					FilterBar.this.window.getLogView().focusFirstEntry(node);
			}
		});
		add(expandOption);
		add(collapseOption);
		addSeparator();
		add(goToFirstOption);
	}

	/** The tree's context menu takes its "Go to first entry" icons from this bar */
	public final FilterBar getToolBar()
	{
		return this;
	}

	private LogTreeNode getSelectedNode()
	{
		TreePath path = window.getLogView().getSelectionPath();
		return path == null ? null : (LogTreeNode) path.getLastPathComponent();
	}

	/** Expands (true) or collapses (false) the whole emitter tree of the current tab */
	public final void setToggled(boolean expanded)
	{
		FileSource tree = window.getLogView();
		LogTreeNode root = (LogTreeNode) tree.getModel().getRoot();
		if (expanded)
			tree.openNode(root);
		else
			tree.removeNode(root);
	}


	/** Enables the buttons as the current tab allows */
	public final void reset()
	{
		boolean loaded = window.isCurrentLoaded();
		expandOption.setEnabled(loaded);
		collapseOption.setEnabled(loaded);
		goToFirstOption.setEnabled(loaded);
	}
}
