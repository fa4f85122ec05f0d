/*
 * Builds the Window menu of tab commands (close, close others, close all, minimize, maximize,
 * restore, previous, next) plus a Select submenu listing the open tabs. Each command pairs an
 * action that receives this menu with a menu item, both taking icons from one IconButton. populate
 * recomputes enabled states from the controller's loading state, current tab and tab bar;
 * rebuildTabsMenu refills the submenu, and updateEnabledState runs both in that order.
 * setMaximizedState moves the Ctrl+M shortcut between Maximize and Restore.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Window menu
 */
public final class WindowMenu extends PopulatingMenu
{
    /** The main window, used by the menu's actions */
    final MainWindow mainWindow;

    private AbstractAction	closeAction;
    private AbstractAction	closeOthersAction;
    private AbstractAction	closeAllAction;
    private AbstractAction	minimizeAction;
    private AbstractAction	maximizeAction;
    private AbstractAction	restoreAction;
    private AbstractAction 	previousAction;
    private AbstractAction 	nextAction;

    private JMenuItem	closeItem;
    private JMenuItem	closeOthersItem;
    private JMenuItem	closeAllItem;
    private JMenuItem	minimizeItem;
    private JMenuItem	maximizeItem;
    private JMenuItem	restoreItem;
    private JMenuItem	previousItem;
    private JMenuItem	nextItem;

    /**
     * Used here only as sources of a plain icon for the action and a hover icon for the menu item.
     */
    private IconButton closeTab;
    private IconButton closeOtherTabs;
    private IconButton closeAllTabs;
    private IconButton minimizeTab;
    private IconButton maximizeTab;
    private IconButton restoreTab;
    private IconButton prevTab;
    private IconButton nextTab;
    private IconButton selectTab;

    /** Submenu for showing the list of all opened tabs */
    private JMenu	tabsMenu = null;
    /** Keyboard shortcut for maximize/restore */
    static final private KeyStroke maximizeShortcut = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK);


    /**
     * Constructor
     */
    public WindowMenu(MainWindow controller)
    {
        // The controller passed to the superclass is what populate and addTabItems read as
        // controller.
        super("Window", KeyEvent.VK_W, controller);
        mainWindow = controller;

        closeTab = UiHelper.itemIcon("close_tab");
        closeOtherTabs = UiHelper.itemIcon("close_other_tabs");
        closeAllTabs = UiHelper.itemIcon("close_all_tabs");
        minimizeTab = UiHelper.itemIcon("minimize_tab");
        maximizeTab = UiHelper.itemIcon("maximize_tab");
        restoreTab = UiHelper.itemIcon("restore_tab");
        prevTab = UiHelper.itemIcon("prev_tab");
        nextTab = UiHelper.itemIcon("next_tab");
        selectTab = UiHelper.itemIcon("select_tab");

        // Every action is given this menu, its label and the plain icon; the matching item below
        // adds the hover icon.
        closeAction = new RefreshAction5(this, "Close", closeTab.getIcon());
        closeOthersAction = new NavigatorFirstAction(this, "Close others", closeOtherTabs.getIcon());
        closeAllAction = new NavigatorPrevAction(this, "Close all", closeAllTabs.getIcon());
        minimizeAction = new NavigatorNextAction(this, "Minimize", minimizeTab.getIcon());
        maximizeAction = new NavigatorLastAction(this, "Maximize", maximizeTab.getIcon());
        restoreAction = new NavigatorSkipAction(this, "Restore", restoreTab.getIcon());
        previousAction = new PreviousAction(this, "Previous", prevTab.getIcon());
        nextAction = new NextAction(this, "Next", nextTab.getIcon());

        closeItem = new ActionMenuItem(closeAction, closeTab.getHoverIcon());
        closeOthersItem = new ActionMenuItem(closeOthersAction, closeOtherTabs.getHoverIcon());
        closeAllItem = new ActionMenuItem(closeAllAction, closeAllTabs.getHoverIcon());
        minimizeItem = new ActionMenuItem(minimizeAction, minimizeTab.getHoverIcon());

        maximizeItem = new ActionMenuItem(maximizeAction, maximizeTab.getHoverIcon());
        // Ctrl+M starts on Maximize; setMaximizedState moves it to Restore and back.
        maximizeItem.setAccelerator(maximizeShortcut);
        restoreItem = new ActionMenuItem(restoreAction, restoreTab.getHoverIcon());
        previousItem = new ActionMenuItem(previousAction, prevTab.getHoverIcon());
        // Ctrl+Left and Ctrl+Right step to the previous and next tab through the same actions that
        // getPreviousAction and getNextAction return.
        previousItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK));
        nextItem = new ActionMenuItem(nextAction, nextTab.getHoverIcon());
        nextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK));

        // Restore starts disabled until populate or setMaximizedState(true) enables it.
        restoreItem.setEnabled(false);

        tabsMenu = new IconMenu("Select", selectTab.getIcon(), selectTab.getHoverIcon());

        add(closeItem);
        add(closeOthersItem);
        add(closeAllItem);
        addSeparator();
        add(minimizeItem);
        add(maximizeItem);
        add(restoreItem);
        addSeparator();
        add(previousItem);
        add(nextItem);
        addSeparator();
        add(tabsMenu);

        // Fills the Select submenu once at construction; later tab changes need rebuildTabsMenu or
        // updateEnabledState.
        rebuildTabsMenu();
    }


    public final void populate()
    {
        // Everything is disabled while a load is running or when the current tab is of an empty
        // type; the current tab must not be null here.
        boolean	enabled = !controller.isLoading() && !controller.getCurrentTab().isEmptyType();
        closeAction.setEnabled(enabled);
        closeAllAction.setEnabled(enabled);
        closeOthersAction.setEnabled(enabled);
        previousAction.setEnabled(enabled);
        nextAction.setEnabled(enabled);
        tabsMenu.setEnabled(enabled);
        tabsMenu.setSelected(false);

        // Example: maximized and not minimized gives Minimize enabled, Maximize disabled and
        // Restore enabled; with neither state, Restore is disabled.
        boolean	minimized = controller.getTabBar().isMinimized();
        boolean maximized = controller.getTabBar().isMaximized();
        minimizeAction.setEnabled(enabled && !minimized);
        maximizeAction.setEnabled(enabled && !maximized);
        restoreAction.setEnabled(enabled && (minimized || maximized));
    }


    /**
     * Rebuilds the "Select" submenu with the currently opened tabs.
     */
    final public void rebuildTabsMenu()
    {
        // Cleared first so repeated rebuilds never duplicate tab entries.
        tabsMenu.removeAll();
        addTabItems(tabsMenu);
    }

    /** Rebuilds the tabs list and the actions' enabled state after tabs changed. */
    public final void updateEnabledState()
    {
        // The list is rebuilt before populate so the enabled states apply to the fresh submenu.
        rebuildTabsMenu();
        populate();
    }


    /**
     * Add item for each tab, in given menu
     */
    private void addTabItems(JMenu tabsMenu)
    {
        // Null slots in the controller's tab list are skipped; the remaining tabs are added in
        // list order.
        for (FileContext tab : controller.getTabs())
        {
            if (tab == null) continue;
            tabsMenu.add(new TabMenuItem(this, tab));
        }
    }


    /**
     * If true, moves the maximize shortcut to the "Restore" item; if false, back to the "Maximize" item.
     */
    final public void setMaximizedState(boolean maximized)
    {
        // Restore takes over the shortcut and is enabled on both its action and its item.
        if (maximized)
        {
            maximizeItem.setAccelerator(null);
            restoreItem.setAccelerator(maximizeShortcut);
            restoreAction.setEnabled(true);
            restoreItem.setEnabled(true);
        }
        else
        {
            // Maximize gets the shortcut back and is enabled; Restore's enabled state is left to
            // the next populate.
            restoreItem.setAccelerator(null);
            maximizeItem.setAccelerator(maximizeShortcut);
            maximizeAction .setEnabled(true);
            maximizeItem.setEnabled(true);
        }
    }


    public final AbstractAction getNextAction()
    {
        // The same instance the Next item uses, so enabling or disabling it affects every
        // component bound to it.
        return nextAction;
    }


    public final AbstractAction getPreviousAction()
    {
        // The same instance the Previous item uses, sharing its enabled state with any other
        // component bound to it.
        return previousAction;
    }


    /**
     * Show all opened tabs.
     *
     * @return the "Tabs" item which contains all opened tabs
     */
    final public JMenu createTabsMenu()
    {
        // Builds a new, separate "Tabs" menu on every call; rebuildTabsMenu does not update it.
        JMenu	tabsMenu = new JMenu("Tabs");
        addTabItems(tabsMenu);
        return tabsMenu;
    }
}
