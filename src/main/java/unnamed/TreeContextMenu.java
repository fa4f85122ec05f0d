/*
 * Builds the popup menu for the package tree of a FileSource: eight actions, each labelled in HTML
 * with an optional grey shortcut hint, are paired with icon buttons and added in three groups
 * split by two separators. updateVisibility shows or hides items according to whether the first
 * selected node is a class, whether it has children and whether only the root is selected.
 * getSelectedNode resolves the first selected row to its LogTreeNode. The go-to-first icon comes
 * from the owner view's toolbar, so that view must be reachable from the target at construction.
 */
package unnamed;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import com.tortaria.logmx.business.LogTreeNode;

// Context menu in pack navigator tree
public final class TreeContextMenu extends EscClosingPopupMenu
{
    /**
     * Package-visible. getSelectedNode reads the selection of this tree.
     */
    FileSource menuTarget = null;

	// Options
	public IconButton hidePackOption = UiHelper.itemIcon("hide_pack");
    private IconButton showPackExceptChildrenOption = UiHelper.itemIcon("show_pack_except_children");
    public IconButton hidePackAndChildrenOption = UiHelper.itemIcon("hide_pack_and_children");
    public IconButton showPackAndChildrenOption = UiHelper.itemIcon("show_pack_and_children");
    public IconButton hideOtherPacksOption = UiHelper.itemIcon("hide_other_packs");
    public IconButton hideOtherClassesOption = UiHelper.itemIcon("hide_other_classes");
    public IconButton hideClassOption = UiHelper.itemIcon("hide_class");
    private IconButton expandAllOption = UiHelper.itemIcon("expand_all");
    private IconButton collapseAllOption = UiHelper.itemIcon("collapse_all");
    /**
     * Set in the constructor from the target view's toolbar, so the menu reuses that toolbar
     * button's icons.
     */
    private IconButton goToFirstOption;
	
	// Menu items
	private ActionMenuItem hidePackItem;
	private ActionMenuItem showPackItem;
    private ActionMenuItem showOnlyPackItem;
    private ActionMenuItem hideOtherClassesItem;
    private ActionMenuItem showOnlyPackAndChildrenItem;
    private ActionMenuItem expandAllItem;
	private ActionMenuItem collapseAllItem;
    private ActionMenuItem goToFirstItem;
	
	/**
	 * Kept as fields because updateVisibility toggles separator1; separator2 is never hidden
	 * there.
	 */
	private JPopupMenu.Separator separator1 = null;
    private JPopupMenu.Separator separator2 = null;

	// Create the menu
	public TreeContextMenu(FileSource target)
	{
        super();
        // Stored before the next line, which reaches the toolbar through this target's owner view.
        menuTarget = target;
        
        // Must precede goToFirstAction below, which reads this button's icon.
        goToFirstOption = menuTarget.getOwnerView().getToolBar().goToFirstOption;

    	// Create actions
        AbstractAction expandAllAction = new OpenAction(this, formatLabel("Expand all", "Shift"), expandAllOption.getIcon());
        AbstractAction collapseAllAction = new RemoveAction2(this, formatLabel("Collapse all", "Shift"), collapseAllOption.getIcon());
        AbstractAction hidePackAction = new FourthOptionAction(this, formatLabel("Hide package except children", "Ctrl"), hidePackOption.getIcon());
        AbstractAction showPackAction = new ThirdOptionAction(this, formatLabel("Show package except children", "Ctrl"), showPackExceptChildrenOption.getIcon());
        AbstractAction showOnlyPackAction = new SecondOptionAction(this, formatLabel("Show only package", "Ctrl+Shift"), hideOtherPacksOption.getIcon());
        // A null shortcut adds no hint, so this label is plain HTML text; the same holds for go to
        // first entry.
        AbstractAction showOnlyPackAndChildrenAction = new FirstOptionAction(this, formatLabel("Show only package and children", null), showPackAndChildrenOption.getIcon());
        AbstractAction hideOtherClassesAction = new FifthOptionAction(this, formatLabel("Hide other classes", "Ctrl+Shift"), hideOtherClassesOption.getIcon());
        AbstractAction goToFirstAction = new CopyAction(this, formatLabel("Go to first entry", null), goToFirstOption.getIcon());

        // Create menu items
        hidePackItem = new ActionMenuItem(hidePackAction, hidePackOption.getHoverIcon());
        showPackItem = new ActionMenuItem(showPackAction, showPackExceptChildrenOption.getHoverIcon());
        showOnlyPackItem = new ActionMenuItem(showOnlyPackAction, hideOtherPacksOption.getHoverIcon());
        hideOtherClassesItem = new ActionMenuItem(hideOtherClassesAction, hideOtherClassesOption.getHoverIcon());
        showOnlyPackAndChildrenItem = new ActionMenuItem(showOnlyPackAndChildrenAction, showPackAndChildrenOption.getHoverIcon());
        expandAllItem = new ActionMenuItem(expandAllAction, expandAllOption.getHoverIcon());
        collapseAllItem = new ActionMenuItem(collapseAllAction, collapseAllOption.getHoverIcon());
        goToFirstItem = new ActionMenuItem(goToFirstAction, goToFirstOption.getHoverIcon());

        // Group separators
        separator1 = new JPopupMenu.Separator();
        separator2 = new JPopupMenu.Separator();
        
        // Add items to menu
        add(showOnlyPackItem);
        add(showOnlyPackAndChildrenItem);
        add(hidePackItem);
        add(showPackItem);
        add(hideOtherClassesItem);
        add(separator1);
        add(expandAllItem);
        add(collapseAllItem);
        add(separator2);
        add(goToFirstItem);
	}

    // Format menu labels
	private static String formatLabel(String label, String shortcut)
	{
	    // Generate shortcut as text
	    String shortcutText = "";
	    // Example: ("Expand all", "Shift") yields <HTML>, Expand all, four non-breaking spaces and
	    // a small grey italic (Shift), then </HTML>; the <HTML> prefix makes Swing render the
	    // label as HTML.
	    if(shortcut != null) shortcutText = "&nbsp;&nbsp;&nbsp;&nbsp;<FONT color=\"#808080\" size=\"-2\"><I>(" + shortcut + ")</I></FONT>";
	    
	    // Build HTML text
	    return "<HTML>" + label + shortcutText + "</HTML>";
	}
	
	// Updates visibility of menu items based on attributes of selected elements
	public final void updateVisibility(boolean firstIsClass, boolean firstHasChild, boolean onlyRootSelected)
	{
        // A class as first node shows only hideOtherClassesItem among these; a package shows the
        // two show-only items, exactly one of hidePack (has children) or showPack (no children),
        // and expand, collapse and separator1 unless only the root is selected. goToFirstItem and
        // separator2 keep their state.
        showOnlyPackItem.setVisible(!firstIsClass);
        showOnlyPackAndChildrenItem.setVisible(!firstIsClass);
        hidePackItem.setVisible(!firstIsClass && firstHasChild);
        showPackItem.setVisible(!firstIsClass && !firstHasChild);
        expandAllItem.setVisible(!firstIsClass && !onlyRootSelected);
        collapseAllItem.setVisible(!firstIsClass && !onlyRootSelected);
        separator1.setVisible(!firstIsClass && !onlyRootSelected);
        hideOtherClassesItem.setVisible(firstIsClass);
	}

	// Get the tree element at the first selected row
	static LogTreeNode getSelectedNode(TreeContextMenu menu)
	{
	    // Expects at least one selected row and uses the first; getPathForRow gives null for a row
	    // outside the tree's visible rows, and then null is returned.
	    int row = menu.menuTarget.getSelectionRows()[0];
	    TreePath path = menu.menuTarget.getPathForRow(row);
	    // The last path component is cast to LogTreeNode, so nodes on this path must be of that
	    // type.
	    if(path != null) return (LogTreeNode)path.getLastPathComponent();
	    return null;
	}
}
