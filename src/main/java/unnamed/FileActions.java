/*
 * Builds the File menu and three tool bar buttons on shared actions that call into the main
 * window: open, reload, close and exit, plus a recent-files submenu and a popup filled from the
 * configured recent file list. The constructor wires each action to its menu item and, for open
 * and reload, to a button, then fills the submenu once. updateFileActions refills the submenu when
 * the list changes, and populate sets what is enabled from the loading state and the current tab.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * The "File" menu of the main window: open files, reopen a recent one, reload, close, exit. Its
 * open, reload and recent-files actions also drive tool bar buttons.
 */
public final class FileActions extends PopulatingMenu
{
	/** The main window */
	final MainWindow mainWindow;

	/**
	 * These private buttons only supply the normal and hover icons for the actions and menu items;
	 * they are not placed on screen here.
	 */
	private final IconButton openOption = UiHelper.itemIcon("open");
	private final IconButton reloadOption = UiHelper.itemIcon("reload");
	private final IconButton recentOption = UiHelper.itemIcon("recent");
	private final IconButton closeOption = UiHelper.itemIcon("close_tab");
	private final IconButton exitOption = UiHelper.itemIcon("exit");

	/** Tool bar buttons */
	final IconButton openButton = new IconButton(UiHelper.picPath("btn_open.png"), UiHelper.picPath("btn_open_hot.png"));
	final IconButton reloadButton = new IconButton(UiHelper.picPath("btn_reload.png"), UiHelper.picPath("btn_reload_hot.png"));
	final IconButton historyButton = new IconButton(UiHelper.picPath("btn_history.png"), UiHelper.picPath("btn_history_hot.png"));

	private final AbstractAction openAction;
	private final AbstractAction reloadAction;
	private final AbstractAction closeAction;

	/** The "Open..." item, whose icon other dialogs reuse */
	final ActionMenuItem openItem;
	private final JMenu recentMenu;

	public FileActions(MainWindow controller)
	{
		super("File", KeyEvent.VK_F, controller);
		mainWindow = controller;

		openAction = new AbstractAction("Open...", openOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.reopenFiles();
			}
		};
		reloadAction = new AbstractAction("Reload", reloadOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.refresh();
			}
		};
		closeAction = new AbstractAction("Close", closeOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.closeCurrentTab();
			}
		};
		AbstractAction exitAction = new AbstractAction("Exit", exitOption.getIcon())
		{
			public void actionPerformed(ActionEvent e)
			{
				mainWindow.saveAndExit();
			}
		};

		// The buttons take the actions only as listeners, so disabling an action does not disable
		// its button; populate therefore sets both.
		openButton.addActionListener(openAction);
		openButton.setToolTipText("Open log file...");
		reloadButton.addActionListener(reloadAction);
		reloadButton.setToolTipText("Reload log file");
		historyButton.setToolTipText("Recent files");
		// The popup is built anew on each click, so it shows the recent list as it is at that
		// moment, and it opens just below the button.
		historyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JPopupMenu popup = new JPopupMenu();
				addRecentItems(popup);
				popup.show(historyButton, 0, historyButton.getHeight());
			}
		});

		// The items are built on the same actions the buttons use, so menu and tool bar run the
		// same code; Ctrl+O, F5 and Ctrl+F4 are their shortcuts, and Exit has none.
		openItem = new ActionMenuItem(openAction, KeyEvent.VK_O, openOption.getHoverIcon());
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem reloadItem = new ActionMenuItem(reloadAction, KeyEvent.VK_R, reloadOption.getHoverIcon());
		reloadItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		ActionMenuItem closeItem = new ActionMenuItem(closeAction, KeyEvent.VK_C, closeOption.getHoverIcon());
		closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK));
		ActionMenuItem exitItem = new ActionMenuItem(exitAction, KeyEvent.VK_X, exitOption.getHoverIcon());
		recentMenu = new IconMenu("Recent files", recentOption.getIcon(), recentOption.getHoverIcon());

		add(openItem);
		add(recentMenu);
		addSeparator();
		add(reloadItem);
		add(closeItem);
		addSeparator();
		add(exitItem);
		updateFileActions();
	}

	/**
	 * Takes a Container so the same code fills both the submenu and the history popup; a null list
	 * adds no item.
	 */
	private void addRecentItems(java.awt.Container menu)
	{
		List<String> files = AppConfig.getRecentFiles();
		if (files != null)
			for (String file : files)
				menu.add(new OpenFileMenuItem(this, file));
	}

	public final MainWindow getMainWindow()
	{
		return mainWindow;
	}

	/** Rebuilds the recent files menu */
	public final void updateFileActions()
	{
		recentMenu.removeAll();
		addRecentItems(recentMenu);
		// An empty recent list leaves the submenu disabled.
		recentMenu.setEnabled(recentMenu.getItemCount() != 0);
	}

	/** Enables the actions as the current state allows */
	@Override
	public final void populate()
	{
		boolean loading = mainWindow.isLoading();
		FileContext tab = mainWindow.getCurrentTab();
		openAction.setEnabled(!loading);
		openButton.setEnabled(!loading);
		historyButton.setEnabled(!loading);
		// Reload needs an open tab that is not of the empty type and is not searching; close needs
		// only an open tab that is not of the empty type.
		reloadAction.setEnabled(!loading && tab != null && !tab.isEmptyType() && !tab.searching);
		reloadButton.setEnabled(reloadAction.isEnabled());
		closeAction.setEnabled(!loading && tab != null && !tab.isEmptyType());
		// Recomputed here as well, so a load in progress disables the submenu even while it holds
		// items.
		recentMenu.setEnabled(!loading && recentMenu.getItemCount() != 0);
	}
}
