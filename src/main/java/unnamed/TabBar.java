package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Row of file tabs above the entries table. A tab is known by its FileContext id; selecting a tab
 * shows that FileContext in the main window.
 */
public final class TabBar extends JPanel implements ChangeListener
{
	/** Border colour of the tab panels */
	public static final Color BORDER_COLOR = new Color(140, 160, 190);

	private final MainWindow window;

	private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

	/** Tab ids in display order */
	private final List<Integer> ids = new ArrayList<Integer>();

	/** Tool tips given to the tabs, by id */
	private final Map<Integer, String> toolTips = new HashMap<Integer, String>();

	/** Navigation history of selected ids, and the position in it */
	private final List<Integer> history = new ArrayList<Integer>();
	private int historyPos = -1;
	private boolean navigating = false;

	/** Panels state: side panels (tree, levels) and tables panel visible */
	private boolean sidePanelsVisible = true;
	private boolean tablesVisible = true;

	public TabBar(MainWindow window)
	{
		super(new BorderLayout());
		this.window = window;
		setOpaque(false);
		tabs.setVisible(false);
		tabs.addChangeListener(this);
		add(tabs, BorderLayout.CENTER);
	}

	public final void addTab(String name, String tooltip, int id, EntryType type)
	{
		int index = ids.indexOf(id);
		toolTips.put(id, tooltip);
		if (index == -1)
		{
			ids.add(id);
			tabs.addTab(name, null, new JPanel(), tooltip);
		}
		else
		{
			tabs.setTitleAt(index, name);
			tabs.setToolTipTextAt(index, tooltip);
		}
		tabs.setVisible(true);
		selectTab(id);
		if (window.getWindowMenu() != null)
			window.getWindowMenu().rebuildTabsMenu();
	}

	public final void removeTab(int id, boolean last)
	{
		int index = ids.indexOf(id);
		toolTips.remove(id);
		while (history.remove(Integer.valueOf(id)))
			historyPos = history.size() - 1;
		if (index != -1)
		{
			ids.remove(index);
			navigating = true;
			tabs.removeTabAt(index);
			navigating = false;
		}
		if (!last)
			return;
		if (ids.isEmpty())
		{
			tabs.setVisible(false);
			window.selectTab(-1);
		}
		else
		{
			window.selectTab(ids.get(Math.max(0, tabs.getSelectedIndex())));
		}
		if (window.getWindowMenu() != null)
			window.getWindowMenu().updateEnabledState();
	}

	public final void selectTab(int id)
	{
		int index = ids.indexOf(id);
		if (index == -1)
			return;
		if (tabs.getSelectedIndex() == index)
			stateChanged(null);
		else
			tabs.setSelectedIndex(index);
	}

	/** Shows in the main window the FileContext of the selected tab */
	public final void stateChanged(ChangeEvent e)
	{
		int index = tabs.getSelectedIndex();
		if (navigating || index == -1)
			return;
		int id = ids.get(index);
		if (id >= window.getTabs().size() || window.getTabs().get(id) == null)
			return;
		if (!history.isEmpty() && history.get(historyPos) == id)
		{
			window.selectTab(id);
			return;
		}
		// a new selection drops the forward history
		while (history.size() > historyPos + 1)
			history.remove(history.size() - 1);
		history.add(id);
		historyPos = history.size() - 1;
		window.selectTab(id);
	}

	public final void setTabIcon(int id, ImageIcon icon)
	{
		int index = ids.indexOf(id);
		if (index != -1)
			tabs.setIconAt(index, icon);
	}

	/** Called when the file of a tab was (re)loaded: drops the "changed" mark */
	public final void stopLoading(int id)
	{
		int index = ids.indexOf(id);
		if (index == -1)
			return;
		String title = tabs.getTitleAt(index);
		if (title.endsWith(" *"))
			tabs.setTitleAt(index, title.substring(0, title.length() - 2));
		tabs.setToolTipTextAt(index, toolTips.get(id));
	}

	/** Tells in its tab that the file changed on its source since it was loaded */
	public final void setTabChanged(int id)
	{
		int index = ids.indexOf(id);
		if (index == -1 || tabs.getTitleAt(index).endsWith(" *"))
			return;
		tabs.setTitleAt(index, tabs.getTitleAt(index) + " *");
		tabs.setToolTipTextAt(index, "<HTML>" + tabs.getToolTipTextAt(index)
				+ "<BR><I>File changed since it was loaded: reload to see the changes</I></HTML>");
	}

	public final void refresh()
	{
		tabs.updateUI();
		repaint();
	}

	/** Selects the previous tab in the navigation history */
	public final void back()
	{
		if (historyPos > 0)
			moveInHistory(historyPos - 1);
	}

	/** Selects the next tab in the navigation history */
	public final void forward()
	{
		if (historyPos < history.size() - 1)
			moveInHistory(historyPos + 1);
	}

	private void moveInHistory(int pos)
	{
		historyPos = pos;
		int id = history.get(pos);
		int index = ids.indexOf(id);
		if (index != -1)
			tabs.setSelectedIndex(index);
	}

	/** Closes every tab */
	public final void closeAll()
	{
		int[] indexes = new int[ids.size()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = ids.get(i);
		if (indexes.length != 0)
			window.closeTabsByIndex(indexes);
	}

	/** Closes every tab but the selected one */
	public final void first()
	{
		int selected = tabs.getSelectedIndex();
		List<Integer> others = new ArrayList<Integer>(ids);
		if (selected != -1)
			others.remove(selected);
		int[] indexes = new int[others.size()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = others.get(i);
		if (indexes.length != 0)
			window.closeTabsByIndex(indexes);
	}

	/** Closes every tab */
	public final void previous()
	{
		closeAll();
	}

	/** Minimizes the tables panel */
	public final void next()
	{
		window.getSessionManager().expandUpperPanel();
		setPanelsVisible(true, false);
	}

	/** Maximizes the tables panel */
	public final void last()
	{
		window.getSessionManager().expandLowerPanel();
		setPanelsVisible(false, true);
	}

	/** Restores the panels */
	public final void skip()
	{
		window.getSessionManager().restoreDividers();
		setPanelsVisible(true, true);
	}

	/** Reads the panels state from the dividers after the user moved one */
	public final void updatePanelsState()
	{
		if (window.lowerSplit == null || window.upperSplit == null)
			return;
		int pos = window.lowerSplit.getDividerLocation();
		int pos2 = window.upperSplit.getDividerLocation();
		if (pos <= 5 && pos2 >= window.upperSplit.getMaximumDividerLocation())
			setPanelsVisible(false, true);
		else if (pos2 < 20)
			setPanelsVisible(true, false);
		else
			setPanelsVisible(true, true);
	}

	public final void setPanelsVisible(boolean sidePanels, boolean tables)
	{
		sidePanelsVisible = sidePanels;
		tablesVisible = tables;
	}

	public final boolean isMaximized()
	{
		return !sidePanelsVisible && tablesVisible;
	}

	public final boolean isMinimized()
	{
		return sidePanelsVisible && !tablesVisible;
	}
}
