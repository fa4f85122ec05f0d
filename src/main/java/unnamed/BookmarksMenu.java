/*
 * Builds the Bookmarks menu from actions that each take this menu as owner and the plain icon of
 * an IconButton, while the matching menu item takes that button's hover icon. Items form three
 * groups: bookmarking the current file or all files, the bookmarks and workspaces dialogs, then
 * import, export and delete of bookmarks. populate sets the enabled state of the two bookmarking
 * actions from the controller's state each time it runs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

// The "Bookmarks" menu of the main window
public final class BookmarksMenu extends PopulatingMenu
{	
	private AbstractAction bookmarksAction;
	private AbstractAction bookmarkFileAction;
	private AbstractAction bookmarkAllAction;

	private ActionMenuItem bookmarksItem;
	private ActionMenuItem bookmarkFileItem;
	private ActionMenuItem bookmarkAllItem;

	private IconButton bookmarksOption;
    private IconButton bookmarkFileOption = UiHelper.itemIcon("bookmark_file");
    private IconButton bookmarkAllOption = UiHelper.itemIcon("bookmark_all_files");
	
    // Creates the menu
	public BookmarksMenu(MainWindow controller)
	{
	    super("Bookmarks", KeyEvent.VK_B, controller);
	    // Assigned here rather than at its declaration, but still before bookmarksAction below
	    // reads its icon; the other two icon fields are set by their initializers before this body
	    // runs.
	    bookmarksOption = UiHelper.itemIcon("bookmarks");
	    
        // Create actions
        bookmarkFileAction = new UCommandAction(this, "Bookmark file", bookmarkFileOption.getIcon());
        bookmarkAllAction = new VCommandAction(this, "Bookmark all files...", bookmarkAllOption.getIcon());
        bookmarksAction = new TCommandAction(this, "Bookmarks...", bookmarksOption.getIcon());
        
        // Create menu items
        bookmarkFileItem = new ActionMenuItem(bookmarkFileAction, KeyEvent.VK_B, bookmarkFileOption.getHoverIcon());
        // All three bookmark shortcuts use B: Shift+B here, Ctrl+Shift+B for all files and Ctrl+B
        // for the bookmarks dialog.
        bookmarkFileItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.SHIFT_DOWN_MASK));
        bookmarkAllItem = new ActionMenuItem(bookmarkAllAction, KeyEvent.VK_W, bookmarkAllOption.getHoverIcon());
        bookmarkAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
        bookmarksItem = new ActionMenuItem(bookmarksAction, KeyEvent.VK_M, bookmarksOption.getHoverIcon());
        bookmarksItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK));
        
        // Add menu items to the menu
        add(bookmarkFileItem);
		add(bookmarkAllItem);
		addSeparator();
        add(bookmarksItem);
        add(new ActionMenuItem(new AbstractAction("Workspaces...", SourceTree.workspaceIcon)
        {
            public void actionPerformed(ActionEvent e)
            {
                // Reaches the session manager through the controller at click time and opens its
                // export dialog for workspaces.
                getController().getSessionManager().showExportDialog();
            }
        }, KeyEvent.VK_S, SourceTree.workspaceIcon));

        // Bookmarks to and from a file, and all deleted
        IconButton importOption = UiHelper.itemIcon("import");
        IconButton exportOption = UiHelper.itemIcon("export");
        IconButton clearOption = UiHelper.itemIcon("delete");
        addSeparator();
        // These three items get a mnemonic and a hover icon but no accelerator.
        add(new ActionMenuItem(new ImportBookmarksAction(this, "Import bookmarks...", importOption.getIcon()), KeyEvent.VK_I, importOption.getHoverIcon()));
        add(new ActionMenuItem(new ExportBookmarksAction(this, "Export bookmarks...", exportOption.getIcon()), KeyEvent.VK_E, exportOption.getHoverIcon()));
        add(new ActionMenuItem(new ClearBookmarksAction(this, "Delete all bookmarks...", clearOption.getIcon()), KeyEvent.VK_D, clearOption.getHoverIcon()));
	}

	// Handle menu selection
	@Override
	public final void populate()
	{
        // Count non-empty tabs
        int nbrTabs = 0;
        // Null slots in the tab array are skipped, so tabs [a, null, b] count as 2.
        for(FileContext tab: controller.getTabs()) if(tab != null) nbrTabs ++;
        
        // Enable or disable bookmark action based on state
        boolean loaded = controller.isCurrentLoaded();
        // Bookmarking one file needs the current file to be loaded.
        bookmarkFileAction.setEnabled(loaded);
        // Bookmarking all files needs at least two open tabs: the example above enables it, a
        // single tab does not.
        bookmarkAllAction.setEnabled(nbrTabs >= 2);
	}

    // Get "Bookmark file" action
    public final AbstractAction getBookmarkFileAction()
    {
        // Returns the same instance the menu item uses, so anything bound to it follows the
        // enabled state set by populate.
        return bookmarkFileAction;
    }
}
