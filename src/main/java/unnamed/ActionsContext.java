/*
 * Builds the Search menu once in the constructor. Each entry is an anonymous AbstractAction that
 * calls into the main window, its session manager or its entries table, wrapped in an
 * ActionMenuItem with a mnemonic and shortcut. The same action objects serve as listeners for the
 * copy and find tool bar buttons, and getters hand them to other menus so those run the same code.
 * populate and updateEnabledState keep the enabled flags and the filter check box matched to the
 * current tab. The tool bar buttons need their own setEnabled calls because they are not built on
 * the actions.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * The "Search" menu of the main window: find, previous/next marked entry, mark entries, filter,
 * copy, go to first/last entry or to an entry by ID, previous/next page, file information.
 * Copy, find and filter also drive tool bar buttons.
 */
public final class ActionsContext extends PopulatingMenu
{
	/** The main window */
	final MainWindow mainWindow;

	/** Set while the filter item is updated by the program rather than by the user */
	boolean enabled = true;

	/**
	 * Used only as icon holders: getIcon supplies the action icon and getHoverIcon the icon an
	 * ActionMenuItem shows under the mouse.
	 */
	private final IconButton findOption = UiHelper.itemIcon("find");
	private final IconButton findNextOption = UiHelper.itemIcon("find_next");
	private final IconButton findPreviousOption = UiHelper.itemIcon("find_previous");
	private final IconButton markOption = UiHelper.itemIcon("mark");
	private final IconButton filterOption = UiHelper.itemIcon("filter");
	private final IconButton copyOption = UiHelper.itemIcon("copy");
	private final IconButton pageUpOption = UiHelper.itemIcon("page_up");
	private final IconButton pageDownOption = UiHelper.itemIcon("page_down");
	private final IconButton infoOption = UiHelper.itemIcon("info");

	/** Go to first entry, last entry, entry by ID: also used by the entries table's menu */
	final IconButton firstAction = UiHelper.itemIcon("go_to_first");
	final IconButton secondAction = UiHelper.itemIcon("go_to_last");
	final IconButton thirdAction = UiHelper.itemIcon("go_to_entry");

	/** Tool bar buttons */
	final IconButton copyButton = new IconButton(UiHelper.picPath("btn_copy.png"), UiHelper.picPath("btn_copy_hot.png"));
	final IconButton findButton = new IconButton(UiHelper.picPath("btn_find.png"), UiHelper.picPath("btn_find_hot.png"));
	final FlatToggleButton filterButton = new FlatToggleButton(UiHelper.picPath("btn_filter.png"), UiHelper.picPath("btn_filter_hot.png"));

	/** The filter item: shows or hides the filter panel of the current tab */
	final JCheckBoxMenuItem toggleBox;

	/**
	 * Enabling one of these enables every menu item built on it, but not the tool bar buttons,
	 * which only listen to it.
	 */
	private final AbstractAction findAction;
	private final AbstractAction findNextAction;
	private final AbstractAction findPreviousAction;
	private final AbstractAction markAction;
	private final AbstractAction copyAction;
	private final AbstractAction goToFirstAction;
	private final AbstractAction goToLastAction;
	private final AbstractAction goToEntryAction;
	private final AbstractAction previousPageAction;
	private final AbstractAction nextPageAction;
	private final AbstractAction filterToggleAction;
	private final AbstractAction infoAction;

	public ActionsContext(MainWindow controller)
	{
		// Menu title "Search" with mnemonic S.
		super("Search", KeyEvent.VK_S, controller);
		mainWindow = controller;

		findAction = new AbstractAction("Find...", findOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				FindDialog2.getOrCreateInstance().showDialog();
			}
		};
		findNextAction = new AbstractAction("Next marked entry", findNextOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.getSessionManager().focusNextEntry();
			}
		};
		findPreviousAction = new AbstractAction("Previous marked entry", findPreviousOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.getSessionManager().focusPreviousEntry();
			}
		};
		markAction = new AbstractAction("Mark selected entries", markOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				// After marking, a full updateEnabledState runs so the previous/next marked entry
				// actions reflect the new marks.
				mainWindow.getSessionManager().refreshSelection();
				updateEnabledState(false);
			}
		};
		copyAction = new AbstractAction("Copy", copyOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.copySelectedEntries();
			}
		};
		goToFirstAction = new AbstractAction("Go to first entry", firstAction.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				LogTable table = mainWindow.getEntryTable();
				// Guards the empty table, where row 0 does not exist.
				if (table.getRowCount() != 0)
					table.selectRow(0);
			}
		};
		goToLastAction = new AbstractAction("Go to last entry", secondAction.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				LogTable table = mainWindow.getEntryTable();
				// With 250 rows this selects row 249.
				if (table.getRowCount() != 0)
					table.selectRow(table.getRowCount() - 1);
			}
		};
		goToEntryAction = new AbstractAction("Go to entry...", thirdAction.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.getSessionManager().promptGoToEntry();
			}
		};
		previousPageAction = new AbstractAction("Previous page", pageUpOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				scrollPage(-1);
			}
		};
		nextPageAction = new AbstractAction("Next page", pageDownOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				scrollPage(1);
			}
		};
		infoAction = new InfoAction(this, "File information...", infoOption.getIcon());
		// The filter item is a check box, so its action is shared with the JCheckBoxMenuItem built
		// just below.
		filterToggleAction = new OptionToggleAction(this, "Filter", filterOption.getIcon());
		toggleBox = new JCheckBoxMenuItem(filterToggleAction);
		// Ctrl+L toggles the filter from the keyboard.
		toggleBox.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK));

		// The copy and find buttons run the very same action objects as their menu items.
		copyButton.addActionListener(copyAction);
		copyButton.setToolTipText("Copy selected entries");
		findButton.addActionListener(findAction);
		findButton.setToolTipText("Find...");
		// The filter button gets its own ClickAction instead of the check box's action.
		filterButton.addActionListener(new ClickAction(this, "Filter", filterOption.getIcon()));
		filterButton.setToolTipText("Show/hide filter");

		ActionMenuItem findItem = new ActionMenuItem(findAction, KeyEvent.VK_F, findOption.getHoverIcon());
		findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem nextItem = new ActionMenuItem(findNextAction, KeyEvent.VK_N, findNextOption.getHoverIcon());
		// F2 moves to the next marked entry, Shift+F2 to the previous one, and Ctrl+F2 marks the
		// selection.
		nextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		ActionMenuItem previousItem = new ActionMenuItem(findPreviousAction, KeyEvent.VK_P, findPreviousOption.getHoverIcon());
		previousItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_DOWN_MASK));
		ActionMenuItem markItem = new ActionMenuItem(markAction, KeyEvent.VK_M, markOption.getHoverIcon());
		markItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem copyItem = new ActionMenuItem(copyAction, KeyEvent.VK_C, copyOption.getHoverIcon());
		copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
		// The first and last items have no mnemonic, only Ctrl+Home and Ctrl+End.
		ActionMenuItem firstItem = new ActionMenuItem(goToFirstAction, firstAction.getHoverIcon());
		firstItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem lastItem = new ActionMenuItem(goToLastAction, secondAction.getHoverIcon());
		lastItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem entryItem = new ActionMenuItem(goToEntryAction, KeyEvent.VK_G, thirdAction.getHoverIcon());
		entryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK));

		add(findItem);
		add(nextItem);
		add(previousItem);
		add(markItem);
		addSeparator();
		add(toggleBox);
		addSeparator();
		add(copyItem);
		addSeparator();
		add(firstItem);
		add(lastItem);
		add(entryItem);
		// The page items get no accelerator here; other components can bind them through
		// getPreviousPageAction and getNextPageAction.
		add(new ActionMenuItem(previousPageAction, pageUpOption.getHoverIcon()));
		add(new ActionMenuItem(nextPageAction, pageDownOption.getHoverIcon()));
		addSeparator();
		add(new ActionMenuItem(infoAction, infoOption.getHoverIcon()));
	}

	/** Moves the selection of the entries table by one visible page */
	private void scrollPage(int direction)
	{
		LogTable table = mainWindow.getEntryTable();
		int count = table.getRowCount();
		if (count == 0)
			return;
		Rectangle visible = table.getVisibleRect();
		// One page is the number of fully visible rows minus one, at least 1; the inner max avoids
		// dividing by zero. For a height of 400 and rows of 16, this gives 25 − 1 = 24 rows.
		int rows = Math.max(1, visible.height / Math.max(1, table.getRowHeight()) - 1);
		int row = table.getSelectionModel().getLeadSelectionIndex();
		// With no selection the move starts from the row at the top of the visible area.
		if (row < 0)
			row = table.rowAtPoint(visible.getLocation());
		// Clamped to the table. From row 10 going up 24 rows gives −14, so row 0 is selected;
		// rowAtPoint's −1 is caught the same way.
		table.selectRow(Math.max(0, Math.min(count - 1, row + direction * rows)));
	}

	/** Shows the filter item's state on the tool bar button */
	final void showHideOptions()
	{
		// The button is only set from the check box, never the other way round.
		filterButton.setSelected(toggleBox.isSelected());
	}

	public final Action getCopyAction()
	{
		return copyAction;
	}

	public final Action getFindNextAction()
	{
		return findNextAction;
	}

	public final Action getFindPreviousAction()
	{
		return findPreviousAction;
	}

	public final Action getPreviousPageAction()
	{
		return previousPageAction;
	}

	public final Action getNextPageAction()
	{
		return nextPageAction;
	}

	public final Action getFirstAction()
	{
		return goToFirstAction;
	}

	/**
	 * Returns the go-to-last action, not the secondAction icon holder.
	 */
	public final Action getSecondAction()
	{
		return goToLastAction;
	}

	/**
	 * Returns the go-to-entry action.
	 */
	public final Action getThirdAction()
	{
		return goToEntryAction;
	}

	@Override
	public final void populate()
	{
		// A full update, so every action matches the current tab.
		updateEnabledState(false);
		FileContext tab = mainWindow.getCurrentTab();
		// enabled is false only while the check box is set here, and is restored at once, which
		// marks this change as made by the program.
		enabled = false;
		// Checked only when a tab is open and its modified flag is true.
		toggleBox.setSelected(tab != null && tab.modified);
		showHideOptions();
		enabled = true;
	}

	/**
	 * Enables the actions as the current tab and selection allow.
	 * @param fromListener true when called on a selection change: only the selection-bound
	 * actions are updated
	 */
	public final void updateEnabledState(boolean fromListener)
	{
		// Everything except the selection-bound actions depends only on this: the tab is loaded
		// and no load is in progress.
		boolean loaded = mainWindow.isCurrentLoaded() && !mainWindow.isLoading();
		boolean selection = loaded && mainWindow.hasSelection();
		copyAction.setEnabled(selection);
		copyButton.setEnabled(selection);
		markAction.setEnabled(selection);
		// Marked-entry navigation also needs a next or previous mark, as the session manager
		// reports it.
		findNextAction.setEnabled(loaded && mainWindow.getSessionManager().hasNextEntry());
		findPreviousAction.setEnabled(loaded && mainWindow.getSessionManager().hasPreviousEntry());
		// A selection change stops here; the remaining actions keep the state from the last full
		// update.
		if (fromListener)
			return;
		// Reached only for a full update; buttons are paired with their actions by hand.
		findAction.setEnabled(loaded);
		findButton.setEnabled(loaded);
		filterToggleAction.setEnabled(loaded);
		filterButton.setEnabled(loaded);
		goToFirstAction.setEnabled(loaded);
		goToLastAction.setEnabled(loaded);
		goToEntryAction.setEnabled(loaded);
		previousPageAction.setEnabled(loaded);
		nextPageAction.setEnabled(loaded);
		infoAction.setEnabled(loaded);
	}
}
