/*
 * Builds the Tools menu: each entry pairs an action with an IconButton whose plain icon goes on
 * the action and whose hover icon goes on the menu item, and five of those buttons also get the
 * action so they can run it outside the menu. updateEnabledState recomputes which actions are
 * enabled from the controller's loading state, the current file manager's capabilities, the
 * current tab and the number of open tabs; populate calls it with the full check. Auto-refresh has
 * two actions, one on the toggle button and one on the menu item, whose label follows the button's
 * selected state.
 */
package unnamed;

import java.awt.event.KeyEvent;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileManager;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

// The "Tools" menu of the main window
public final class ToolsMenu extends PopulatingMenu
{	
	private AbstractAction computeElapsedAction;
	private AbstractAction optionsAction;
	private AbstractAction deleteAction;
	private AbstractAction flushAction;
	private AbstractAction exportAction;
	private AbstractAction memStatusAction;
	private AbstractAction autoRefreshToggleAction;
	private AbstractAction autoRefreshAction;
	private AbstractAction alertsAction;
	private AbstractAction mergeAction;
	private AbstractAction correlateAction;
	private AbstractAction statsAction;
	private AbstractAction calendarAction;

	private ActionMenuItem computeElapsedItem;
	private ActionMenuItem optionsItem;
	private ActionMenuItem deleteItem;
	private ActionMenuItem flushItem;
	private ActionMenuItem exportItem;
	private ActionMenuItem memStatusItem;
	/**
	 * Package-visible so the static updateAutoRefreshItemText can relabel it.
	 */
	ActionMenuItem autoRefreshItem;
	private ActionMenuItem alertsItem;
	private ActionMenuItem mergeItem;
	private ActionMenuItem correlateItem;
	private ActionMenuItem statsItem;
	private ActionMenuItem calendarItem;
	
	private IconButton deltaTimeOption = UiHelper.itemIcon("delta_t");
    private IconButton optionsOption = UiHelper.itemIcon("options");
    private IconButton deleteOption = UiHelper.itemIcon("delete");
    private IconButton flushOption = UiHelper.itemIcon("flush");
    private IconButton exportOption = UiHelper.itemIcon("export");
    private IconButton memStatusOption = UiHelper.itemIcon("mem_status");
    /**
     * Public toggle button that runs autoRefreshAction; its selected state decides the
     * auto-refresh item's label.
     */
    public FlatToggleButton autoRefreshSetting = UiHelper.hotItemIcon("auto_refresh");
    private IconButton alertsOption = UiHelper.itemIcon("alerts");
    private IconButton mergeOption = UiHelper.itemIcon("merge");
    private IconButton correlateOption = UiHelper.itemIcon("correlate");
    private IconButton statsOption = UiHelper.itemIcon("stats");
    public IconButton calendarOption = UiHelper.itemIcon("calendar");
    
    /**
     * Stays true except during the programmatic setSelected call in updateEnabledState, where it
     * is set to false and restored right after.
     */
    boolean ignoreSelectionEvents = true;

    /** Shift+Ctrl+C in the entries table: copies the selected cells of one column */
    private final AbstractAction copyExtendedAction = new AbstractAction("Copy selected cells")
    {
        // Reads controller when the action fires, not when this field is initialised.
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            controller.copySelectedCells();
        }
    };

    public final AbstractAction getCopyExtendedAction()
    {
        return copyExtendedAction;
    }

    // Creates the menu
	public ToolsMenu(MainWindow controller)
	{
	    super("Tools", KeyEvent.VK_T, controller);
	    
	    // Create actions
        computeElapsedAction = new ShowHelpAction(this, "Compute elapsed time", deltaTimeOption.getIcon());
        optionsAction = new RefreshAction2(this, "Options...", optionsOption.getIcon());
        deleteAction = new ClearAction3(this, "Delete file", deleteOption.getIcon());
        flushAction = new ReloadAction(this, "Flush file", flushOption.getIcon());
        exportAction = new ClearAction2(this, "Export log entries...", exportOption.getIcon());
        memStatusAction = new ResetViewAction(this, "Show memory status", memStatusOption.getIcon());
        alertsAction = new ClearEntriesAction(this, "Alerts...", alertsOption.getIcon());
        mergeAction = new ShowDialogAction(this, "Merge files...", mergeOption.getIcon());
        correlateAction = new CopyTextAction(this, "Correlate...", correlateOption.getIcon());

        // Both auto-refresh actions share the toggle's icon: this one drives the toggle button,
        // while autoRefreshToggleAction below backs the menu item and defers its work through
        // invokeLater.
        autoRefreshAction = new ToggleOptionAction(this, "Auto refresh file content", autoRefreshSetting.getIcon());
        autoRefreshToggleAction = new AutoRefreshToggleAction(this, "Enable file auto-refresh", autoRefreshSetting.getIcon());
        
        statsAction = new ShowStatsAction(this, "Statistics...", statsOption.getIcon());
        calendarAction = new CalendarAction(this, "Calendar", calendarOption.getIcon());

        // Affect actions to buttons
        deltaTimeOption.setAction(computeElapsedAction);
        optionsOption.setAction(optionsAction);
        exportOption.setAction(exportAction);
        autoRefreshSetting.setAction(autoRefreshAction);
        calendarOption.setAction(calendarAction);

        // Set after setAction, which would otherwise replace the tooltip with the action's short
        // description; each button shows its action's name, except the calendar, which gets its
        // own text.
        deltaTimeOption.setToolTipText((String)computeElapsedAction.getValue(AbstractAction.NAME));
        optionsOption.setToolTipText((String)optionsAction.getValue(AbstractAction.NAME));
        exportOption.setToolTipText((String)exportAction.getValue(AbstractAction.NAME));
        autoRefreshSetting.setToolTipText((String)autoRefreshAction.getValue(AbstractAction.NAME));
        calendarOption.setToolTipText("Filter log entries by date/time");
        
        // Create menu items
        computeElapsedItem = new ActionMenuItem(computeElapsedAction, KeyEvent.VK_C, deltaTimeOption.getHoverIcon());
        computeElapsedItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_DOWN_MASK));
        optionsItem = new ActionMenuItem(optionsAction, KeyEvent.VK_O, optionsOption.getHoverIcon());
        optionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK));
        deleteItem = new ActionMenuItem(deleteAction, KeyEvent.VK_D, deleteOption.getHoverIcon());
        deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK));
        flushItem = new ActionMenuItem(flushAction, KeyEvent.VK_F, flushOption.getHoverIcon());
        flushItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK));
        exportItem = new ActionMenuItem(exportAction, KeyEvent.VK_E, exportOption.getHoverIcon());
        // Export, memory status, alerts, merge and correlate items get a mnemonic but no
        // accelerator.
        memStatusItem = new ActionMenuItem(memStatusAction, KeyEvent.VK_M, memStatusOption.getHoverIcon());
        // Takes the toggle button's getRolloverIcon2 as hover icon, unlike the other items, which
        // use getHoverIcon; its label is rewritten later by updateAutoRefreshItemText.
        autoRefreshItem = new ActionMenuItem(autoRefreshToggleAction, KeyEvent.VK_A, autoRefreshSetting.getRolloverIcon2());
        // Ctrl+R runs the menu-side auto-refresh action.
        autoRefreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        // Mnemonics below are given as character codes
        alertsItem = new ActionMenuItem(alertsAction, 108, alertsOption.getHoverIcon());
        mergeItem = new ActionMenuItem(mergeAction, 114, mergeOption.getHoverIcon());
        correlateItem = new ActionMenuItem(correlateAction, 116, correlateOption.getHoverIcon());
        statsItem = new ActionMenuItem(statsAction, KeyEvent.VK_S, statsOption.getHoverIcon());
        statsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
        calendarItem = new ActionMenuItem(calendarAction, 97, calendarOption.getHoverIcon());
        // Ctrl+Shift+A, which stays apart from Ctrl+Shift+C (copy selected cells) and Alt+X on Compute elapsed time.
        calendarItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
        
        // Add menu items to the menu
        add(computeElapsedItem);
        // Menu order differs from creation order: elapsed time, export, statistics and calendar;
        // then auto-refresh and alerts; merge and correlate; flush and delete; memory status;
        // options last.
        add(exportItem);
        add(statsItem);
        add(calendarItem);
		addSeparator();
		add(autoRefreshItem);
        add(alertsItem);
		addSeparator();
		add(mergeItem);
		add(correlateItem);
		addSeparator();
		add(flushItem);
        add(deleteItem);
        addSeparator();
        add(memStatusItem);
        addSeparator();
        add(optionsItem);
	}

	// Handle menu selection
	@Override
	public final void populate()
	{
	    // Passes false so the file-related block runs too; callers passing true refresh only the
	    // elapsed-time action.
	    updateEnabledState(false);
	}

	// Enable or disable actions based on current state
    public final void updateEnabledState(boolean fromListener)
    {
        // Get parameters
        boolean loading = controller.isLoading();
        
        // Disable elapsed time computation while a file is loading
        computeElapsedAction.setEnabled(!loading && controller.hasSelection());

        // File-related options
        if(!fromListener)
        {
        	// Get current file
        	LogFileManager manager = controller.getCurrentFile();
	        
	        // Check parameters
	        boolean loaded = controller.isCurrentLoaded() && !loading;
	        // autoRefresh needs a loaded, idle file whose manager supports both random access and
	        // header reading; because loaded comes first in each &&, the manager's capability
	        // methods are only called when it is true.
	        boolean autoRefresh = loaded && manager.supportRandomAccess() && manager.supportHeaderReading();
	        // getCurrentTab is read without a loaded check, so a current tab must exist whenever
	        // this block runs.
	        boolean current = !controller.getCurrentTab().closed;    
	        // enabled gates export, statistics, correlate and calendar.
	        boolean enabled = loaded && current;
	        
	        // Count non-empty tabs
	        int nbrTabs = 0;
	        // Null slots are skipped, so [a, null, b] counts 2, which is enough to enable merge
	        // below.
	        for(FileContext tab: controller.getTabs()) if(tab != null) nbrTabs ++;
	        
	        // Enable or disable items based on this info
	        deleteAction.setEnabled(loaded && manager.supportFileDelete());
	        flushAction.setEnabled(loaded && manager.supportFileFlush());
	        exportAction.setEnabled(enabled);
	        statsAction.setEnabled(enabled);
	        // Depends only on the AppConfig flag: enabled while showMemStatusPanel is false,
	        // whatever the file state.
	        memStatusAction.setEnabled(!AppConfig.showMemStatusPanel);
	        // Both auto-refresh actions get the same condition, so the menu item and the toggle
	        // button are enabled together.
	        autoRefreshToggleAction.setEnabled(autoRefresh && current);
	        autoRefreshAction.setEnabled(autoRefresh && current);
	        // Alerts follow the current tab's searching flag, the same flag that sets the toggle's
	        // selected state below.
	        alertsAction.setEnabled(controller.getCurrentTab().searching);	        
	        mergeAction.setEnabled(nbrTabs >= 2);
	        correlateAction.setEnabled(enabled);
	        calendarAction.setEnabled(enabled);
	
	        // Set auto-refresh option based on current setting
	        ignoreSelectionEvents = false;
            // Programmatic change; ignoreSelectionEvents is false only for this call.
            autoRefreshSetting.setSelected(controller.getCurrentTab().searching);
            ignoreSelectionEvents = true;
            // setSelected fires no action event, so the item's text is brought in line here
            updateAutoRefreshItemText(this);
        }
    }

    // Get delta time button
    public final IconButton getDeltaTimeOption()
    {
        return deltaTimeOption;
    }

    // Get options button
    public final IconButton getOptionsOption()
    {
        return optionsOption;
    }

    // Get export button
    public final IconButton getExportOption()
    {
        return exportOption;
    }

    // Get calendar action
    public final AbstractAction getCalendarAction()
    {
        // Same instance the calendar button and menu item use, so enabling it affects both.
        return calendarAction;
    }

    // Update auto-refresh menu item label from the toggle button state
    static void updateAutoRefreshItemText(ToolsMenu menu)
    {
        // Label mirrors the toggle: selected gives "Disable file auto-refresh", unselected "Enable
        // file auto-refresh". Static and package-visible, taking the menu as argument.
        menu.autoRefreshItem.setText(menu.autoRefreshSetting.isSelected() ? "Disable file auto-refresh" : "Enable file auto-refresh");
    }
}
