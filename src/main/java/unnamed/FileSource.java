package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogTreeNode;
import com.tortaria.logmx.business.NodeData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Emitter tree of a tab: one node per package (and per class when classes are shown), each
 * holding the entries it emitted. Unchecking a node hides its entries from the entries table.
 */
public final class FileSource extends JTree
{
	private final MainWindow window;
	private final FileContext tab;
	private final LogTreeNode rootNode;
	private final DefaultTreeModel model;

	/** Nodes by emitter path ("a.b.C") */
	private final Map<String, LogTreeNode> nodes = new HashMap<String, LogTreeNode>();

	private TreeContextMenu contextMenu = null;

	/** Set by restoreState: the hidden paths of tab.markers are applied again at endUpdate */
	private boolean restoring = false;

	public FileSource(MainWindow window, FileContext tab)
	{
		this.window = window;
		this.tab = tab;
		rootNode = new LogTreeNode("<root>", tab.entryStats);
		model = new DefaultTreeModel(rootNode);
		setModel(model);
		setRootVisible(true);
		setShowsRootHandles(true);
		putClientProperty("JTree.lineStyle", "Angled");
		setCellRenderer(new WorkspaceTreeCellRenderer());
		addMouseListener(new TreeMouse());
	}

	/** Check box clicks, double clicks (focus first entry) and the context menu */
	private final class TreeMouse extends MouseAdapter
	{
		@Override
		public void mousePressed(MouseEvent e)
		{
			int row = getRowForLocation(e.getX(), e.getY());
			TreePath path = getPathForRow(row);
			if (path == null)
				return;
			LogTreeNode node = (LogTreeNode) path.getLastPathComponent();
			if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
			{
				if (!isRowSelected(row))
					setSelectionRow(row);
				boolean isClass = AppConfig.showClasses && node.isLeaf() && !node.isRoot();
				getContextMenu().updateVisibility(isClass, node.getChildCount() != 0, node.isRoot());
				getContextMenu().show(FileSource.this, e.getX(), e.getY());
				return;
			}
			java.awt.Rectangle bounds = getPathBounds(path);
			if (bounds != null && e.getX() < bounds.x + 20)
			{
				setNodeChecked(node, !node.isChecked(), true);
			}
			else if (e.getClickCount() == 2 && !node.isRoot())
			{
				focusFirstEntry(node);
			}
		}
	}

	/** Selects the first entry emitted under the given node */
	final void focusFirstEntry(LogTreeNode node)
	{
		String path = LogTreeNode.getPathName(node);
		window.getSessionManager().focusByEmitter(path, node.isLeaf() && AppConfig.showClasses);
	}

	public final TreeContextMenu getContextMenu()
	{
		if (contextMenu == null)
			contextMenu = new TreeContextMenu(this);
		return contextMenu;
	}

	public final FilterBar getOwnerView()
	{
		return window.getFilterBar();
	}

	public final MainWindow getController()
	{
		return window;
	}

	/** Starts a rebuild of the tree: the nodes are dropped and the entries are added again */
	public final void setUpdating(boolean updating)
	{
		rootNode.removeAllChildren();
		((NodeData) rootNode.getUserObject()).getEntries().clear();
		nodes.clear();
	}

	/**
	 * Adds an entry under the node of its emitter, creating the nodes of the path.
	 * @param notify tell the tree model about new nodes
	 * @param expand make the entry's node visible
	 */
	public final void addEntry(LogEntry entry, boolean notify, boolean expand)
	{
		String source = entry.getEmitter();
		if (source == null || source.length() == 0)
			source = "<none>";
		LogTreeNode node = findNode(source);
		if (node == null)
			node = createNode(source, notify);
		((NodeData) node.getUserObject()).addEntry(entry);
		if (expand)
			makeVisible(new TreePath(node.getPath()));
	}

	private LogTreeNode createNode(String source, boolean notify)
	{
		LogTreeNode parent = rootNode;
		String[] parts = source.split("\\.");
		int count = AppConfig.showClasses ? parts.length : Math.max(1, parts.length - 1);
		String path = null;
		for (int i = 0; i < count; i++)
		{
			path = (path == null) ? parts[i] : path + "." + parts[i];
			LogTreeNode node = nodes.get(path);
			if (node == null)
			{
				node = new LogTreeNode(parts[i], tab.entryStats);
				parent.add(node);
				nodes.put(path, node);
				if (notify)
					model.nodesWereInserted(parent, new int[] { parent.getIndex(node) });
			}
			parent = node;
		}
		return parent;
	}

	/** Joins each package holding one sub-package and no entries of its own with that sub-package */
	public final void foldEmptyPacks()
	{
		for (int i = 0; i < rootNode.getChildCount(); i++)
			fold((LogTreeNode) rootNode.getChildAt(i));
		rebuildIndex();
	}

	private void fold(LogTreeNode node)
	{
		NodeData data = (NodeData) node.getUserObject();
		while (node.getChildCount() == 1 && data.getEntries().isEmpty()
				&& node.getChildAt(0).getChildCount() != 0)
		{
			LogTreeNode child = (LogTreeNode) node.getChildAt(0);
			NodeData childData = (NodeData) child.getUserObject();
			data.setName(data.getName() + "." + childData.getName());
			data.setEntries(childData.getEntries());
			node.remove(child);
			while (child.getChildCount() != 0)
				node.add((LogTreeNode) child.getChildAt(0));
		}
		for (int i = 0; i < node.getChildCount(); i++)
			fold((LogTreeNode) node.getChildAt(i));
	}

	private void rebuildIndex()
	{
		nodes.clear();
		index(rootNode);
	}

	private void index(LogTreeNode node)
	{
		if (node != rootNode)
			nodes.put(LogTreeNode.getPathName(node), node);
		for (int i = 0; i < node.getChildCount(); i++)
			index((LogTreeNode) node.getChildAt(i));
	}

	/** Computes the entry counts and sorts the nodes once all entries are added */
	public final void finishUpdate()
	{
		count(rootNode);
		if (AppConfig.sortPacks)
			sort(rootNode);
	}

	private int count(LogTreeNode node)
	{
		NodeData data = (NodeData) node.getUserObject();
		int total = data.getEntries().size();
		for (int i = 0; i < node.getChildCount(); i++)
			total += count((LogTreeNode) node.getChildAt(i));
		data.setCount(total);
		return total;
	}

	private static void sort(LogTreeNode node)
	{
		if (node.getChildCount() == 0)
			return;
		List<LogTreeNode> children = new ArrayList<LogTreeNode>();
		for (int i = 0; i < node.getChildCount(); i++)
			children.add((LogTreeNode) node.getChildAt(i));
		Collections.sort(children, new Comparator<LogTreeNode>()
		{
			public int compare(LogTreeNode a, LogTreeNode b)
			{
				return a.toString().compareToIgnoreCase(b.toString());
			}
		});
		node.removeAllChildren();
		for (LogTreeNode child : children)
		{
			node.add(child);
			sort(child);
		}
	}

	/** Shows the rebuilt tree */
	public final void endUpdate()
	{
		model.reload();
		if (restoring && tab.markers != null)
		{
			for (String path : tab.markers)
			{
				LogTreeNode node = nodes.get(path);
				if (node != null)
					node.setChecked(false, false, true, true);
			}
			restoring = false;
		}
		if (AppConfig.autoExpandPacks)
			for (int i = 0; i < getRowCount(); i++)
				expandRow(i);
		else
			expandRow(0);
	}

	/** Removes every node */
	public final void clear()
	{
		setUpdating(false);
		model.reload();
	}

	/** @return the paths of the hidden nodes */
	public final Set<String> getState()
	{
		Set<String> hidden = new HashSet<String>();
		for (Enumeration e = rootNode.depthFirstEnumeration(); e.hasMoreElements();)
		{
			LogTreeNode node = (LogTreeNode) e.nextElement();
			if (node != rootNode && !node.isChecked())
				hidden.add(LogTreeNode.getPathName(node));
		}
		return hidden;
	}

	/** The hidden nodes saved by getState are hidden again when the tree is next rebuilt */
	public final void restoreState()
	{
		restoring = true;
	}

	public final LogTreeNode findNode(String source)
	{
		if (source == null || AppConfig.showClasses)
			return nodes.get(source);
		int dot = source.lastIndexOf('.');
		return nodes.get(dot < 0 ? source : source.substring(0, dot));
	}

	public final LogTreeNode findClassNode(String source)
	{
		return nodes.get(source);
	}

	public final LogTreeNode findPackageNode(String source)
	{
		if (source == null)
			return null;
		int dot = source.lastIndexOf('.');
		return nodes.get(dot < 0 ? source : source.substring(0, dot));
	}

	/**
	 * Shows or hides the node, with or without its children, then refreshes the entries.
	 */
	public final void setNodeChecked(LogTreeNode node, boolean checked, boolean withChildren)
	{
		node.setChecked(checked, withChildren, true, true);
		updateEntries();
	}

	/**
	 * Shows only the given node (and its children when asked): every other node is hidden.
	 */
	public final void setNodeChecked(LogTreeNode node, boolean withChildren)
	{
		rootNode.setChecked(false, true, true, true);
		for (LogTreeNode parent = (LogTreeNode) node.getParent(); parent != null; parent = (LogTreeNode) parent.getParent())
			parent.setChecked(false, false, true, true);
		node.setChecked(true, withChildren, true, true);
		updateEntries();
	}

	public final void open(LogTreeNode node, boolean withChildren)
	{
		setNodeChecked(node, withChildren);
	}

	public final void open(LogTreeNode node, boolean checked, boolean withChildren)
	{
		setNodeChecked(node, checked, withChildren);
	}

	/** Expands every node under the given one */
	public final void openNode(LogTreeNode node)
	{
		for (Enumeration e = node.depthFirstEnumeration(); e.hasMoreElements();)
		{
			LogTreeNode child = (LogTreeNode) e.nextElement();
			if (!child.isLeaf())
				expandPath(new TreePath(child.getPath()));
		}
	}

	/** Collapses every node under the given one */
	public final void removeNode(LogTreeNode node)
	{
		for (Enumeration e = node.depthFirstEnumeration(); e.hasMoreElements();)
		{
			LogTreeNode child = (LogTreeNode) e.nextElement();
			if (!child.isLeaf() && child != rootNode)
				collapsePath(new TreePath(child.getPath()));
		}
	}

	private void updateEntries()
	{
		repaint();
		window.refreshEntries(tab, false);
		window.updateSelection();
	}

	/** Reloads the tree model after nodes changed */
	public final void reload()
	{
		count(rootNode);
		model.reload();
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}

	public final void refreshLayout()
	{
		updateUI();
		setCellRenderer(new WorkspaceTreeCellRenderer());
	}
}
