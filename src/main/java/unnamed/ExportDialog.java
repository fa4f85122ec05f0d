/*
 * Modal dialog that gathers an export request: a format from four grouped toggle buttons, a scope
 * from five entry radios, the fields to write from per-column check boxes, and options from a card
 * of four format panels. The constructor builds the layout and restores the saved
 * AppConfig.exportSettings. showDialog runs before each display: it rebuilds the field boxes from
 * the session columns, refreshes counts, disables empty scopes, then restores the settings again.
 * updateOkButton enables OK only when optionsSource reports ready and a field is checked. The
 * static export reads this state, saves a new ExportSettings and starts an ExportThread with a
 * progress dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import com.tortaria.logmx.AppConfig;

//
//  Dialog for exporting log entries.
//

public final class ExportDialog extends JDialog
{
    //
    //  Main window
    //

    MainWindow frame = null;


    //
    //  Store references to particular controls
    //

    private JButton okButton = null;

    /**
     * The five scope radios share one ButtonGroup, so at most one is selected; export tests them
     * in this order and maps each to an EntryScope.
     */
    JRadioButton allEntriesRadio = new JRadioButton();
    JRadioButton displayedEntriesRadio = new JRadioButton();
    JRadioButton selectedEntriesRadio = new JRadioButton();
    JRadioButton markedEntriesRadio = new JRadioButton();
    JRadioButton foundEntriesRadio = new JRadioButton();
    /**
     * Starts empty so updateSelection and updateOkButton can loop over it before showDialog has
     * built one box per session column; each showDialog call replaces it.
     */
    ParameterCheckBox[] entryBoxes = new ParameterCheckBox[0];


    //
    //  Reference to export options panel
    //

    ExportPanel optionsSource = null;


    //
    //  Format-specific panels
    //

    CsvExportPanel csvPanel = null;
    XmlOptionsPanel xmlPanel = null;
    DatePatternController htmlPanel = null;
    IdAssignPanel tabPanel = null;


    //
    //  Card layout that contains options panel for each kind of export
    //

    JPanel optionsCards = null;
    /**
     * Shared by optionsCards, where the four panels are registered under the names csv, xml, html
     * and tab, the keys used to show one of them.
     */
    CardLayout cardLayout = new CardLayout();


    //
    //  Flag indicating that dialog is being updated, used to disable
    //  events on "Ok" button
    //

    private boolean updatingSelection = false;


    //
    //  Icons for every file type
    //

    private static final ImageIcon csvIcon = new ImageIcon(UiHelper.picPath("gfx_export_csv.png"));
    private static final ImageIcon xmlIcon = new ImageIcon(UiHelper.picPath("gfx_export_xml.png"));
    private static final ImageIcon htmlIcon = new ImageIcon(UiHelper.picPath("gfx_export_html.png"));
    private static final ImageIcon tabIcon = new ImageIcon(UiHelper.picPath("gfx_export_logmx_tab.png"));


    //
    //  Buttons selecting the export type
    //

    FlatToggleButton csvButton = new FlatToggleButton(csvIcon,csvIcon,"CSV file");
    /**
     * Each button's model joins one ButtonGroup in the constructor, so selecting one format
     * deselects the others; updateEntryBoxes reads tabButton to decide whether fields can be
     * chosen.
     */
    FlatToggleButton xmlButton = new FlatToggleButton(xmlIcon,xmlIcon,"XML file");
    FlatToggleButton htmlButton = new FlatToggleButton(htmlIcon,htmlIcon,"HTML file");
    FlatToggleButton tabButton = new FlatToggleButton(tabIcon,tabIcon,"New LogMX file tab");


    //
    //  Panel holding the field check boxes
    //

    private JPanel fieldsPanel = new JPanel();


    //
    //  Dialog constructor
    //

    public ExportDialog(MainWindow frame)
    {
        //  Initialize dialog

        super(frame, "Export log entries", true);
        // The frame supplies the columns, entries, entry table and current tab used later, and is
        // the parent the dialog is centered over.
        this.frame = frame;


        //
        //  Create buttons
        //

        CloseDialogAction2 cancelAction = new CloseDialogAction2(this, "Cancel");
        // The same cancel action backs the Cancel button and the Escape key binding set up below.
        JButton cancelButton = new JButton(cancelAction);

        this.okButton = new JButton("OK");
        // OK starts disabled and is only turned on by updateOkButton, once options are ready and
        // at least one field is checked.
        this.okButton.setEnabled(false);
        this.okButton.addActionListener(new ActionForwarder(this));


        //
        //  Create export type panel
        //

        JPanel exportTypePanel;
        TitledBorder typeBorder;
        CompoundBorder borderWithMargin;

        // Centered flow with a 35-pixel horizontal gap between the four format buttons and no
        // vertical gap; the compound border adds 10 pixels of space under them inside the title.
        exportTypePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,35,0));
        typeBorder = new TitledBorder("Export type");
        borderWithMargin = new CompoundBorder(typeBorder, new EmptyBorder(0,0,10,0));
        exportTypePanel.setBorder(borderWithMargin);

        exportTypePanel.add(this.csvButton);
        exportTypePanel.add(this.xmlButton);
        exportTypePanel.add(this.htmlButton);
        exportTypePanel.add(this.tabButton);

        this.csvButton.resetState();
        this.xmlButton.resetState();
        this.htmlButton.resetState();
        this.tabButton.resetState();

        // Grouping goes through each model's setGroup rather than group.add, so the casts require
        // the buttons to use a JToggleButton.ToggleButtonModel; once grouped, a selected button
        // cannot be deselected by clicking it again.
        ButtonGroup group = new ButtonGroup();

        ((JToggleButton.ToggleButtonModel)this.csvButton.getModel()).setGroup(group);
        ((JToggleButton.ToggleButtonModel)this.xmlButton.getModel()).setGroup(group);
        ((JToggleButton.ToggleButtonModel)this.htmlButton.getModel()).setGroup(group);
        ((JToggleButton.ToggleButtonModel)this.tabButton.getModel()).setGroup(group);

        // Each format button gets its own item listener holding the dialog; this class never
        // assigns optionsSource or calls cardLayout.show itself, so both are left to code outside
        // it such as these listeners.
        this.csvButton.addItemListener(new CsvViewListener(this));
        this.xmlButton.addItemListener(new XmlViewListener(this));
        this.htmlButton.addItemListener(new HtmlViewListener(this));
        this.tabButton.addItemListener(new TabViewListener(this));


        //
        //  Create "Entries to export" panel
        //

        JPanel selectionPanel = new JPanel();
        TitledBorder rangeBorder = new TitledBorder("Entries to export");
        selectionPanel.setBorder(rangeBorder);

        ButtonGroup entryGroup = new ButtonGroup();
        entryGroup.add(this.allEntriesRadio);
        entryGroup.add(this.displayedEntriesRadio);
        entryGroup.add(this.selectedEntriesRadio);
        entryGroup.add(this.markedEntriesRadio);
        entryGroup.add(this.foundEntriesRadio);

        this.allEntriesRadio.setHorizontalAlignment(JRadioButton.CENTER);
        this.displayedEntriesRadio.setHorizontalAlignment(JRadioButton.CENTER);
        this.selectedEntriesRadio.setHorizontalAlignment(JRadioButton.CENTER);
        this.markedEntriesRadio.setHorizontalAlignment(JRadioButton.CENTER);
        this.foundEntriesRadio.setHorizontalAlignment(JRadioButton.CENTER);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;

        // With fill BOTH each radio stretches to its grid cell, so the centered alignment set
        // above places its text in the middle of that cell.
        UiHelper.gridLayout(selectionPanel, new Component[]{
                this.allEntriesRadio,this.displayedEntriesRadio,
                this.selectedEntriesRadio,this.markedEntriesRadio,this.foundEntriesRadio},
                -1, gbc);


        //
        //  Create "Fields to export" panel
        //

        TitledBorder fieldsBorder = new TitledBorder("Fields to export");
        // The panel is left empty here; showDialog fills it with check boxes each time the dialog
        // is shown.
        this.fieldsPanel.setBorder(fieldsBorder);


        //
        //  Build panel for export options
        //

        JPanel optionsPanel = new JPanel(new BorderLayout(0,0));

        //  optionsCards contains the export option panels and switches between them
        this.optionsCards = new JPanel(this.cardLayout);
        optionsPanel.setBorder(new TitledBorder("Options"));
        optionsPanel.add(this.optionsCards,BorderLayout.CENTER);

        // All four options panels receive this dialog and exist before updateSelection runs below,
        // which calls their load methods.
        this.csvPanel = new CsvExportPanel(this);
        this.xmlPanel = new XmlOptionsPanel(this);
        this.htmlPanel = new DatePatternController(this);
        this.tabPanel = new IdAssignPanel(this);

        this.optionsCards.add(this.csvPanel,"csv");
        this.optionsCards.add(this.xmlPanel,"xml");
        this.optionsCards.add(this.htmlPanel,"html");
        this.optionsCards.add(this.tabPanel,"tab");


        //
        //  Build list of components
        //

        JPanel contentPanel = new JPanel();

        // The same constraints serve all four stacked panels: weighty 100 lets them share extra
        // height, and the 8-pixel bottom inset spaces them apart.
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 100;
        gbc.insets = new Insets(0,0,8,0);

        UiHelper.gridLayout(
            contentPanel, new Component[][]{
                {exportTypePanel},
                {selectionPanel},
                {this.fieldsPanel},
                {optionsPanel},
            },
            -1, gbc);

        contentPanel.setBorder(new EmptyBorder(10,8,10,8));


        //
        //  Restore previous export settings
        //

        this.updateSelection();


        //
        //  Put components in dialog
        //

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.okButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(contentPanel,BorderLayout.CENTER);
        getContentPane().add(buttonPanel,BorderLayout.SOUTH);


        //
        //  Configure defaults and shortcuts
        //

        this.okButton.setDefaultCapable(true);
        // Enter activates OK through the root pane's default button, but only while OK is enabled,
        // since Swing does not fire a disabled default button.
        this.getRootPane().setDefaultButton(this.okButton);

        //  ESC key closes window
        UiHelper.bindEscapeKey(getRootPane(),(AbstractAction)cancelAction);


        //
        //  Size and center dialog
        //

        setSize(650,495);
        UiHelper.centerOver(this,frame);
    }


    //
    //  Update dialog to show all available field and entry counts
    //

    public final void showDialog()
    {
        //
        //  Initialize format-specific panels
        //

        csvPanel.resetFilePath();
        // Only the three file-writing formats reset a path; the tab format has no target file,
        // matching the null filePath export chooses for it.
        this.xmlPanel.resetFilePath();
        this.htmlPanel.resetFilePath();


        //
        //  Prepare the grid-layout of export fields
        //

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;

        // fields is a raw List whose elements are cast to LogFieldValue in the loop below, so
        // every element must be one or a ClassCastException is thrown.
        List fields = this.frame.getSessionManager().getColumns();
        // A fresh array replaces the previous boxes on every opening, so earlier boxes and their
        // check states are dropped and checks come from the saved settings restored below.
        this.entryBoxes = new ParameterCheckBox[fields.size()];

        for (int i=0; i<fields.size(); i++)
        {
            this.entryBoxes[i] = new ParameterCheckBox((LogFieldValue)fields.get(i));
            this.entryBoxes[i].addItemListener(new EntryItemListener(this));
        }

        // removeAll drops the boxes added by the previous showDialog before the new ones are laid
        // out, so repeated openings do not stack duplicates.
        this.fieldsPanel.removeAll();

        UiHelper.gridLayout(
            this.fieldsPanel,
            GuiUtils.splitIntoRows(this.entryBoxes,3),
            -1, gbc);


        //
        //  Adjust entry counts for each rule
        //

        this.allEntriesRadio.setText(
            GuiUtils.formatHtmlLabel(
                "All file entries",this.frame.getEntries().size(),
                this.allEntriesRadio.isEnabled()));

        this.displayedEntriesRadio.setText(
            GuiUtils.formatHtmlLabel(
                "Displayed entries",this.frame.getVisibleEntries().size(),
                this.displayedEntriesRadio.isEnabled()));

        // A scope radio is disabled when it would export nothing, and its enabled state is set
        // before its label so formatHtmlLabel receives the new state; the all and displayed radios
        // are never disabled here.
        int selectionCount = this.frame.getEntryTable().getSelectedRowCount();
        this.selectedEntriesRadio.setEnabled(selectionCount!=0);
        this.selectedEntriesRadio.setText(
            GuiUtils.formatHtmlLabel(
                "Selected entries",selectionCount,
                this.selectedEntriesRadio.isEnabled()));

        // A disabled radio can still hold the selection from an earlier opening; for example, with
        // no table rows selected, a previous Selected choice falls back to All so the group points
        // at an exportable scope.
        if (selectionCount==0 && this.selectedEntriesRadio.isSelected())
            this.allEntriesRadio.setSelected(true);

        List marks = this.frame.getCurrentTab().getMarkedEntries();
        int markCount = marks.size();
        this.markedEntriesRadio.setEnabled(markCount!=0);
        this.markedEntriesRadio.setText(
            GuiUtils.formatHtmlLabel(
                "Marked entries",markCount,
                this.markedEntriesRadio.isEnabled()));

        if (markCount==0 && this.markedEntriesRadio.isSelected())
            this.allEntriesRadio.setSelected(true);

        // The match list may be null, so both the flag and the count treat null as no matches.
        List matches = SearchManager.getInstance().getMatches();
        boolean hasMatches = matches!=null && matches.size()>0;
        int matchCount = (matches!=null ? matches.size() : 0);
        this.foundEntriesRadio.setEnabled(hasMatches);
        this.foundEntriesRadio.setText(
            GuiUtils.formatHtmlLabel(
                "Found entries",matchCount,
                this.foundEntriesRadio.isEnabled()));

        // The restore that follows runs after these enable states are set, so the isEnabled checks
        // in updateSelection see the current counts.
        if (!hasMatches && this.foundEntriesRadio.isSelected())
            this.allEntriesRadio.setSelected(true);


        //
        //  Re-select saved range, fields and export format
        //

        this.updateSelection();


        //
        //  Enable or disable field boxes depending on export type
        //

        this.updateEntryBoxes();


        //
        //  Show dialog
        //

        this.setVisible(true);
    }


    //
    //  Update UI components with values found in global variables
    //

    private void updateSelection()
    {
        //  During the UI update, enable/disable state for "Ok" button is ignored

        this.updatingSelection = true;


        //
        //  Select record range based on configuration
        //

        ExportSettings settings = AppConfig.exportSettings;

        // While updatingSelection is true, any updateOkButton call made by these changes returns
        // early. Selected, marked and found fall back to all entries when their radio is disabled;
        // a scope matching none of the five constants changes no radio.
        if (settings.scope==EntryScope.ALL_ENTRIES)
            this.allEntriesRadio.setSelected(true);
        else
        if (settings.scope==EntryScope.DISPLAYED_ENTRIES)
            this.displayedEntriesRadio.setSelected(true);
        else
        if (settings.scope==EntryScope.SELECTED_ENTRIES)
        {
            if (this.selectedEntriesRadio.isEnabled())
                this.selectedEntriesRadio.setSelected(true);
            else
                this.allEntriesRadio.setSelected(true);
        }
        else
        if (settings.scope==EntryScope.MARKED_ENTRIES)
        {
            if (this.markedEntriesRadio.isEnabled())
                this.markedEntriesRadio.setSelected(true);
            else
                this.allEntriesRadio.setSelected(true);
        }
        else
        if (settings.scope==EntryScope.FOUND_ENTRIES)
        {
            if (this.foundEntriesRadio.isEnabled())
                this.foundEntriesRadio.setSelected(true);
            else
                this.allEntriesRadio.setSelected(true);
        }


        //
        //  Select entries for export based on configuration
        //

        for (LogFieldValue savedField : settings.fields)
        {
            // Matching is by equals, so a saved field no longer among the columns is ignored;
            // boxes are only ever checked here, never cleared.
            for (ParameterCheckBox currentBox : this.entryBoxes)
            if (currentBox.getParameter().equals(savedField))
                currentBox.setSelected(true);
        }


        //
        //  Pre-load information available in options panels
        //

        this.csvPanel.loadSettings();
        this.xmlPanel.loadSettings();
        this.htmlPanel.loadSettings();
        this.tabPanel.load();


        //
        //  Re-enable "Ok" button state
        //

        this.updatingSelection = false;


        //
        //  Select appropriate export format button
        //

        FlatToggleButton targetFormatButton;

        // Any format other than CSV, XML or HTML, including null, selects the tab button.
        if (settings.format==ExportFormat.CSV)
            targetFormatButton=this.csvButton;
        else
        if (settings.format==ExportFormat.XML)
            targetFormatButton=this.xmlButton;
        else
        if (settings.format==ExportFormat.HTML)
            targetFormatButton=this.htmlButton;
        else
            targetFormatButton=this.tabButton;

        // doClick runs after updatingSelection is cleared, so updateOkButton calls caused by the
        // click are not skipped; an already selected grouped button stays selected and fires no
        // item event, and showDialog's following updateEntryBoxes call refreshes boxes and OK in
        // either case.
        targetFormatButton.doClick();
    }


    //
    //  Enable/disable "Ok" button based on selected fields and data readiness
    //

    final void updateOkButton()
    {
        //  Do not disturb current Ok button state when dialog is being updated

        if (this.updatingSelection)
            return;

        //  Check file information and selected field

        int paramsCount = 0;

        // Counts checked boxes even when they are disabled for tab export; with no columns the
        // count stays 0 and OK stays off.
        for (int i=0; i<this.entryBoxes.length; i++)
        if (this.entryBoxes[i].isSelected())
            paramsCount++;

        // optionsSource must be non-null here, since isReady is called on it directly.
        this.okButton.setEnabled(
            this.optionsSource.isReady() && paramsCount>0);
    }


    //
    //  Disable export fields when exporting as LogMX tab
    //

    final void updateEntryBoxes()
    {
        // When the tab format is selected every field box is disabled; check states are kept, so
        // switching back restores the earlier choice.
        boolean tabRequested = this.tabButton.isSelected();

        for (ParameterCheckBox currentBox : this.entryBoxes)
            currentBox.setEnabled(!tabRequested);

        // Because updateOkButton counts selected boxes regardless of enablement, tab export still
        // needs at least one checked field for OK to be enabled.
        this.updateOkButton();
    }


    //
    //  Collect chosen entries, fields and options, then run the export
    //  in a background thread
    //



    static void export(ExportDialog dialog)
    {
        // The format comes from whichever panel optionsSource refers to, and it decides both the
        // file path choice and the saved settings.
        ExportFormat format = dialog.optionsSource.getExportOptions();


        //
        //  Determine entries to export
        //

        List entries;
        EntryScope scope;

        // Because the radios share a ButtonGroup, at most one branch's condition holds; if none is
        // selected, the final branch exports an empty list with scope ALL_ENTRIES.
        if (dialog.allEntriesRadio.isSelected())
        {
            entries = dialog.frame.getEntries();
            scope = EntryScope.ALL_ENTRIES;
        }
        else
        if (dialog.displayedEntriesRadio.isSelected())
        {
            entries = dialog.frame.getVisibleEntries();
            scope = EntryScope.DISPLAYED_ENTRIES;
        }
        else
        if (dialog.selectedEntriesRadio.isSelected())
        {
            entries = dialog.frame.getSelectedEntries();
            scope = EntryScope.SELECTED_ENTRIES;
        }
        else
        if (dialog.markedEntriesRadio.isSelected())
        {
            // Marked entries come from the current tab, the same source showDialog counts.
            entries = dialog.frame.getCurrentTab().getMarkedEntries();
            scope = EntryScope.MARKED_ENTRIES;
        }
        else
        if (dialog.foundEntriesRadio.isSelected())
        {
            // Search matches are fetched anew rather than reused from showDialog and unwrapped to
            // their entries in match order.
            List matches = SearchManager.getInstance().getMatches();
            // Presized to the match count, since exactly one entry is added per match.
            entries = new ArrayList<>(matches.size());

            for (SearchMatch match : (List<SearchMatch>)matches)
                entries.add(match.getEntry());

            scope = EntryScope.FOUND_ENTRIES;
        }
        else
        {
            System.err.println("ERROR in export()");
            entries = new ArrayList<>();
            scope = EntryScope.ALL_ENTRIES;
        }


        //
        //  Determine fields to export
        //

        List fields = new ArrayList<>();

        // Fields keep the order of the boxes, which follows the session column order built in
        // showDialog.
        for (int i=0; i<dialog.entryBoxes.length; i++)
        if (dialog.entryBoxes[i].isSelected())
            fields.add(dialog.entryBoxes[i].getParameter());


        //
        //  Target file, if the format writes one
        //

        String filePath;

        // Only CSV, XML and HTML read a path from their panel; any other format gets a null path,
        // which is passed on to the request and the thread.
        if (format==ExportFormat.CSV)
            filePath = dialog.csvPanel.getFilePath();
        else
        if (format==ExportFormat.XML)
            filePath = dialog.xmlPanel.getFilePath();
        else
        if (format==ExportFormat.HTML)
            filePath = dialog.htmlPanel.getFilePath();
        else
            filePath = null;


        //
        //  Store options and start export
        //

        ExportSettings settings = new ExportSettings(format,scope,fields);
        // All four panels save into the one new settings object, whatever format was chosen.
        dialog.csvPanel.saveSettings(settings);
        dialog.xmlPanel.saveSettings(settings);
        dialog.htmlPanel.saveSettings(settings);
        dialog.tabPanel.save(settings);

        // The progress dialog has this dialog as parent and is handed both to the request and to
        // the thread.
        ProgressDialog progress = new ProgressDialog(dialog,"Exporting...",true);
        ProgressRequest task = new ProgressRequest(entries,filePath,settings,progress);
        // The parser comes from the current tab and is set on the request after construction,
        // before the runner is built from it.
        task.parser = dialog.frame.getCurrentTab().fileParser;
        BaseEntryPanel runner = BaseEntryPanel.create(task);

        // The export runs on a newly started ExportThread, so this method returns right after
        // start.
        new ExportThread(dialog,"LogMX_Export",runner,progress,format,filePath).start();
    }
}
