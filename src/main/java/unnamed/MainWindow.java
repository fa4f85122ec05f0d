package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.CommandLineRunner;
import com.tortaria.logmx.Splash;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.EntryStats;
import com.tortaria.logmx.business.LevelGroup;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.LoadProgressListener;
import com.tortaria.logmx.mgr.LogFileLoader;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;
import com.tortaria.logmx.mgr.managers.ExportFileManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.MergeFileManager;
import com.tortaria.logmx.mgr.managers.SearchFileManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Main application frame. Each open tab is one FileContext. tabList is indexed by tab id and keeps
 * null slots for closed tabs.
 */
public final class MainWindow extends JFrame
{
	/** Current tab being displayed */
	FileContext currentTab = null;
	
	/** Tab FileContext cache */
	private List<FileContext> 		tabList = new ArrayList<FileContext>();
	
	/** The FileContext tabs */
	TabBar 							tabBar = null;
	
	// -- MAIN DISPLAY COMPONENTS --
	
	/** Switches between the source views */
	private CardLayout 				contentLayout = null;
	
	/** Parent of the source views */
	private JPanel 	contentPanel = null;
	
	/** Switches between the tab panels */
	private CardLayout 				panelLayout = null;
	
	/** Parent of the tab panels */
	private JPanel 	tabPanels = null;
	
	/** Vertical scroll value saved before a reload */
	private int 					savedScrollValue = -1;
	
	/** Loading state flag */
	private boolean 				loading = false;
	
	/** Refresh state flag */
	private boolean 				reloading = false;
	
	/** The bottom split pane */
	JSplitPane 					lowerSplit = null;
	
	/** The top split pane */
	JSplitPane 					upperSplit = null;
	
	/** Status line label */
	JLabel 					statusLabel = null;
	
	/** Extra label */
	private JLabel 					extraLabel = null;
	
	/** List selected items label */
	private JLabel 					selectionLabel = null;
	
	/** Status line progress bar */
	JProgressBar 					progressBar = null;
	
	/** Current load progress listener */
	LoadProgressListener	loadTask = null;
	
	/** The filter bar */
	private FilterBar 			filterBar = null;
	
	/** The level selection list */
	LevelTable 			entryTable = null;
	
	/** The toolbar */
	private MainToolBar 				toolbar = null;
	
	/** The file info bar */
	private PathTextField 		fileInfoBar = null;
	
	/** The file menu */
	private FileActions 		fileMenu = null;
	
	/** The search menu */
	private ActionsContext 		searchMenu = null;
	
	/** The edit menu */
	private ToolsMenu 				editMenu = null;
	
	/** The tools menu */
	private BookmarksMenu 				toolsMenu = null;
	
	/** The log file list menu */
	private WindowMenu 			windowMenu = null;
	
	/** The help menu */
	private HelpMenu 			helpMenu = null;

	/** The message text area */
	private ActionSpec messageBar = null;
	
	/** Set when the view may be refreshed */
	private boolean 				ready = true;
	
	
	
	private static ExportDialog	aboutDialog = null;
	
	
	
	/** The one and only singleton instance */
	private static MainWindow 		instance = null;
	
	
	/** The controller */
	private LogViewController 	sessionManager = null;
	
	
	/** The active filter */
	private Workspace 				activeFilter = null;

	
	
	// -- MISC --
	
	/** Preferred height of the level list */
	public int 						listHeight = 100;
	
	// -- STATIC OBJECTS --
	
	/** Tab border */
	private static Border tabBorder = BorderFactory.createLineBorder(TabBar.BORDER_COLOR, 2);
	
	/** Level list row height */
	private static int rowHeight = 19;
	
	/** Synchronization lock */
	final static Object 			refreshLock = new Object();

	/** Synchronization lock held while stopping the load task */
	final static Object 			loadLock = new Object();
	
	/** Synchronization lock */
	final static Object 			sessionLock = new Object();

	/** Default window bounds */
	public static final Rectangle DEFAULT_BOUNDS = new Rectangle(80, 80, 1024, 768);


	/**
	 * Constructor, builds the UI and reads last application configuration
	 */
	public MainWindow()
	{
		super("LogMX");
		// create controller
		sessionManager = new LogViewController(this);
		// Published before any component is built, so anything calling getInstance() during
		// construction sees null fields.
		instance = this;
		
		// create components
		contentLayout = new CardLayout();
		contentPanel = new JPanel(contentLayout);

		panelLayout = new CardLayout();
		tabPanels = new JPanel(panelLayout);

		// contentPanel, tabPanels and tabBar must exist before the createTab call below, which
		// adds the empty tab's cards to the two panels.
		tabBar = new TabBar(this);
	
		// create empty FileContext
		currentTab = createTab(null, EntryType.TYPE_EMPTY);
		
		// create menus before toolbar 
		messageBar = new ActionSpec(this);
		fileMenu = new FileActions(this);
		searchMenu = new ActionsContext(this);
		editMenu = new ToolsMenu(this);
		toolsMenu = new BookmarksMenu(this);
		windowMenu = new WindowMenu(this);
		helpMenu = new HelpMenu(this);

		JMenuBar menuBar;
		
		// create menu bar & add menus
		menuBar = new JMenuBar();
		menuBar.setPreferredSize(new Dimension(600, 24));
		menuBar.add(fileMenu);
		menuBar.add(searchMenu);
		menuBar.add(editMenu);
		menuBar.add(toolsMenu);
		menuBar.add(windowMenu);
		menuBar.add(helpMenu);

		// create toolbar
		toolbar = new MainToolBar(fileMenu, searchMenu, editMenu);
		fileInfoBar = toolbar.getPathField();
		JPanel wrapper;
		
		// add upper panel components
		wrapper = new JPanel(new BorderLayout(0, 0));
		wrapper.add(tabBar, BorderLayout.NORTH);
		wrapper.add(tabPanels, BorderLayout.CENTER);
		upperSplit = new UpperSplitPane(this, JSplitPane.VERTICAL_SPLIT, wrapper, messageBar);
		upperSplit.setContinuousLayout(true);
		upperSplit.setBorder(null);
		upperSplit.setOneTouchExpandable(true);
		upperSplit.setResizeWeight(1);
		
		// add listener to divider
		upperSplit.addPropertyChangeListener(
				JSplitPane.DIVIDER_LOCATION_PROPERTY,
				new UpperDividerListener(this));
	
		// let splash draw spinner
		Splash.drawSpinnerFrame2();

		// create tools & status panel
		filterBar = new FilterBar(this);
		java.util.List list = LogLevels.groupByLevel();
		// create entry list
		entryTable = new LevelTable(list, AppConfig.currLevel);
		// The first empty tab is created before entryTable exists, so createTab skipped its level
		// flags. They are filled in here instead.
		currentTab.selectedFlags = entryTable.getSelectedFlags();
		
		// add listener
		entryTable.addSelectionListener(new LevelSelectionListener(this));
		JScrollPane levelScroll;
		levelScroll = new JScrollPane(entryTable);
		levelScroll.setBorder(null);
		// lowerSplit is still null here, so only the preferred size is set.
		updateListSize(list);
		
		// setup left panel
		JPanel center = new JPanel(new BorderLayout());
		center.add(filterBar, BorderLayout.NORTH);
		// add data panel
		center.add(contentPanel, BorderLayout.CENTER);
		// assemble left panel
		center.add(levelScroll, BorderLayout.SOUTH);
		
		// assemble whole panel
		lowerSplit = new LowerSplitPane(this, JSplitPane.HORIZONTAL_SPLIT, center, upperSplit);
		lowerSplit.setContinuousLayout(true);
		lowerSplit.setOneTouchExpandable(true);
		// add listener to divider
		lowerSplit.addPropertyChangeListener(
				JSplitPane.DIVIDER_LOCATION_PROPERTY,
				new LowerDividerListener(this));
		
		// let splash draw spinner
		Splash.drawSpinnerFrame3();

		// setup status bar
		Color background = new JLabel("").getBackground();
		// Bevel colours come from a plain label's background, so the status bar follows the look
		// and feel.
		BevelBorder border = new BevelBorder(BevelBorder.LOWERED, background, background.brighter(), background.darker(),
				background);
		CompoundBorder border1 = new CompoundBorder(border, new EmptyBorder(1, 2, 1, 2));
		
		// create labels and components
		statusLabel = new StatusLabel(this);
		statusLabel.setBorder(border1);
		extraLabel = new JLabel("     ");
		extraLabel.setBorder(border1);
		selectionLabel = new JLabel("     ");
		selectionLabel.setBorder(border1);
		
		// Must come before the progress bar is created, because Swing reads these defaults when
		// the bar's UI is installed.
		UIManager.put("ProgressBar.selectionForeground", new Color(68, 120, 160));
		UIManager.put("ProgressBar.selectionBackground", new Color(68, 120, 160));
		
		Dimension dimension = new Dimension(100, 10);
		// configure progress bar
		progressBar = new JProgressBar();
		progressBar.setBorder(border);
		progressBar.setStringPainted(true);
		progressBar.setVisible(false);
		progressBar.setForeground(new Color(158, 200, 232));
		progressBar.setMaximumSize(dimension);
		progressBar.setMinimumSize(dimension);
		progressBar.setPreferredSize(dimension);
		
		JPanel statusBar;
		
		// assemble the whole status bar
		statusBar = new JPanel();
		statusBar.setBorder(new EmptyBorder(2, 2, 1, 2));
		UiHelper.gridLayout(statusBar, new Component[] { statusLabel, progressBar, extraLabel, selectionLabel }, 0);
		
		// add components to window
		getContentPane().add(toolbar, BorderLayout.NORTH);
		getContentPane().add(lowerSplit, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		
		// add window listener
		addWindowListener(new WindowCloseListener(this));
		addWindowListener(new StartupListener(this));
		
		// apply settings from config
		MainWindow window;
		
		// apply bounds
		window = this;
		// fitToScreen changes and returns the rectangle it is given. It makes no copy.
		window.setBounds(fitToScreen(AppConfig.windowBounds));
		// Maximized state is applied after the normal bounds, so those bounds are still what
		// getBounds saves at exit.
		if(AppConfig.windowState == Frame.MAXIMIZED_BOTH)
			GuiUtils.applyFrameBounds(window);
		window.lowerSplit.setDividerLocation(AppConfig.leftSplitPos);
		window.upperSplit.setDividerLocation(AppConfig.rightSplitPos);
		
		window.filterBar.reset();
		
		if(AppConfig.showMemStatusPanel) {
			// create memory status panel
			ExtraPanel extra = ExtraPanel.create(window);
			window.toolbar.setExtraPanel(extra);
			extra.setFloating(!AppConfig.attachMemStatusPanel);
		}
		updateStatus(currentTab);
		updateSelection();
		SearchManager.getInstance().updateStatus();
		
		// reset menu states
		refreshActions();

		UiHelper.bindEscapeKey(getRootPane(), new RefreshAction6(this));

		// install file drop listener
		FileDropListener dropListener = FileDropListener.getInstance(this);
		// Files can be dropped on any of these components, and all of them share one listener.
		new DropTarget(toolbar, dropListener);
		new DropTarget(fileInfoBar, dropListener);
		new DropTarget(tabBar, dropListener);
		new DropTarget(messageBar.getComponent(), dropListener);
		new DropTarget(entryTable, dropListener);
		
		// Delays are in milliseconds: tooltips appear after 450 ms and disappear after 5 s.
		ToolTipManager.sharedInstance().setInitialDelay(450);
		ToolTipManager.sharedInstance().setDismissDelay(5000);
		ToolTipManager.sharedInstance().setReshowDelay(300);
		
		GuiUtils.setAppIcons(this);
		// handle closing internally
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setJMenuBar(menuBar);
		
		// show window (if not in console mode)
		setVisible(!CommandLineRunner.getInstance().isConsoleMode());
		
		// deferred layout restore
		SwingUtilities.invokeLater(new LayoutRestorer(this));
	}

	/**
	 * Updates all action's enabled state to current context
	 */
	private void refreshActions()
	{
		// refresh all action states
		fileMenu.populate();
		searchMenu.populate();
		editMenu.populate();
		toolsMenu.populate();
		windowMenu.populate();
		toolbar.refreshLoadButton();
	}

	/**
	 * Saves application config and exits
	 */
	public final void saveAndExit()
	{
		// check save
		if(!sessionManager.confirmExit())
			return;

		// save config
		MainWindow window;
		window = this;
		// Saved before exiting. If confirmExit declines, nothing is stored and the application
		// keeps running.
		AppConfig.windowBounds = getBounds();
		AppConfig.windowState = window.getExtendedState();
		AppConfig.leftSplitPos = window.lowerSplit.getDividerLocation();
		AppConfig.rightSplitPos = window.upperSplit.getDividerLocation();
		AppConfig.currLevel = window.entryTable.getCurrentLevel();
		AppConfig.saveConfiguration();
		// exit application
		System.exit(0);
	}

	/**
	 * Creates new tab instance
	 */
	public final FileContext createTab(String filename, EntryType type)
	{
		FileContext tab;
		JPanel layoutPanel;
		// Abbreviated to at most 45 characters. Merge tabs ignore it and are named by merge count.
		String shortName = TextUtils.abbreviateMiddle(TextUtils.getFileName(filename), 45);

		// set title rendering
		if(type == EntryType.TYPE_SEARCH_RESULT)
			shortName = "search:" + shortName;
		else if(type == EntryType.TYPE_EXPORT_RESULT)
			shortName = "export:" + shortName;
		else if(type == EntryType.TYPE_FILE_MERGE)
			shortName = "Merge#" + LogMerger.getMergeCount();
		
		
		// check if can reuse empty tab
		if((currentTab != null)&&(currentTab.isEmptyType())&&(filename != null))
		{
			// reuse current tab
			tab = currentTab;
			// reset fields
			tab.fileName = filename;
			// A reused empty tab keeps its id and its existing tabList slot, so it is not added to
			// the list again. layoutTab clears the welcome panel it was showing.
			tab.setType(type);
			tabBar.addTab(shortName, filename, tab.getId(), type);
			layoutTab(tab);
			tab.scrollPane.setBorder(null);
			// return tab
			return tab;
		}
		
		tab = new FileContext(filename,type);
		// create entry stats
		tab.entryStats = new EntryStats(this, tab);
		tab.source = new FileSource(this, tab);
			
		// create file view
		JScrollPane viewScroll = new JScrollPane(tab.source);
		// The card name is the tab id, but selectTab shows cards by list index, so this only works
		// while each tab's id equals its position in tabList.
		contentPanel.add(viewScroll, tab.getId() + "");
		tab.viewComponent = viewScroll;
		
		tab.view = new LogTable(this, tab);
		JScrollPane lineScroll = new JScrollPane(tab.view);
		tab.scrollPane = lineScroll;
		
		// create content panel & related components
		layoutPanel = new JPanel(new BorderLayout(0, 0));
		// create graph panel
		tab.owner = new GraphLocks(this);
		// The outline panel starts visible only when the outline option is on. Header and footer
		// panels start hidden.
		tab.owner.setVisible(AppConfig.entriesOutline);
		// create header panels
		tab.tableModel = new FilterOwner(false);
		tab.tableModel.setVisible(false);
		// create footer panels
		tab.settings = new ViewSettings(tab);
		tab.settings.setVisible(false);

		// assemble log file panel
		tab.panel = layoutPanel;
		tabPanels.add(layoutPanel, tab.getId() + "");
		// A tab without a file name gets no tab bar entry and shows the welcome panel. It is still
		// added to tabList.
		if(filename != null)
		{
			tabBar.addTab(shortName, filename, tab.getId(), type);
			
			layoutTab(tab);
		}
		else
		{
			// not viewing a specific file, force
			// application internal welcome panel
			layoutPanel.add(new WelcomePanel(), BorderLayout.CENTER);
		}

		// remove table scroll border
		lineScroll.setBorder(null);
		// apply drag and drop to each panel
		new DropTarget(layoutPanel, FileDropListener.getInstance(this));
		new DropTarget(tab.view, FileDropListener.getInstance(this));
		new DropTarget(tab.source, FileDropListener.getInstance(this));
		// init filters
		if(entryTable!=null)
			tab.selectedFlags = entryTable.getSelectedFlags();
		// add to file view references
		tabList.add(tab);
		return tab;
	}

	/**
	 * Assembles main "source+outline" panel
	 * @param tab
	 */
	private static final void layoutTab(FileContext tab)
	{
		JPanel layoutPanel = tab.panel;
		// removeAll allows layoutTab to be rerun on a tab already laid out, including a reused
		// empty tab.
		layoutPanel.removeAll();
		// add header panels
		layoutPanel.add(tab.tableModel, BorderLayout.NORTH);
		// add center panel
		layoutPanel.add(tab.scrollPane, BorderLayout.CENTER);
		layoutPanel.add(tab.owner, BorderLayout.EAST);
		// add footer panels
		layoutPanel.add(tab.settings, BorderLayout.SOUTH);
		// apply border around tab
		layoutPanel.setBorder(tabBorder);
	}

	/**
	 * Selects given tab
	 * @param index
	 */
	public final void selectTab(int index)
	{
		
		// refresh level list
		if(index != -1)
		{
			// switch file view
			currentTab = tabList.get(index);
			// Both card layouts switch together, so the list view and the source view always show
			// the same tab.
			contentLayout.show(contentPanel, index + "");
			panelLayout.show(tabPanels, index + "");
			// Each tab keeps its own level selection, which is pushed back into the shared level
			// list here.
			entryTable.setSelectedFlags(currentTab.selectedFlags);
		}
		else
		{
			// create new file view
			currentTab = createTab(null, EntryType.TYPE_EMPTY);
		}
		refreshActions();
		updateTitle(currentTab);
		updateFileInfo(currentTab);
		updateStatus(currentTab);
		SearchManager.getInstance().updateStatus();
		if(currentTab.isReady())
			updateSelection();
		// set focus
		if(currentTab.closed)
			currentTab.renderer.requestFocus();
		else currentTab.view.requestFocus();

		// update display if file was hidden
		if(currentTab.hidden){
			// A tab flagged hidden has its source view rebuilt the first time it is shown.
			refreshView(currentTab);
			currentTab.hidden = false;
		}

		// refresh find dialog if shown
		FindDialog2 findDialog;
		if((findDialog = FindDialog2.getInstance()) != null)
			if(findDialog.isVisible())
				findDialog.refreshEntries(currentTab, true);
	}

	/**
	 * Updates window title
	 * @param source 
	 */
	private void updateTitle(FileContext source)
	{
		String title = "LogMX";
		MainWindow mainWindow = this;
		if(isFileLoaded(currentTab))
		{
			title += " - [" + source.fileManager.getCurrentURL() + "]";
		}
		mainWindow.setTitle(title);
	}

	/**
	 * Updates the file info related to the given file view, file icon, 
	 * file verification
	 * @param tab
	 */
	public final void updateFileInfo(FileContext tab)
	{
		LogFileManager tabFile = tab.fileManager;
		String tabName = tab.fileName;
		// Without a manager, the tab's own file name is shown and used for the bookmark check.
		String filePath = tabFile != null ? tabFile.getCurrentURL() : tabName;
		// update file name and icon
		fileInfoBar.setFileIcon(MainWindow.getFileIcon(tab));
		fileInfoBar.setFilePath(filePath);
		// check if file is bookmarked
		boolean recent = false;
		Bookmark bookmark;
		// recent ends up true only when a bookmark's location equals the shown path exactly.
		for(Iterator iterator = AppConfig.bookmarks.iterator(); iterator.hasNext();) if(((Bookmark)(bookmark = (Bookmark)iterator.next())).getLocation().equals(filePath))
		{
			recent = true;
			break;
		}

		fileInfoBar.setBookmarked(recent);
	}
	
	/**
	 * Updates status label, on prefs option change
	 * @param tab 
	 */
	public final void updateStatus(FileContext tab)
	{
		MainWindow window = this;
		String msg = null;
		if(isFileLoaded(currentTab))
		{
			if(tab.fileManager instanceof SearchFileManager)
			{
				SearchFileManager searchManager = (SearchFileManager) tab.fileManager;
				msg = tab.entries.size() + " entries found for search \"" + searchManager.getSearchText()
						+ "\" in [" + searchManager.getSearchScope() + "] from \"" + searchManager.getSearchSource()
						+ "\"";
			}
			else if(tab.fileManager instanceof MergeFileManager)
			{
				MergeFileManager mergeFileMgr = (MergeFileManager) tab.fileManager;
				// update file count & total merged size
				msg = "<B>File merge:</B> "+ tab.entries.size() +" entries from "
						+mergeFileMgr.getFiles().size()+" files" + 
						", <B>total size:</B> " + TextUtils.formatFileSize(mergeFileMgr.getTotalSize(), true);
			}
			else
			{
				String fileFormatName = null;
				if(tab.fileParser == null)
				{
					fileFormatName = " N/A ";
				}
				else
				{
					fileFormatName = tab.fileParser.getSupportedFileType();
				}
				String encoding = "";
				// title holds the charset name stored by onLoadComplete, not a window title.
				if(tab.title != null)
					encoding = ", <B>encoding:</B> "+tab.title;
				String fileSizeStr = tab.fileLoader.getFormattedFileSize();
			    // The Date constructor takes milliseconds since the epoch, so getFileDate must
			    // return that.
			    Date lstModified = new Date(tab.fileLoader.getFileDate());
				msg = "<B>File loaded:</B> "+tab.entries.size()+" entries" + 
						", <B>format:</B> "+fileFormatName+", <B>size:</B> "+fileSizeStr+
						", <B>date:</B> "+lstModified+encoding;
			}
		}
		else if(tab.isEmptyType()||tab.isReady())
		{
			msg = "Ready";	
		}
		else msg = "<B><FONT color=\"#FF0000\">Invalid file</FONT></B>";
		window.statusLabel.setText(msg);
	}

	/**
	 * Removes tab state data
	 */
	private void clearTab(FileContext tab, boolean onlyData)
	{
		// clear tab view
		
		tab.lastEntry = null;
		if(tab.source != null)
			tab.source.clear();
		
		if(tab.view != null)
			tab.view.clearRows();
		
		if(tab.entries != null)
			tab.entries.clear();
		
		if(tab.filteredEntries != null)
			tab.filteredEntries.clear();
		
		if(tab.progressListener != null)
			tab.progressListener.close();
		
		if(tab.buffer != null)
			tab.buffer.clear();
		
		if(tab.owner != null)
			tab.owner.clear();
		
		if(tab.columnModel != null)
			tab.columnModel.stopThread();
		
		if(tab.renderer != null)
		{
			tab.renderer.setText("");
			tab.renderer.setText(null);
		}
		
		if(tab.fileLoader != null)
			tab.fileLoader.clearCache();
		
		if(tab.fileManager != null)
			tab.fileManager.releaseResources(onlyData);
		
		// clear marked lines
		if(tab.markedLines != null)
			tab.markedLines.clear();

		// clear other resources (if not only
		// clearing log data)
		if(!onlyData)
		{
			if(tab.settings != null)
			{
				tab.settings.release();
				tab.settings = null;
			}

			if(tab.logFileHandler != null)
			{
				tab.logFileHandler.release();
				tab.logFileHandler = null;
			}
		}
		
		// Entry stats survive a reload and are reset only for a fresh load or a close.
		if(!reloading)
		{
			// clear file entry stats
			tab.entryStats.reset();
		}
	}

	/**
	 * @return current tab file view
	 */
	public final FileSource getLogView()
	{
		return currentTab.source;
	}

	/**
	 * Rebuilds the source view of the given tab
	 * @param tab
	 */
	public final void refreshView(FileContext tab)
	{
		FileSource fileView;
		
		// setup display mode
		fileView = tab.source;
		fileView.setUpdating(false);
		if(MainWindow.isFileLoaded(tab))
		{
			for(Iterator iterator = tab.entries.iterator(); iterator.hasNext(); fileView.addEntry((LogEntry)iterator.next(), false, false));
			// prune empty packs if any
			if(AppConfig.foldEmptyPacks)
				fileView.foldEmptyPacks();
		
			// finishUpdate runs only when entries were added. endUpdate below always runs, even
			// for an empty or unloaded tab.
			fileView.finishUpdate();
		}
		fileView.endUpdate();
		// scroll using Invoke
		SwingUtilities.invokeLater(new RefreshTask3(this, fileView));
	}

	/**
	 * Updates display from current selected level list
	 * @param tab
	 * @param force
	 */
	public final void refreshEntries(FileContext tab, boolean force)
	{
		// disable refresh while loading
		if(!ready || !MainWindow.isFileLoaded(tab))
			return;

		// remove current elements
		tab.filteredEntries.clear();
		// apply entry filter
		filterEntries(tab.entries, tab);
		
		// update view
		tab.view.setRecords(tab.filteredEntries);
		// force also rebinds the table to the tab before its data is refreshed.
		if(force)
			tab.view.setSource(tab);
		tab.view.refreshData();

		// build graph panel
		if(AppConfig.entriesOutline)
			LogViewController.refreshGraph(tab);
	}
	
	/**
	 * Appends given items to the table content
	 * @param entries
	 * @param tab
	 */
	public final void appendEntries(List<LogEntry> entries, FileContext tab)
	{
		// The visible count before appending is where the new rows start. With 120 visible rows
		// and 5 passing entries, rows 120 to 124 are reported as inserted.
		int offset = tab.filteredEntries.size();
		
		// filter entries according to current level list
		filterEntries(entries, tab);
		// update filtered entries
		tab.view.fireRowsInserted(offset);
		// with auto scroll on, the newest entry is shown
		if(tab.autoScroll && !tab.filteredEntries.isEmpty())
			tab.view.scrollRectToVisible(tab.view.getCellRect(tab.filteredEntries.size() - 1, 0, true));
		
		// build graph panel
		if(AppConfig.entriesOutline)
			LogViewController.refreshGraph(tab);

		// the alerts that watch this file check each new entry
		for(LogEntry entry : entries)
			for(AlertRule alert : tab.bookmarks)
				AlertUtils.processAlert(entry, alert, tab);
	}
	
	/**
	 * Filters the given entries and appends them to the filtered entries
	 * list of the tab.
	 * @param entries
	 * @param tab
	 */
	private static void filterEntries(List<LogEntry> entries, FileContext tab)
	{
		// apply filters
		int msgCount = tab.filteredEntries.size();
		List filteredEntries = tab.filteredEntries;
		// Indexed by each entry's level index, so it must be at least as long as the largest index
		// in use.
		boolean[] entryTypeFilter = tab.selectedFlags;
		LogEntry entry;
		int sourceIndex = 0;
		// filter entry list
		for(Iterator iterator = entries.iterator(); iterator.hasNext();)
		{
			// filter matching
			if(entryTypeFilter[(entry = (LogEntry) iterator.next()).getLogLevel().level] && tab.entryStats.isSourceEnabled(entry.getEmitter()))
			{
				filteredEntries.add(entry);
				entry.setSourceIndex(msgCount++);
			}
			else entry.setSourceIndex(-1);
		}
		
		// apply search filter
		if(tab.modified)
			EntryFilter.applyFilter(tab.filteredEntries,
					tab.searchResults, true, tab.fileParser,
					tab.fileManager);
		
		Iterator iterator = tab.filteredEntries.iterator();
		iterator.hasNext();
		// clear marked lines cache
		tab.markedLines = null;
	}

	/**
	 * Updates list size
	 * @param levelsList 
	 */
	private void updateListSize(List<LevelGroup> levelsList)
	{
		// compute list height
		listHeight = rowHeight * levelsList.size();
		// 19 px per row, so 6 level groups give a 114 px high list.
		entryTable.setPreferredSize(new Dimension(100, listHeight));

		if(lowerSplit != null) {
			// force UI update
			int scrollVal;
			// Moving the divider by one pixel and back forces the split pane to lay out the new
			// list height. The final position is unchanged.
			lowerSplit.setDividerLocation(1+(scrollVal=lowerSplit.getDividerLocation()));
			lowerSplit.setDividerLocation(scrollVal);
		}
	}

	/**
	 * Reloads level list
	 */
	public final void reloadEntries()
	{
		// reload level model
		java.util.List list = LogLevels.groupByLevel();
		entryTable.setLevels(list);
		updateListSize(list);
	}
	
	/**
	 * Reloads the current file
	 */
	public final void refresh()
	{
		reloadFile(true);
	}
	
	private void reloadFile(boolean preserveScroll){
		FileContext tab = currentTab;
		
		// While a search is running, refresh only asks it to stop and does not reload.
		if(tab.searching)
		{
			// searching => stop search
			tab.logFileHandler.setStopRequested(true);
			return;
		}
		
		// check if file specified
		if((tab.fileName == null)||(tab.isEmptyType()))
			return;
		
		// check if reloading a local file which
		// does not exist anymore
		if(tab.fileManager instanceof LocalFileManager && 
				!new File(tab.fileName).exists())
		{
			// retrieve user confirmation for 
			// auto-close
			int result = Dialogs.askOkCancel(
					"Unable to refresh file \""+tab.fileName+
					"\", file has been deleted.\n"+
					"Do you want to close it ?", this);
			// 0 is the OK answer. Any other answer leaves the tab open.
			if(result == 0)
			{
				// confirm, close tab
				closeTab(tab);
			}
			return;
		}
		
		// Set before clearTab, so the entry stats are not reset and onLoadComplete keeps the
		// column layout and restores the scroll position. onLoadFinished clears it. The early
		// returns above leave it untouched.
		reloading = true;
		
		// save view state
		tab.markers = tab.source.getState();
		// Restored after the load by the deferred task in onLoadComplete.
		savedScrollValue = tab.scrollPane.getVerticalScrollBar().getValue();
		tab.source.restoreState();
		
		// disable refresh while reloading
		tab.setReady(false);
		// clear loaded data
		clearTab(tab, true);
		// restore view
		LogViewController.showTableView(tab);
		
		AutoRefreshRequest data = tab.dataModel;
		data.skipHeader = false;
		// The tab and its own request are passed back in, so prepareLoad reuses this tab.
		startLoad(tab.fileName, preserveScroll, tab, tab.dataModel);
	}

	/**
	 * Loads the files listed by the controller
	 */
	public final void reopenFiles()
	{
		loadFiles(sessionManager.getFileList(), null);
	}
	
	/**
	 * Loads the given files in a background thread
	 * @param filesToLoad 
	 * @param owner 
	 */
	public final void loadFiles(List<AutoRefreshRequest> 
	filesToLoad, CountDownLatch owner)
	{
		if(filesToLoad == null || filesToLoad.isEmpty())
			return;
		
		Runnable runnable;
		// The first request's merge mode decides for the whole batch, whether all files are merged
		// or each one is loaded on its own.
		AutoRefreshRequest mainReq = 
			filesToLoad.get(0);
		// check if should merge all files
		if(mainReq.mergeMode == 
			MergeMode.SPECIFIED_FILES || 
			mainReq.mergeMode == MergeMode.WITH_CURRENT)
		{
			runnable = new ReloadFilesTask(this, 
					filesToLoad, mainReq);
		}
		else
		{
			// load each file
			runnable = new FileReadingTask
			(this, filesToLoad);
		}
		SignallingRunnable wrapper = new SignallingRunnable(this, runnable, owner);
		// Loading runs off the event thread. The wrapper is passed the owner object.
		new Thread(wrapper, "LogMX_MultiLoadsThread").start();
	}

	/**
	 * Handles user opening file
	 */
	public final void openFile(String filesName)
	{
		startLoad(filesName, true, null, AutoRefreshRequest.create());
	}

	/**
	 * Commands background file loading
	 * @param filesName
	 * @param preserveScroll
	 * @param tab
	 * @param data
	 */
	final void startLoad(String filesName, boolean preserveScroll, FileContext tab, AutoRefreshRequest data)
	{
		// check if file specified
		if(filesName.trim().isEmpty())
		{
			Dialogs.showWarning("No file specified, please specify the filename to open.", this);
			return;
		}
		
		// Each load replaces the shared listener, so onLoadComplete and onLoadError act on the
		// most recent load.
		loadTask = new LoadProgressListener(1);
		// The progress thread is started before the loader thread.
		showProgress(filesName);
		
		FileReaderThread loader = new FileReaderThread(
				this, "LogMX_LoadThread",
				filesName, tab,
				data, preserveScroll);
		loader.start();
	}

	/**
	 * Creates the FileContext if needed
	 * @param filesName
	 * @param ownerTab 
	 * @param data 
	 * @throws Exception
	 */
	public final FileContext prepareLoad(String filesName, FileContext ownerTab, 
			AutoRefreshRequest data) throws Exception{
		
		loading = true;
		refreshActions();
		progressBar.setVisible(true);
		setCursor(GuiUtils.waitCursor);
		// Blocks refreshEntries until onLoadComplete or setRefreshEnabled turns it back on.
		ready = false;
		
		// A reload passes its own tab here, and opening a file passes null, which gets a new tab.
		FileContext tab = ownerTab != null ? 
				ownerTab : createTab(filesName, EntryType.TYPE_FILE);
		
		tab.fileLoader = new LogFileLoader();
		// On reload the tab keeps its existing manager. Only a first load or a load after an error
		// creates a new one.
		if(tab.fileManager == null)
			tab.fileManager = 
				LogFileManagerRegistry.getInstance().
					createManager(filesName);
		tab.dataModel = data;
		updateFileInfo(tab);
		
		tabBar.setTabIcon(tab.getId(), (ImageIcon)
				MainWindow.getFileIcon(tab));
		return tab;
				
	}
	
	public final void readFileEntries(FileContext tab, boolean preserveScroll)
		throws Exception{
		// monitor mode: the loader only finds the parser, the tail reads the entries
		if(tab.dataModel.optimizedLoading)
			tab.fileLoader.setReadLimit(tab.dataModel.bufferSize.sizeBytes);
		tab.entries = tab.fileLoader.loadFile(
				tab.fileManager, loadTask, 
				preserveScroll, tab.dataModel.encoding);
		tab.fileParser = tab.fileLoader.getParser();
		tab.closed = tab.fileLoader.isRawMode();
		if(tab.closed)
			sessionManager.showRawText(tab);
	}
	
	//load ended
	public final void onLoadComplete(FileContext tab, AutoRefreshRequest data) throws Exception{
		// set tab state as loaded
		tab.setReady(true);
		// ready must be true before refreshEntries, which returns without doing anything while it
		// is false.
		ready = true;
		refreshView(tab);
		// can now refresh
		refreshEntries(tab, true);
		synchronized(loadLock)
		{
			loadTask.setStopped(false);
		}
		// do not update column model when reloading
		if(!reloading)
		{
			// apply column layout
			tab.view.applyColumnLayout();
			sessionManager.moveToCriticalLevel(tab);
		}
		
		// refresh tab
		tabBar.stopLoading(tab.getId());
		
		// add this file to preferences list
		if(!(tab.fileManager instanceof SearchFileManager) && !(tab.fileManager instanceof ExportFileManager))
		{
			// add recent entry
			AppConfig.addRecentFile(tab.fileManager.getCurrentURL());
			// update recent menu
			fileMenu.updateFileActions();	
		}
	
		windowMenu.updateEnabledState();
		// Each load starts a new column model thread. clearTab stops the previous one through
		// stopThread.
		tab.columnModel = new ColumnModel(tab);
		tab.columnModel.setTabBar(tabBar);
		tab.columnModel.start();
		
		tabBar.selectTab(tab.getId());
		// reset focus to file view
		tab.view.requestFocus();
		// if not empty keep the parser as secondary parser
		if(!tab.entries.isEmpty())
			tab.secondaryParser = tab.fileParser;
		// The data parameter is the same request stored in tab.dataModel by prepareLoad.
		EncodingSettings enc = data.encoding;
		// store again encoding
		tab.selection = enc;
		if(enc != null)
		{
			// The charset is kept for the status line. The request is stored as tab.dataModel and
			// reused on reload, so its charset is cleared unless a specific encoding was chosen.
			tab.title = enc.charset;
			if(enc.encoding != EncodingMode.SPECIFIC_ENCODING)
				enc.charset = null;
		}
		
		if(reloading)
		{
			// restore scrolling
			int scroll = savedScrollValue;
			// Deferred so the scroll value is applied after the table has been laid out with the
			// new rows.
			SwingUtilities.invokeLater(
					new DeferredUpdateTask(this, tab, scroll));
		}
		
		// update status bar
		updateStatus(tab);
		updateTitle(tab);
		// refresh header panel
		tab.tableModel.refresh();
		tab.dirty = false;
		
		//refresh selection status
		sessionManager.refreshSelection();
		
		// add tail if needed
		if(AppConfig.alwaysAutoRefresh &&
				!data.skipHeader && 
				tab.fileManager.supportRandomAccess() && 
				tab.fileManager.supportHeaderReading())
		{
			sessionManager.startTail(currentTab, true);
		}
	}
	
	public final boolean onLoadError(Throwable loadError, FileContext tab)
	{
		loadTask.setStopped(false);
		// The manager is released and dropped, so the next prepareLoad for this tab creates a
		// fresh one through the registry.
		tab.fileManager.releaseResources(false);
		tab.fileManager = null;
		tab.setReady(false);
		
		// was thread interrupted ?
		if(loadError instanceof LoadCancelledException)
		{
			// in this case we just keep the current
			// status and don't need to warn the user through
			// a modal dialog
			statusLabel.setText("File load cancelled");
			// A cancelled load shows no dialog and returns false. Other errors return true after a
			// modal error dialog.
			return false;
		}
		
		// stop tab loading state
		tabBar.stopLoading(tab.getId());
		// show the failed tab, as onLoadComplete does, so it no longer shows the previous tab's entries
		tabBar.selectTab(tab.getId());
		// remove load icon
		tabBar.setTabIcon(tab.getId(), (ImageIcon)MainWindow.getFileIcon(tab));
		// setup error strings
		statusLabel.setText("<FONT color=\"red\"><B>Error while reading file \""+tab.fileName+"\"</B></FONT>");
		String message = "Error while reading file \""+
		TextUtils.wrapLines(tab.fileName, 90)+"\"";
		// add detailed info
		if(loadError instanceof OutOfMemoryError)
		{
			message += ":\n\nOut of memory: please increase the amount of RAM LogMX is allowed"+
				" to use\n(\"-Xmx\" option in \".bat\", \".sh\", or \".cfg\" LogMX start"+
					" file, depending on your OS and the way you start LogMX)";
		}
		else
		{
			// collect detailed info
			message += ".\n\n"+ TextUtils.describeError(loadError);
		}
		// display modal error
		Dialogs.showError(message, this);
		return true;
	}

	/**
	 * Performs post load finishing tasks
	 * @param tab
	 */
	public final void onLoadFinished(FileContext tab)
	{
		reloading = false;
		progressBar.setVisible(false);
		loadTask.finish();
		setCursor(GuiUtils.defaultCursor);
		loading = false;
		refreshActions();
		if(tab != null)
			tab.owner.repaint();
	}

	/**
	 * Cancels the current file loader
	 */
	public final void cancelSearch()
	{
		if(currentTab.fileLoader != null)
			currentTab.fileLoader.abortLoading();
	}

	/**
	 * Shows animated progress bar while loading a file
	 */
	public final void showProgress(String filesName)
	{
		FileLoadingThread progressThread = new FileLoadingThread(this, "LogMX_ProgressThread", filesName);
		progressThread.start();
	}

	/**
	 * @return the file icon associated with current file view
	 */
	private static Icon getFileIcon(FileContext tab)
	{
		LogFileManager file;
		if((file = tab.fileManager) != null)
			return file.getFileTypeIcon();
		// No icon for the empty tab. Any other tab without a manager, for example after a failed
		// load, shows the error icon.
		return tab.isEmptyType() ? null
				: MainToolBar.errorFileIcon;
		
	}

	/**
	 * Updates status bar items on list selection state
	 */
	public final void updateSelection()
	{
		int selCount = currentTab.view.getSelectedRowCount();
		MainWindow mainWindow = this;
		currentTab.lineCount = selCount;
		mainWindow.selectionLabel.setText(currentTab.
				lineCount + " entr" + ((currentTab.lineCount >= 2) ? "ies" : "y") + " selected");
		if(currentTab.lineCount != 0)
		{
			// The lead row supplies the entry shown in the message bar. Column -1 is how this
			// class asks the table for the whole LogEntry.
			int startRow = currentTab.view.getSelectionModel().getLeadSelectionIndex();
			// store last entry ref
			currentTab.lastEntry = (LogEntry) currentTab.view.getValueAt(startRow, -1);
			// update message bar
			messageBar.setMessage(currentTab.lastEntry.getMessage());
		}
		else
		{
			currentTab.lastEntry = null;
			messageBar.setMessage("");
		}

		// update menu states
		editMenu.updateEnabledState(true);
		searchMenu.updateEnabledState(true);
	}

	/**
	 * @return loading state
	 */
	public final boolean isCurrentLoaded()
	{
		return isFileLoaded(currentTab);
	}

	/**
	 * @param tab
	 * @return true if a file is loaded
	 */
	private static boolean isFileLoaded(FileContext tab)
	{
		if(tab.isEmptyType()||(!tab.isReady())) 
		{
			return false;
		}
		else return true;
	}

	/**
	 * Sets the refresh enabled state
	 */
	public final void setRefreshEnabled(boolean enabled)
	{
		ready = enabled;
	}

	/**
	 * Loads the settings into the options dialog and shows it
	 */
	public final void clearHistory()
	{
		OptionsDialog.getInstance().loadSettings();
		OptionsDialog.getInstance().show(null);
	}

	/**
	 * Close tab 
	 * @param index
	 */
	public final void closeTabAt(int index)
	{
		closeTab(tabList.get(index));
	}

	/**
	 * Close selected tabs
	 * @param indexes
	 */	
	public final void closeTabsByIndex(int[] indexes)
	{
		// All tabs are looked up before any is closed.
		FileContext tabs[] = new FileContext[indexes.length];
		for(int i = 0; i < indexes.length; i++){
			tabs[i] = tabList.get(indexes[i]);
		}
		closeTabs(tabs);
	}
	
	/**
	 * Close current tab
	 */
	public final void closeCurrentTab()
	{
		FileContext tab;
		MainWindow window = this;
		if((tab = window.currentTab) != null && !tab.isEmptyType())
			closeTab(tab);
	}

	/**
	 * Close tab
	 * @param tab
	 */
	public final void closeTab(FileContext tab)
	{
		closeTabs(new FileContext[]{tab});
	}

	/**
	 * Close tabs
	 * @param tabs
	 */
	private void closeTabs(FileContext tabs[])
	{
		FileContext tab = null;
		for(int i = 0; i < tabs.length; i++)
		{
			if((tab = tabs[i]) == null)
				continue;
			// A tab that is still loading has its loader stopped before its panels are removed.
			if(!tab.isReady()) //stop parsing
				if(tab.fileLoader != null)
					tab.fileLoader.abortLoading();
			// The slot is set to null rather than removed, so every later tab keeps its index and
			// its card names still match. Code walking tabList must skip null slots, as
			// getNonNullTabs does.
			tabList.set(tab.getId(), null);
			contentPanel.remove(tab.viewComponent);
			tabPanels.remove(tab.panel);
			windowMenu.updateEnabledState();
			messageBar.setMessage("");
			tab.tableModel.onTabClosed();
			// The name is cleared before clearTab, so a closed tab no longer counts as having a
			// file in reloadFile.
			tab.fileName = null;
			clearTab(tab, false);
			boolean last = (i == (tabs.length - 1));
			// Only the final removal in a batch is flagged as the last one.
			tabBar.removeTab(tab.getId(), last);
		}
	}

	/**
	 * Deletes and closes current file
	 */
	public final void deleteCurrentFile()
	{
		int option = Dialogs.askYesNoCancel("This operation will " +
				"delete file \"" + currentTab.fileName + "\" from disk.\n" +
						"Are you sure ?", this);
		// 0 is the Yes answer. The tab is closed only if the file was actually deleted.
		if(option == 0)
		{
			if(currentTab.fileManager.deleteFile())
				closeTab(currentTab);
			else 
				Dialogs.showError("Unable to remove log file, please " +
					"check that no process own this file.\n\nYou can " +
					"try to empty this file with \"Tools\" > \"Flush File\"", this);
		}
	}
	
	/**
	 * Empties current file
	 */
	public final void flushCurrentFile()
	{
		FileContext tab = currentTab;
		int option = Dialogs.askYesNoCancel("This operation will " +
				"empty file \"" + tab.fileName + "\".\n" +
						"Are you sure? (file will remain opened)", this);
		if(option == 0)
		{
			// flush file & reload it
			if(tab.fileManager.flushFile())
				if(!tab.searching)
					reloadFile(false);
		}
	}
	
	/**
	 * Checks if rectangle fits in the screen. If not
	 * adjust its dimensions to fix in the screen.
	 * If the rectangle is NULL, then returns a default
	 * bounds rectangle
	 * @param bounds
	 * @return  the fixed window bounds
	 */
	public static final Rectangle fitToScreen(Rectangle bounds)
	{
		Rectangle b = bounds;
		if(b==null)
			b = new Rectangle(DEFAULT_BOUNDS);
		Dimension d = TextUtils.getToolkit().getScreenSize();
		// fit X values
		if(b.x > d.width-200)
			b.x = d.width-200;
		
		if(b.y > d.height-200)
			b.y = d.height-200;
		
		if(b.x+b.width > d.width)
			b.width = d.width - b.x;

		if(b.y+b.height > d.height)
			b.height = d.height - b.y;

		return b;
	}
	
	/**
	 * Copy selected table items to system clip board
	 */
	public final void copySelectedEntries()
	{
		LogTable view;
		int rows[] = (view = currentTab.view).getSelectedRows();
		Object value = null;
		// Capacity is a guess of 50 characters per row. Rows are joined by newlines, with no
		// trailing newline.
		StringBuilder s = new StringBuilder(50 * rows.length);
		for(int i = 0; i < rows.length; i++)
		{
			value = view.getValueAt(rows[i], -1);
			s.append((LogEntry)value);
			if(i != (rows.length - 1))
				s.append('\n');
		}
		TextUtils.copyToClipboard(s.toString());
	}
	
	/**
	 * Copy selected table cells to system clip board
	 */
	public final void copySelectedCells()
	{
		LogTable view;
		int rows[] = (view = currentTab.view).getSelectedRows();
		int columns[] = view.getSelectedColumns();
		Object value = null;
		StringBuilder s = new StringBuilder(16 * rows.length);
		
		// single column
		if(columns.length == 1)
		{
			for(int i = 0; i < rows.length; i++)
			{
				value = view.getValueAt(rows[i], columns[0]);
				
				s.append(value == null ? "" : value);
				if(i != (rows.length - 1))
					s.append('\n');
			}
			// copy to clipboard
			TextUtils.copyToClipboard(s.toString());
		}
	}
	
	/**
	 * Shows the shared dialog, creating it on first use
	 */
	public final void showAbout()
	{
		// Created on first call and shared by all later calls through the static field.
		if(aboutDialog == null)
			aboutDialog = new ExportDialog(this);
		
		aboutDialog.showDialog();
	}

	/**
	 * @return the filtered list selected items
	 */
	public final List<LogEntry> getSelectedEntries()
	{
		List<LogEntry> entries = new ArrayList<LogEntry>();
		int rows[] = currentTab.view.getSelectedRows();
		for(int i = 0; i < rows.length; i++)
			entries.add((LogEntry) currentTab.view.getValueAt(rows[i], -1));
		return entries;
	}

	/**
	 * @return true if anything is selected in the log list
	 */
	public final boolean hasSelection()
	{
		// lineCount is only updated by updateSelection, so this reflects the last selection
		// update.
		return currentTab.lineCount >= 1;
	}

	/**
	 * Repaints all components
	 */
	public final void repaintAll()
	{
		// The filter bar is laid out again before repainting, so changed sizes take effect.
		filterBar.invalidate();
		filterBar.validate();
		filterBar.repaint();
		
		messageBar.refresh();
		
		entryTable.refresh();
		tabBar.refresh();
		for(Iterator iterator = getNonNullTabs().iterator(); iterator.hasNext();)
		{
			FileContext tab = (FileContext) iterator.next();
			tab.view.refresh();
			tab.source.refreshLayout();
		}
	}

	/**
	 * @return true if loading a file
	 */
	public final boolean isLoading()
	{
		return loading;
	}

	/**
	 * @return the list of the current entries
	 */
	public final List<LogEntry> getEntries()
	{
		return currentTab.entries;
	}

	/**
	 * @return the list of visible entries
	 */
	public final List<LogEntry> getVisibleEntries()
	{
		return currentTab.filteredEntries;
	}

	/**
	 * @return the entry table UI component
	 */
	public final LogTable getEntryTable()
	{
		return currentTab.view;
	}

	/**
	 * @return the file menu
	 */
	public final FileActions getFileMenu()
	{
		return fileMenu;
	}

	/**
	 * @return the search menu
	 */
	public final ActionsContext getSearchMenu()
	{
		return searchMenu;
	}

	/**
	 * @return the edit menu
	 */
	public final ToolsMenu getEditMenu()
	{
		return editMenu;
	}

	/**
	 * @return the tools menu
	 */
	public final BookmarksMenu getToolsMenu()
	{
		return toolsMenu;
	}

	
	/**
	 * @return the outline panel
	 */
	public final GraphLocks getSideBar()
	{
		return currentTab.owner;
	}

	/**
	 * @return selected entries count
	 */
	public final int getSelectionCount()
	{
		return currentTab.lineCount;
	}

	/**
	 * @return the application sole instance
	 */
	public static MainWindow getInstance()
	{
		return instance;
	}

	/**
	 * @return the level selection list
	 */
	protected final LevelTable getEntryList()
	{
		return entryTable;
	}

	/**
	 * @return the extra label
	 */
	public final JLabel getExtraLabel()
	{
		return extraLabel;
	}

	/**
	 * @return the application controller
	 */
	public final LogViewController getSessionManager()
	{
		return sessionManager;
	}

	/**
	 * @return the bottom split panel
	 */
	public final JSplitPane getLowerSplit()
	{
		return lowerSplit;
	}

	/**
	 * @return the top split panel
	 */
	public final JSplitPane getUpperSplit()
	{
		return upperSplit;
	}

	/**
	 * @return the current file manager
	 */
	public final LogFileManager getCurrentFile()
	{
		return currentTab.fileManager;
	}



	/**
	 * @return true if a file is in reloading mode
	 */
	public final boolean isReloading()
	{
		return reloading;
	}

	/**
	 * @return the toolbar
	 */
	public final MainToolBar getToolbar()
	{
		return toolbar;
	}

	/**
	 * @return the status bar label
	 */
	public final JLabel getStatusLabel()
	{
		return statusLabel;
	}

	/**
	 * @return the current tab
	 */
	public final FileContext getCurrentTab()
	{
		return currentTab;
	}

	/**
	 * @return the tab bar
	 */
	public final TabBar getTabBar()
	{
		return tabBar;
	}

	/**
	 * @return the log file list menu
	 */
	public final WindowMenu getWindowMenu()
	{
		return windowMenu;
	}

	/**
	 * @return the list of open tabs
	 */
	public final List<FileContext> getTabs()
	{
		// Returns the live list, including null slots for closed tabs.
		return tabList;
	}

	/**
	 * @return the list of non null tabs
	 */
	public final List<FileContext> getNonNullTabs()
	{
		List<FileContext> nonNullList = 
			new ArrayList<FileContext>(tabList.size());
		FileContext tab = null;
		for (Iterator iterator = tabList.iterator(); iterator.hasNext();)
		{
			if((tab = (FileContext)iterator.next()) != null)
				nonNullList.add(tab);
		}
		return nonNullList;	
	}

	
	/**
	 * Updates the load task
	 * @param t freshly created task
	 */
	public final void setLoadTask(LoadProgressListener t)
	{
		loadTask = t;
	}

	/**
	 * @return the message bar
	 */
	public final ActionSpec getMessageBar()
	{
		return messageBar;
	}

	/**
	 * @return the activeFilter
	 */
	public final Workspace getActiveFilter()
	{
		return activeFilter;
	}

	/**
	 * @param activeFilter the activeFilter to set
	 */
	public final void setActiveFilter(Workspace activeFilter)
	{
		this.activeFilter = activeFilter;
	}

	/**
	 * @return the tool bar of the emitter tree
	 */
	public final FilterBar getFilterBar()
	{
		return filterBar;
	}

	/**
	 * @return the file info bar
	 */
	public final PathTextField getFileInfoBar()
	{
		return fileInfoBar;
	}
}
