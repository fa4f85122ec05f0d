package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog adding or editing a parser: a Log4j pattern, a pattern built from boxes, or parser
 * classes, tested on sample lines before it is kept.
 */
public final class AddParserDialog extends JDialog
{
    final JTabbedPane tabs = new JTabbedPane();
    final LogPatternPanel log4jTab;
    final PatternEditorPanel editorTab;
    final ParserTestPanel2 javaClassParserTab;
    private final ParserTestPanel testPanel;
    private final JTextField nameField = new JTextField(25);
    private final JLabel descriptionLabel = new JLabel(" ");
    private final JButton okButton = new JButton("OK");
    /** True once the dialog is built, so that tab switches refresh the description. */
    boolean tabListening = false;
    private ParserDefinition[] result = null;

    /**
     * @param owner window over which the dialog is shown
     * @param parser parser to edit, or null for a new one
     */
    public AddParserDialog(Window owner, ParserDefinition parser)
    {
        super(owner, parser == null ? "Add a parser" : "Edit parser", ModalityType.APPLICATION_MODAL);
        log4jTab = new LogPatternPanel(this);
        editorTab = new PatternEditorPanel(this);
        javaClassParserTab = new ParserTestPanel2(this);
        tabs.addTab("Log4j pattern", log4jTab);
        tabs.addTab("Pattern editor", editorTab);
        tabs.addTab("Java class", javaClassParserTab);

        JPanel namePanel = new JPanel(new BorderLayout(5, 0));
        namePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        namePanel.add(new JLabel("Parser name:"), BorderLayout.WEST);
        namePanel.add(nameField, BorderLayout.CENTER);
        nameField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(this::refreshDescription));

        testPanel = new ParserTestPanel(this);
        okButton.addActionListener(e -> {
            result = currentTab().getOptions();
            dispose();
        });
        AbstractAction cancel = new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                result = null;
                dispose();
            }
        };
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(new JButton(cancel));
        JPanel south = new JPanel(new BorderLayout());
        descriptionLabel.setBorder(new EmptyBorder(2, 7, 2, 7));
        south.add(testPanel, BorderLayout.NORTH);
        south.add(descriptionLabel, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(namePanel, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        UiHelper.bindEscapeKey(getRootPane(), cancel);

        // The page matching the parser type is filled and shown: 2 Log4j, 1 boxes, 0 class.
        int tab = 0;
        if (parser != null) {
            nameField.setText(parser.getName());
            tab = 2 - parser.getParserType();
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((AbstractEditorPage) tabs.getComponentAt(i)).setOption(i == tab ? parser : null);
        }
        tabs.setSelectedIndex(tab);
        tabs.addChangeListener(new TabChangeListener(this));
        tabListening = true;
        refreshState();
        refreshDescription();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                SwingUtilities.invokeLater(new UpdateTask(AddParserDialog.this));
            }
        });

        setSize(720, 680);
        if (owner != null) {
            UiHelper.centerOver(this, owner);
        } else {
            UiHelper.center(this);
        }
    }

    /**
     * Shows the dialog and waits until it is closed.
     *
     * @return the definitions kept, or null if the dialog was cancelled
     */
    public final ParserDefinition[] showDialog()
    {
        setVisible(true);
        return result;
    }

    private AbstractEditorPage currentTab()
    {
        return (AbstractEditorPage) tabs.getSelectedComponent();
    }

    public final JTextField getNameField()
    {
        return nameField;
    }

    public final void updateOkButton(boolean enabled)
    {
        okButton.setEnabled(enabled);
    }

    /**
     * Parser of the current page, used to test the sample lines.
     */
    public final LogFileParser getSelectedParser()
    {
        return currentTab().getParser();
    }

    /**
     * Updates the OK button and the test from the current page.
     */
    public final void refreshState()
    {
        currentTab().refresh();
        testSample();
    }

    /**
     * Shows what the current page describes and tests it again on the sample.
     */
    public final void refreshDescription()
    {
        ParserDefinition[] defs = currentTab().getOptions();
        StringBuilder text = new StringBuilder();
        for (ParserDefinition def : defs) {
            text.append(text.length() == 0 ? "" : ", ").append(def.describe());
        }
        descriptionLabel.setText(text.length() == 0 ? " " : text.toString());
        testSample();
    }

    /** The parser is built (and may warn) only when there are sample lines to test. */
    private void testSample()
    {
        if (testPanel.sampleArea.getText().trim().length() != 0) {
            testPanel.updateSample();
        }
    }

    /**
     * Puts the focus where the user starts: the name field of a new parser, else the sample.
     */
    final void suggestExample()
    {
        if (nameField.getText().trim().length() == 0) {
            nameField.requestFocusInWindow();
        } else {
            testPanel.sampleArea.requestFocusInWindow();
        }
    }
}
