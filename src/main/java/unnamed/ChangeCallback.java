/*
 * Parsers tab of the options dialog. reloadParsers fills the table with clones of
 * AppConfig.registeredParsers, the buttons and the table edit them, and saveParsers puts the
 * table's items back into AppConfig. The panel has no components until buildLayout runs.
 * refreshParsers tries to load and instantiate each Java class parser so the table can show its
 * status, and refreshState keeps the delete and move buttons in step with the selection.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileParser;

/**
 * Parsers tab of the options dialog: the parsers tried in row order on each file, their
 * activation, and the parsing options.
 */
public final class ChangeCallback extends BaseOptionsPanel {

    static final ImageIcon simpleIcon = new ImageIcon(UiHelper.picPath("gfx_parser_simple.png"));
    static final ImageIcon log4jIcon = new ImageIcon(UiHelper.picPath("gfx_parser_log4j.png"));
    static final ImageIcon javaIcon = new ImageIcon(UiHelper.picPath("gfx_parser_java.png"));

    final PluginTable parserTable;
    JButton upButton = new JButton(OptionsDialog.upIcon);
    private JButton downButton = new JButton(OptionsDialog.downIcon);
    private JButton addButton = new JButton(OptionsDialog.addIcon);
    private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
    private JButton refreshButton = new JButton("Refresh");
    private NumberField maxLinesField = new NumberField(1, 6, false, true, false, false, false, null);
    private JCheckBox reloadParsersCheck = new JCheckBox("Reload Java parser classes each time a file is opened");
    /**
     * Set true by addParser in this class; the setters let other code set or clear it.
     */
    private boolean modified = false;

    public ChangeCallback(OptionsDialog dialog) {
        super(dialog);
        parserTable = new PluginTable(this);
    }

    public final void buildLayout() {
        setLayout(new BorderLayout(2, 2));
        addButton.setToolTipText("Add parser");
        deleteButton.setToolTipText("Delete parser(s)");
        upButton.setToolTipText("Move parser up (tried before)");
        downButton.setToolTipText("Move parser down (tried after)");
        refreshButton.setToolTipText("Load the Java parser classes again");
        addButton.addActionListener(new NewParserListener(this));
        deleteButton.addActionListener(new RemoveParserListener(this));
        MoveRowListener2 moveListener = new MoveRowListener2(this);
        upButton.addActionListener(moveListener);
        downButton.addActionListener(moveListener);
        refreshButton.addActionListener(new RefreshActionListener(this));
        // Six rows for five buttons, so one cell stays empty below Refresh.
        JPanel buttons = new JPanel(new GridLayout(6, 1, 2, 2));
        buttons.add(addButton);
        buttons.add(deleteButton);
        buttons.add(upButton);
        buttons.add(downButton);
        buttons.add(refreshButton);
        JPanel options = new JPanel(new GridLayout(2, 1, 2, 2));
        JPanel linesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        linesPanel.add(new JLabel("Number of lines to read before a parser fails: "));
        linesPanel.add(maxLinesField);
        options.add(linesPanel);
        options.add(reloadParsersCheck);
        add(new JLabel("Parsers, tried in this order on each file (double-click one to edit it):"), BorderLayout.NORTH);
        add(new JScrollPane(parserTable), BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
        add(options, BorderLayout.SOUTH);
        // Sets the buttons for the table's current selection before any user action.
        refreshState();
    }

    public final NumberField getMaxLinesField() {
        return maxLinesField;
    }

    public final JCheckBox getReloadParsersCheck() {
        return reloadParsersCheck;
    }

    public final boolean isModified() {
        return modified;
    }

    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    static void setModified(ChangeCallback panel, boolean modified) {
        panel.modified = modified;
    }

    /**
     * Fills the table with copies of the configured parsers.
     */
    public final void reloadParsers() {
        parserTable.clearItems();
        // The table holds the clones, and the configured list changes only when saveParsers
        // replaces it.
        for (ParserDescriptor descriptor : AppConfig.registeredParsers) {
            parserTable.addItem((ParserDescriptor) descriptor.clone());
        }
        refreshParsers();
    }

    public final void saveParsers() {
        // A new list, so later additions or removals in the table don't change the saved list.
        AppConfig.registeredParsers = new ArrayList<ParserDescriptor>(parserTable.getItems());
    }

    /**
     * Loads each Java class parser again: selected tells the class was found, logFileParser holds
     * an instance when the class is a parser.
     */
    public final void refreshParsers() {
        for (ParserDescriptor descriptor : parserTable.getItems()) {
            if (descriptor.parser instanceof ClassParserSetting) {
                // Both are reset first, so a class that fails to load leaves the row unfound with
                // no instance.
                descriptor.selected = false;
                descriptor.logFileParser = null;
                try {
                    String className = ((ClassParserSetting) descriptor.parser).getClassName();
                    Class<?> parserClass = new ParserClassLoader().loadParserClass(className);
                    // Set before instantiation. A class that loads but whose no-argument
                    // constructor fails, or that is not a LogFileParser, keeps selected true and
                    // logFileParser null.
                    descriptor.selected = true;
                    Object parser = parserClass.getDeclaredConstructor().newInstance();
                    if (parser instanceof LogFileParser) {
                        descriptor.logFileParser = (LogFileParser) parser;
                    }
                } catch (Throwable t) {
                    // Shown by the status icon of the row.
                }
            }
        }
        // Column widths follow the refreshed status of each row.
        parserTable.resizeColumns();
        refreshState();
    }

    /**
     * Delete needs a selection, moves exactly one row not at the matching end.
     */
    public final void refreshState() {
        int row = parserTable.getSelectedRow();
        // Example with three rows: selecting only row 0 enables delete and down, and selecting
        // only row 2 enables delete and up. Two selected rows enable delete alone, and no
        // selection gives row -1 and disables all three.
        boolean single = parserTable.getSelectedRowCount() == 1;
        deleteButton.setEnabled(row != -1);
        upButton.setEnabled(single && row > 0);
        downButton.setEnabled(single && row < parserTable.getRowCount() - 1);
    }

    public final void onChange() {
        refreshState();
    }

    /**
     * Edits the selected parser in the parser dialog, off the event thread.
     */
    public final void onDoubleClick() {
        new ExpandParserThread(this, "LogMX_EditParserModalDialog").start();
    }

    /**
     * Shows the parser dialog on the given parser; returns the definitions that replace it, or
     * null if the dialog was cancelled.
     */
    static ParserDefinition[] expandParser(ChangeCallback panel, ParserDefinition parser) {
        // The dialog is owned by the options dialog kept by BaseOptionsPanel.
        return new AddParserDialog(panel.parentWindow, parser).showDialog();
    }

    /**
     * Appends a parser created by the new parser dialog.
     */
    final void addParser(ParserDescriptor descriptor) {
        parserTable.addItem(descriptor);
        // The new row's class parser is loaded and its status shown before it is selected.
        refreshParsers();
        int row = parserTable.getRowCount() - 1;
        // The last row is the one just appended.
        parserTable.getSelectionModel().setSelectionInterval(row, row);
        modified = true;
        // Needed again because the selection changed after refreshParsers ran refreshState.
        refreshState();
    }
}
