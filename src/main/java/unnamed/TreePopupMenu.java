/*
 * Right-click popup for a log table that gathers two search navigation items, a delta-time item,
 * the class hide items and a Show/Hide package submenu, with the third search item last. Search
 * actions come from the main window's search menu, the delta-time action from the edit menu, and
 * the six show/hide actions are built against the log view with icons from its context menu
 * options. updateActions enables package actions only when the main window reports exactly one
 * selection, and class actions also need AppConfig.showClasses. getSelection and getPrevious map
 * the first selected row's emitter to a package or class node.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogTreeNode;
import com.tortaria.logmx.business.LogEntry;

import javax.swing.Action;
import javax.swing.JMenu;

public final class TreePopupMenu extends EscClosingPopupMenu {
    /**
     * Main window singleton, set in the constructor; it supplies the menus, the log view and the
     * selection count that updateActions checks.
     */
    MainWindow app = null;
    /**
     * Table whose first selected row decides which class or package node the lookups return.
     */
    LogTable table = null;
    /**
     * The six show/hide actions are kept in fields so updateActions can toggle them after the menu
     * is built.
     */
    Action hidePackageExceptChildren;
    Action hideClass;
    Action showOnlyPackage;
    Action hideOtherClasses;
    Action hidePackageAndChildren;
    Action showPackageAndChildren;

    public TreePopupMenu(LogTable t) {
        super();

        this.table = t;
        this.app = MainWindow.getInstance();

        // Menu items
        // Search
        ActionsContext actions = app.getSearchMenu();

        // Each menu item pairs an action with the hover icon of the option it comes from.
        ActionMenuItem gotoStartUI = new ActionMenuItem(actions.getFirstAction(),
                actions.firstAction.getHoverIcon());
        ActionMenuItem gotoEndUI = new ActionMenuItem(actions.getSecondAction(),
                actions.secondAction.getHoverIcon());
        ActionMenuItem gotoMarkUI = new ActionMenuItem(actions.getThirdAction(),
                actions.thirdAction.getHoverIcon());

        // Log view actions
        FileSource lv = app.getLogView();
        TreeContextMenu actions2 = lv.getContextMenu();
        
        // Handle popup menu event
        addPopupMenuListener(new MenuPopupListener(this));

        // Menu items
        hidePackageExceptChildren = new OpenFileInBackgroundAction(this, "Hide this package except children",
                actions2.hidePackOption.getIcon(), lv);

        // Each action gets this menu, its label, the normal icon of the matching context-menu
        // option and the log view.
        hideClass = new OpenPreviousInBackgroundAction(this, "Hide this class",
                actions2.hideClassOption.getIcon(), lv);
        hideOtherClasses = new OpenPreviousAction(this, "Hide other classes",
                actions2.hideOtherClassesOption.getIcon(), lv);

        showOnlyPackage = new OpenCurrentAction(this, "Show only package",
                actions2.hideOtherPacksOption.getIcon(), lv);
        
        hidePackageAndChildren = new OpenFileAction(this, "Hide this package and children",
                actions2.hidePackAndChildrenOption.getIcon(), lv);
        showPackageAndChildren = new OpenFileNewTabAction(this, "Show this package and children",
                actions2.showPackAndChildrenOption.getIcon(), lv);

        // Packages
        IconButton selectIcon = app.getEditMenu().getDeltaTimeOption();

        ActionMenuItem hidePackageExceptChildrenUI = new ActionMenuItem(hidePackageExceptChildren,
                actions2.hidePackOption.getHoverIcon());

        ActionMenuItem hideClassUI = new ActionMenuItem(hideClass,
                actions2.hideClassOption.getHoverIcon());
        ActionMenuItem showOnlyPackageUI = new ActionMenuItem(showOnlyPackage,
                actions2.hideOtherPacksOption.getHoverIcon());
        ActionMenuItem hideOtherClassesUI = new ActionMenuItem(hideOtherClasses,
                actions2.hideOtherClassesOption.getHoverIcon());

        ActionMenuItem hidePackageAndChildrenUI = new ActionMenuItem(hidePackageAndChildren,
                actions2.hidePackAndChildrenOption.getHoverIcon());
        ActionMenuItem showPackageAndChildrenUI = new ActionMenuItem(showPackageAndChildren,
                actions2.showPackAndChildrenOption.getHoverIcon());

        // Reuses the edit menu button's own action, so enabling or disabling one also affects the
        // other.
        ActionMenuItem selectIconUI = new ActionMenuItem(selectIcon.getAction(),
                selectIcon.getHoverIcon());

        // Show/Hide Packages
        IconButton showHideIcon = UiHelper.itemIcon("packages");
        JMenu showHideMenu = new IconMenu("Show/Hide package...", showHideIcon.getIcon(),
                showHideIcon.getHoverIcon());

        // Assemble menu
        super.add(gotoStartUI);
        super.add(gotoEndUI);
        super.addSeparator();

        super.add(selectIconUI);
        super.addSeparator();

        super.add(hideClassUI);
        super.add(hideOtherClassesUI);

        super.add(showHideMenu);
        // Only the four package actions go into the submenu; the two class actions stay on the top
        // level.
        showHideMenu.add(hidePackageExceptChildrenUI);
        showHideMenu.add(showOnlyPackageUI);
        showHideMenu.add(hidePackageAndChildrenUI);
        showHideMenu.add(showPackageAndChildrenUI);

        super.addSeparator();
        // The third search action is placed last, after a separator, apart from the first two.
        super.add(gotoMarkUI);
    }

    final void updateActions() {
        updateActions(this);
    }

    final LogTreeNode getSelection() {
        return getSelectedPackageNode(this);
    }

    final LogTreeNode getPrevious() {
        return getSelectedClassNode(this);
    }

    // Package actions need exactly one selection, class actions also need the class option
    static void updateActions(TreePopupMenu menu) {
        // Counts the main window's selection, not the rows selected in this table.
        boolean single = menu.app.getSelectionCount() == 1;
        menu.hidePackageExceptChildren.setEnabled(single);
        menu.showOnlyPackage.setEnabled(single);
        menu.hidePackageAndChildren.setEnabled(single);
        menu.showPackageAndChildren.setEnabled(single);

        // Recomputed on each call, so a change to AppConfig.showClasses applies the next
        // time.
        boolean classActions = single && AppConfig.showClasses;
        menu.hideClass.setEnabled(classActions);
        menu.hideOtherClasses.setEnabled(classActions);
    }

    static LogTreeNode getSelectedClassNode(TreePopupMenu menu) {
        int[] selectedRows = menu.table.getSelectedRows();

        // With no selected row there is no emitter to look up, so null is returned and callers
        // must handle it.
        if (selectedRows.length == 0) {
            return null;
        }

        // Column -1 is passed to get the whole LogEntry that the cast needs; when several rows are
        // selected only the first counts.
        LogEntry entry = (LogEntry)menu.table.getValueAt(selectedRows[0], -1);

        // The emitter is looked up as a class node in the log view; getSelectedPackageNode does
        // the same lookup for its package node.
        return menu.app.getLogView().findClassNode(entry.getEmitter());
    }

    static LogTreeNode getSelectedPackageNode(TreePopupMenu menu) {
        int[] selectedRows = menu.table.getSelectedRows();

        if (selectedRows.length == 0) {
            return null;
        }

        LogEntry entry = (LogEntry)menu.table.getValueAt(selectedRows[0], -1);

        return menu.app.getLogView().findPackageNode(entry.getEmitter());
    }
}
