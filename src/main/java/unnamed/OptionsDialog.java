/*
 * Provides the application's options window as a single lazily created dialog whose nine tab
 * panels are built once in the constructor. loadSettings copies AppConfig values into the panels'
 * controls, and show clears the panels' modified flags before displaying the dialog. applySettings
 * reverses loadSettings: it compares the controls against AppConfig to compute change flags,
 * writes every value back into AppConfig, and then refreshes only the parts of the main window
 * whose settings changed. It ends by resetting the modified flags, so the next apply starts clean.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.ConfigUtils;
import com.tortaria.logmx.OpenMode;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;

/**
 * Application's options dialog.
 */
public final class OptionsDialog extends BaseDialog {
    // Application's main window.
    MainWindow mainWindow = null;
    // Tabs in the dialog.
    JTabbedPane tabbedPane = null;
    // Bottom buttons: OK and Apply
    protected JButton okButton = null;
    /**
     * The Apply button; its ResetListener applies the options and reloads the levels and redirects.
     */
    private JButton applyButton = null;
    // Singleton instance.
    private static OptionsDialog instance = null;
    // The dialog's panels.
    OptionsPanel generalPanel = null;
    /**
     * Each panel field is assigned once in the constructor and read by loadSettings, show,
     * resetPanels and the static applySettings, which reaches it through its dialog argument.
     */
    LogOptionsPanel displayPanel = null;
    ChangeCallback parsersPanel = null;
    ManagerPanel managersPanel = null;
    LevelsPanel levelsPanel = null;
    RedirectsPanel redirectsPanel = null;
    NetworkPanel networkPanel = null;
    AlertPanel alertsPanel = null;
    FontSettingsPanel encodingPanel = null;
    // All icons used in the dialog.
    private static ImageIcon generalIcon = new ImageIcon(UiHelper.picPath("tab_general.png"));
    /**
     * The icons are static, so the images load once when the class is initialised. The public ones
     * can also be used by code outside this class.
     */
    private static ImageIcon displayIcon = new ImageIcon(UiHelper.picPath("tab_display.png"));
    private static ImageIcon parsersIcon = new ImageIcon(UiHelper.picPath("tab_parsers.png"));
    public static final ImageIcon managersIcon = new ImageIcon(UiHelper.picPath("tab_managers.png"));
    private static ImageIcon levelsIcon = new ImageIcon(UiHelper.picPath("tab_levels.png"));
    private static ImageIcon redirectsIcon = new ImageIcon(UiHelper.picPath("tab_redirects.png"));
    private static ImageIcon networkIcon = new ImageIcon(UiHelper.picPath("tab_network.png"));
    private static ImageIcon alertsIcon = new ImageIcon(UiHelper.picPath("tab_alerts.png"));
    private static ImageIcon encodingIcon = new ImageIcon(UiHelper.picPath("tab_encoding.png"));
    public static final ImageIcon deleteIcon = new ImageIcon(UiHelper.picPath("btn_del.png"));
    public static final ImageIcon addIcon = new ImageIcon(UiHelper.picPath("btn_add.png"));
    public static final ImageIcon upIcon = new ImageIcon(UiHelper.picPath("btn_up.png"));
    public static final ImageIcon downIcon = new ImageIcon(UiHelper.picPath("btn_down.png"));
    public static final ImageIcon editIcon = new ImageIcon(UiHelper.picPath("btn_edit.png"));
    public static final ImageIcon duplicateIcon = new ImageIcon(UiHelper.picPath("btn_duplicate.png"));
    public static final ImageIcon okIcon = new ImageIcon(UiHelper.picPath("gfx_ok.png"));
    public static final ImageIcon errorIcon = new ImageIcon(UiHelper.picPath("gfx_error.png"));
    public static final ImageIcon warningIcon = new ImageIcon(UiHelper.picPath("gfx_warning.png"));

    /**
     * Returns the single instance of the options dialog, creating it on first call.
     *
     * @return instance of option dialog
     */
    public static synchronized OptionsDialog getInstance() {
        // First time?
        if (instance == null) {
            // Then create instance.
            instance = new OptionsDialog(MainWindow.getInstance());
        }

        // Only the first call constructs the dialog, with MainWindow.getInstance() as owner; every
        // later call returns that same object.
        return instance;
    }

    /**
     * Tells whether OptionsDialog was already created or not.
     *
     * @return true if option dialog was already created
     */
    public static boolean isCreated() {
        // Checking the field directly lets callers find out whether the dialog exists without
        // calling getInstance, which would build the dialog and all of its panels.
        if (instance != null) {
            return true;
        }
        return false;
    }

    private OptionsDialog(final MainWindow mainWindow) {
        // Because the constructor is private and only getInstance calls it, the setup below,
        // including the sizing and centring, runs at most once.
        super(mainWindow, "Options");
        this.mainWindow = mainWindow;
        // Instantiate each panel
        generalPanel = new OptionsPanel(this);
        // Every panel receives this dialog. All panels are constructed first and only then laid
        // out, each through its own layout method.
        displayPanel = new LogOptionsPanel(this);
        parsersPanel = new ChangeCallback(this);
        managersPanel = new ManagerPanel(this);
        levelsPanel = new LevelsPanel(this);
        redirectsPanel = new RedirectsPanel(this);
        networkPanel = new NetworkPanel(this);
        alertsPanel = new AlertPanel(this);
        encodingPanel = new FontSettingsPanel(this);
        // Build UI of each panel
        generalPanel.initComponents();
        displayPanel.buildLayout();
        parsersPanel.buildLayout();
        managersPanel.buildLayout();
        levelsPanel.buildLayout();
        redirectsPanel.buildLayout();
        networkPanel.buildLayout();
        alertsPanel.layoutUi();
        encodingPanel.buildUi();
        // Create the tabs and add them
        final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.WRAP_TAB_LAYOUT);
        tabbedPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Tabs are added in display order. show() selects a tab by its component rather than by
        // index, so reordering these lines does not affect it.
        tabbedPane.addTab("General", generalIcon, generalPanel, "General settings");
        tabbedPane.addTab("Display", displayIcon, displayPanel, "Display settings");
        tabbedPane.addTab("Parsers", parsersIcon, parsersPanel, "Add, remove, and manage your log file parsers");
        tabbedPane.addTab("Managers", managersIcon, managersPanel, "Add and remove your log file managers");
        tabbedPane.addTab("Levels", levelsIcon, levelsPanel, "Add, remove, and manage log levels");
        tabbedPane.addTab("Levels redirections", redirectsIcon, this.redirectsPanel, "Add, remove, and manage level redirections");
        tabbedPane.addTab("Alerts", alertsIcon, alertsPanel, "Add, remove, and manage alerts on log entries");
        tabbedPane.addTab("Network", networkIcon, networkPanel, "Manage network settings");
        tabbedPane.addTab("Encoding", encodingIcon, encodingPanel, "File encoding settings");
        // Save a field for other classes
        this.tabbedPane = tabbedPane;
        // Setting the focusable flag to false lets the tab headers be clicked without taking
        // keyboard focus away from the panels' controls.
        tabbedPane.setFocusable(false);
        // Replace border with side margins
        tabbedPane.setBorder(new EmptyBorder(0, 5, 0, 5));

        // Listen to tab changes
        tabbedPane.addChangeListener(new DialogChangeListener(this));

        // Create OK button
        okButton = new JButton("OK");
        // OK, Cancel and Apply each use a listener or action object that receives this dialog.
        okButton.addActionListener(new CloseListener(this));

        // Create Cancel action and Apply button
        final ApplyFontAction cancelAction = new ApplyFontAction(this, "Cancel");
        applyButton = new JButton("Apply");
        // The Apply button uses ResetListener, which its field's javadoc says applies the options
        // and reloads levels and redirects.
        applyButton.addActionListener(new ResetListener(this));

        // Cancel button from the cancel action
        final JButton cancelButton = new JButton(cancelAction);

        // Create a panel for the buttons
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(okButton);
        panel.add(cancelButton);
        panel.add(applyButton);

        // Add components to the content pane
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(panel, BorderLayout.SOUTH);

        // Set default buttons
        okButton.setDefaultCapable(true);
        // Making OK the default button means pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);

        // Enable escape keyboard to cancel changes even when field is not focused
        UiHelper.bindEscapeKey(getRootPane(), cancelAction);

        // Define size and center dialog
        setSize(630, 450);
        // Centring happens only here, once, relative to where the main window is when the dialog
        // is first created.
        UiHelper.centerOver(this, mainWindow);
    }

    /**
     * Loads current values of settings into UI controls.
     */
    public final void loadSettings() {
        // General
        generalPanel.getConfirmExitBox().setSelected(AppConfig.confirmExit);
        // Each control is set directly from its AppConfig field. applySettings reads the same
        // controls back into the same fields.
        generalPanel.getConfirmOnlyMultipleBox().setSelected(AppConfig.confirmExitIfSeveralFiles);
        generalPanel.getChangeDetectionBox().setSelected(AppConfig.fileMonitoring);
        generalPanel.getAutoUpdateBox().setSelected(AppConfig.checkForNewVersion);
        generalPanel.getAutoRefreshBox().setSelected(AppConfig.alwaysAutoRefresh);
        generalPanel.getDefaultDirField().setText(AppConfig.defaultOpenDir);
        // Combo item order must match the OpenMode constant order, because applySettings
        // maps the index back through values().
        generalPanel.getDropActionCombo().setSelectedIndex(AppConfig.openFileAction.ordinal());
        // Index 1 means that options are saved at shutdown, and index 0 means they are not.
        // applySettings decodes this the same way with getSelectedIndex() == 1.
        generalPanel.getSaveWhenCombo().setSelectedIndex(AppConfig.saveOptionsAtShutdown ? 1 : 0);
        // Display
        displayPanel.getExpandTreeCheck().setSelected(AppConfig.autoExpandPacks);
        displayPanel.getOutlineCheck().setSelected(AppConfig.entriesOutline);
        displayPanel.getGradientCheck().setSelected(AppConfig.entriesGradient);
        displayPanel.getFullPathCheck().setSelected(AppConfig.mergedFilesFullPath);
        // These combos hold Integer items, so the stored size is boxed and matched against the
        // list entries by equality.
        displayPanel.getLeftFontSize().setSelectedItem(new Integer(AppConfig.treeFontSize));
        displayPanel.getRightFontSize().setSelectedItem(new Integer(AppConfig.tableFontSize));
        displayPanel.getRowHeight().setSelectedItem(new Integer(AppConfig.tableRowHeight));
        displayPanel.getLevelsBox().setSelectedItem(new Integer(AppConfig.nbMaxLevelsPerGroupInSlider));
        displayPanel.getCustomDateCheck().setSelected(AppConfig.useCustomDateFormat);
        displayPanel.getDateFormatField().setText(AppConfig.customDateFormat);
        // Parsers
        parsersPanel.getMaxLinesField().setValue(AppConfig.nbLinesToParseBeforeFail);
        parsersPanel.getReloadParsersCheck().setSelected(AppConfig.reloadJavaParsers);
        // The network timeout is loaded here together with the parser settings. The Network
        // section below covers only accounts and the proxy.
        networkPanel.getTimeoutCombo().setSelectedItem(new Integer(AppConfig.cxTimeout));
        parsersPanel.reloadParsers();
        // Managers
        managersPanel.reloadManagers();
        // Levels and redirects
        levelsPanel.getLevelTree().setRecords(LogLevels.getAllLevels(), true);
        redirectsPanel.reloadLevels();
        redirectsPanel.reloadRedirects();
        // Network
        final DefaultListModel listModel = networkPanel.getAccountsModel();
        listModel.removeAllElements();
        for (ServerAddress userLogin : AppConfig.userAccounts) {
            listModel.addElement(userLogin.clone());
        }
        networkPanel.setProxySettings((FilterRule) AppConfig.proxySettings.clone());
        // Alerts
        alertsPanel.setAlerts(AppConfig.alerts);
        alertsPanel.setUnitFromMillis(AppConfig.alertsPeriodLength);
        alertsPanel.countCombo.setSelectedItem(new Integer(AppConfig.nbMaxAlertsInPeriod));
        alertsPanel.updateCountChoices();
        // Encoding
        encodingPanel.setSelectedEncoding(AppConfig.encodingSettings);
        // Font
        encodingPanel.setSelectedFont(AppConfig.uiFont);
    }

    /**
     * Displays the dialog to edit application preferences. If a file is given, the
     * managers tab is displayed directly.
     *
     * @param file a file, or null to display default tab.
     */
    public final void show(final BasePanel2 file) {
        // The modified flags are cleared first so that applySettings' isModified checks reflect
        // only edits made while the dialog is open this time. This method does not call
        // loadSettings.
        resetPanels();
        // Refresh the redirects panel
        redirectsPanel.reloadRedirects();
        // Reset list of alerts of the alerts panel
        alertsPanel.alerts = new ArrayList<>();
        if (file != null) {
            // The argument is used only as a switch. With null, the tab shown last time stays
            // selected, because the dialog is reused.
            tabbedPane.setSelectedComponent(this.managersPanel);
        }
        setVisible(true);
    }

    /**
     * Resets the modification flags of the panels.
     */
    final void resetPanels() {
        levelsPanel.resetDirty(false);
        parsersPanel.setModified(false);
        managersPanel.clearModified(false);
        redirectsPanel.setModified(false);
        encodingPanel.saveEncoding(false);
        encodingPanel.saveFont(false);
    }

    /**
     * Updates the dialog after a change of look & feel.
     */
    public final void refreshLookAndFeel() {
        // The component-tree update runs first, and the encoding panel's hint font is updated
        // after it.
        SwingUtilities.updateComponentTreeUI(this);
        encodingPanel.updateHintFont();
    }

    /**
     * Return main window associated with this options dialog.
     *
     * @return MainWindow of main window associated with this options dialog
     */
    public final MainWindow getMainWindow() {
        return this.mainWindow;
    }

    protected final void close() {
        // The dialog is only hidden, not disposed, so the single instance and its panels stay
        // available for the next getInstance call.
        setVisible(false);
    }

    /**
     * Stores the values of the dialog's controls into the settings and updates the main
     * window accordingly.
     *
     * @param dialog options dialog to read the values from
     */
    static void applySettings(final OptionsDialog dialog) {
        // All change flags are computed before AppConfig is overwritten further down. If they were
        // computed afterwards, every comparison would see equal values. For example, if the
        // outline setting was false and the box is now checked, outlineEnabled is true and
        // outlineDisabled is false.
        final boolean outlineEnabled = !AppConfig.entriesOutline && dialog.displayPanel.getOutlineCheck().isSelected();
        final boolean outlineDisabled = AppConfig.entriesOutline && !dialog.displayPanel.getOutlineCheck().isSelected();
        final int tableFontSize = (Integer) dialog.displayPanel.getRightFontSize().getSelectedItem();
        final int rowHeight = (Integer) dialog.displayPanel.getRowHeight().getSelectedItem();
        final int treeFontSize = (Integer) dialog.displayPanel.getLeftFontSize().getSelectedItem();
        final int nbMaxLevels = (Integer) dialog.displayPanel.getLevelsBox().getSelectedItem();
        final boolean treeFontChanged = treeFontSize != AppConfig.treeFontSize;
        // This flag is not final because a change to the date format or date checkbox below can
        // also force a repaint.
        boolean repaintTable = AppConfig.mergedFilesFullPath != dialog.displayPanel.getFullPathCheck().isSelected();
        final boolean tableFontChanged = tableFontSize != AppConfig.tableFontSize;
        final boolean gradientChanged = AppConfig.entriesGradient != dialog.displayPanel.getGradientCheck().isSelected();
        final boolean rowHeightChanged = rowHeight != AppConfig.tableRowHeight;
        final boolean nbMaxLevelsChanged = nbMaxLevels != AppConfig.nbMaxLevelsPerGroupInSlider;
        // Date display changed: set the new format and repaint the table
        if (!dialog.displayPanel.getDateFormatField().getText().equals(AppConfig.customDateFormat)
                || dialog.displayPanel.getCustomDateCheck().isSelected() != AppConfig.useCustomDateFormat) {
            repaintTable = true;
            LogTableCellRenderer.applyDateFormat(dialog.displayPanel.getDateFormatField().getText());
        }
        // The parsers and managers panels save themselves. The level definitions come from
        // LogTree's record map and are then reset through LogLevels.
        dialog.parsersPanel.saveParsers();
        dialog.managersPanel.saveManagers();
        LogLevels.setLevels(LogTree.getRecordMap());
        LogLevels.reset();
        AppConfig.redirections = new ArrayList<>(dialog.redirectsPanel.getRedirects());
        // The raw List cast turns the enumeration of account-model elements into the type stored
        // in AppConfig.userAccounts.
        AppConfig.userAccounts = (java.util.List) ConfigUtils.enumerationToList(dialog.networkPanel.getAccountsModel().elements());
        AppConfig.proxySettings = dialog.networkPanel.getProxySettings();
        AppConfig.alerts = dialog.alertsPanel.getAlerts();
        AppConfig.alertsPeriodLength = dialog.alertsPanel.getUnitMillis();
        AppConfig.nbMaxAlertsInPeriod = (Integer) dialog.alertsPanel.countCombo.getSelectedItem();
        AppConfig.encodingSettings = dialog.encodingPanel.getSelectedEncoding();
        // A null font from the encoding panel leaves the current AppConfig.uiFont unchanged.
        final Font font = dialog.encodingPanel.getSelectedFont();
        if (font != null) {
            AppConfig.uiFont = font;
        }
        AlertUtils.removeFilters(dialog.alertsPanel.alerts);
        AppConfig.autoExpandPacks = dialog.displayPanel.getExpandTreeCheck().isSelected();
        AppConfig.confirmExit = dialog.generalPanel.getConfirmExitBox().isSelected();
        AppConfig.confirmExitIfSeveralFiles = dialog.generalPanel.getConfirmOnlyMultipleBox().isSelected();
        AppConfig.fileMonitoring = dialog.generalPanel.getChangeDetectionBox().isSelected();
        AppConfig.checkForNewVersion = dialog.generalPanel.getAutoUpdateBox().isSelected();
        AppConfig.alwaysAutoRefresh = dialog.generalPanel.getAutoRefreshBox().isSelected();
        AppConfig.defaultOpenDir = dialog.generalPanel.getDefaultDirField().getText();
        AppConfig.entriesOutline = dialog.displayPanel.getOutlineCheck().isSelected();
        AppConfig.entriesGradient = dialog.displayPanel.getGradientCheck().isSelected();
        AppConfig.mergedFilesFullPath = dialog.displayPanel.getFullPathCheck().isSelected();
        AppConfig.useCustomDateFormat = dialog.displayPanel.getCustomDateCheck().isSelected();
        AppConfig.customDateFormat = dialog.displayPanel.getDateFormatField().getText();
        AppConfig.tableFontSize = tableFontSize;
        AppConfig.tableRowHeight = rowHeight;
        AppConfig.treeFontSize = treeFontSize;
        AppConfig.nbMaxLevelsPerGroupInSlider = nbMaxLevels;
        AppConfig.nbLinesToParseBeforeFail = dialog.parsersPanel.getMaxLinesField().getValue();
        AppConfig.reloadJavaParsers = dialog.parsersPanel.getReloadParsersCheck().isSelected();
        AppConfig.cxTimeout = (Integer) dialog.networkPanel.getTimeoutCombo().getSelectedItem();
        // The selected index must lie within OpenMode.values(); with no selection (-1) this
        // throws ArrayIndexOutOfBoundsException.
        AppConfig.openFileAction = OpenMode.values()[dialog.generalPanel.getDropActionCombo().getSelectedIndex()];
        // Index 1 of the save-when combo sets saveOptionsAtShutdown to true. This matches the
        // mapping in loadSettings.
        AppConfig.saveOptionsAtShutdown = dialog.generalPanel.getSaveWhenCombo().getSelectedIndex() == 1;
        // Options not saved at shutdown are saved now
        if (!AppConfig.saveOptionsAtShutdown) {
            // When options are not kept for shutdown, the configuration is written right away, so
            // the changes are stored immediately.
            AppConfig.saveConfiguration();
        }
        // Turning the outline on shows the current tab's owner and redraws its graph. Turning it
        // off hides the main window's side bar. If the setting did not change, neither step runs.
        if (outlineEnabled) {
            final FileContext currentFile = dialog.mainWindow.getCurrentTab();
            currentFile.owner.setVisible(true);
            LogViewController.refreshGraph(currentFile);
        } else if (outlineDisabled) {
            dialog.mainWindow.getSideBar().setVisible(false);
        }
        // After the managers change, both the manager registry and the application context's
        // managers are reloaded.
        if (dialog.managersPanel.isModified()) {
            LogFileManagerRegistry.getInstance().reloadManagers();
            AppContext.getInstance().getManagers().reload();
        }
        if (dialog.levelsPanel.isModified()) {
            dialog.mainWindow.reloadEntries();
        }
        // A change to levels, parsers or redirects triggers a full main-window refresh. A levels
        // change has already caused reloadEntries above.
        if (dialog.levelsPanel.isModified() || dialog.parsersPanel.isModified() || dialog.redirectsPanel.isModified()) {
            dialog.mainWindow.refresh();
        }
        if (dialog.encodingPanel.isEncodingChanged()) {
            AppContext.getInstance().setEncoding(AppConfig.encodingSettings);
        }
        if (dialog.encodingPanel.isFontChanged()) {
            GuiUtils.applyFont(AppConfig.uiFont);
            // Both tasks are queued with invokeLater, so they run in this order after the current
            // event finishes. The look-and-feel refresh therefore runs before the restart notice.
            SwingUtilities.invokeLater(new LookAndFeelRefresher(dialog));
            SwingUtilities.invokeLater(new FontRestartNotice(dialog));
        }
        // A change to the per-group level limit reloads the entries, just as a levels change does
        // above.
        if (nbMaxLevelsChanged) {
            dialog.mainWindow.reloadEntries();
        }
        if (treeFontChanged) {
            dialog.mainWindow.getLogView().refreshLayout();
        }
        if (tableFontChanged) {
            dialog.mainWindow.getEntryTable().updateFont();
            dialog.mainWindow.getMessageBar().refresh();
        }
        if (gradientChanged) {
            dialog.mainWindow.getEntryTable().refreshRenderer();
        }
        if (rowHeightChanged) {
            dialog.mainWindow.getEntryTable().resetRowHeight();
        }
        if (repaintTable) {
            dialog.mainWindow.getEntryTable().repaint();
        }
        // Clearing the flags at the end means that pressing Apply again without new edits skips
        // the manager, level and refresh reloads.
        dialog.resetPanels();
    }
}
