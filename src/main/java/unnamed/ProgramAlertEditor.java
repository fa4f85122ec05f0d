/*
 * Modal dialog that edits a StringTriple for a program alert: first maps to the program field,
 * second to the parameters and third to the execution directory. The constructor only builds the
 * form and wires listeners. showEditor copies the triple into the fields, shows the dialog and
 * blocks until close(boolean) disposes it. close writes the fields back only when not cancelled.
 * updateOkButton, fillDirectoryFromProgram, browseProgram and browseDirectory all act on the
 * shared text fields and are package-visible.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.business.StringTriple;

/**
 * Program alert editor.
 */
public final class ProgramAlertEditor extends JDialog {
    /** Alert to edit. */
    private StringTriple alert = null;

    /** OK Button. */
    JButton okButton = new JButton("OK");

    /** Program name. */
    JTextField programField = new JTextField();

    /** Program parameters. */
    private JTextField parametersField = new JTextField();

    /** Execution directory. */
    JTextField directoryField = new JTextField();

    /** Dialog cancelled. */
    private boolean cancelled = false;

    /**
     * Create a program alert editor.
     * @param parent parent dialog
     * @param alert string triple to get information from
     */
    public ProgramAlertEditor(final JDialog parent, final StringTriple alert) {
        // Modal over the parent dialog, so the setVisible call in showEditor blocks until dispose.
        super(parent, "Program alert editor", true);

        this.alert = alert;

        // The listener sits on the document of programField, so it is notified of every edit to
        // the program text, including the setText call in showEditor.
        programField.getDocument().addDocumentListener(
                GuiUtils.createDocumentListener(new InitTask(this)));

        ActionListener browseProgramAction = new InitListener(this);
        ActionListener browseDirectoryAction = new ApplyActionListener(this);

        JButton browseProgramButton = new JButton("Browse...",
                GuiUtils.folderAltIcon);
        browseProgramButton.addActionListener(browseProgramAction);

        JButton browseDirectoryButton = new JButton("Browse...",
                GuiUtils.folderAltIcon);
        browseDirectoryButton.addActionListener(browseDirectoryAction);

        JLabel l1 = null;
        JLabel l2 = null;

        // Two italic dark-gray hint labels, stacked in one column, fill the third cell of the
        // parameters row where the other rows have a Browse button.
        JPanel panelButtonsParam = new JPanel(new GridLayout(2, 1, 0, 0));
        Font fontKeywords = browseDirectoryButton.getFont().deriveFont(
                Font.ITALIC, 10);

        l1 = new JLabel("%e = log entry");
        l1.setFont(fontKeywords);
        l1.setForeground(Color.DARK_GRAY);
        l2 = new JLabel("%f = log file");
        l2.setFont(fontKeywords);
        l2.setForeground(Color.DARK_GRAY);

        panelButtonsParam.add(l1);
        panelButtonsParam.add(l2);

        JPanel panelNorth = new JPanel();
        panelNorth.setBorder(new EmptyBorder(4, 4, 4, 4));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = 100;

        JLabel programLabel = new JLabel("Program: ", SwingConstants.RIGHT);
        JLabel parametersLabel = new JLabel("Parameters: ",
                SwingConstants.RIGHT);
        JLabel directoryLabel = new JLabel("Execution directory: ",
                SwingConstants.RIGHT);

        // Each row holds a label, a field and a trailing component.
        Component[][] form = new Component[][] {
            {programLabel, programField, browseProgramButton},
            {parametersLabel, parametersField, panelButtonsParam},
            {directoryLabel, directoryField, browseDirectoryButton},
        };

        UiHelper.gridLayout(panelNorth, form, 1, c);

        // OK starts disabled; the fields stay empty until showEditor fills them.
        okButton.setEnabled(false);
        okButton.addActionListener(new CancelActionListener2(this));

        AbstractAction cancelAction = new OkAction4(this, "Cancel");
        JButton cancelButton = new JButton(cancelAction);

        JPanel panelSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelSouth.add(okButton);
        panelSouth.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panelNorth, BorderLayout.CENTER);
        getContentPane().add(panelSouth, BorderLayout.SOUTH);

        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);

        // Escape runs the Cancel action. Enter triggers the default OK button, which has no effect
        // while OK is disabled.
        UiHelper.bindEscapeKey(getRootPane(), cancelAction);

        // Fixed size, centred over the parent dialog.
        setSize(550, 170);
        UiHelper.centerOver(this, parent);
    }

    /**
     * Really show editor.
     * @return true unless the editor was cancelled
     */
    public final boolean showEditor() {
        // The fields are reloaded from the triple on every call, so edits dropped by a cancel do
        // not reappear the next time the editor is shown.
        programField.setText(alert.first);
        parametersField.setText(alert.second);
        directoryField.setText(alert.third);

        // Assume cancelled until close confirms, so closing the window counts as a cancel.
        cancelled = true;
        setVisible(true);

        // cancelled is still true here unless close(false) ran before the dialog was disposed.
        if (!cancelled) {
            return true;
        }

        return false;
    }

    /**
     * Close the dialog.
     * @param cancelled cancelled state
     */
    protected final void close(final boolean cancelled) {
        this.cancelled = cancelled;

        // Program and directory are trimmed on save. Parameters are stored exactly as typed, so
        // leading or trailing spaces in arguments are kept.
        if (!cancelled) {
            // Save changes
            alert.first = programField.getText().trim();
            alert.second = parametersField.getText();
            alert.third = directoryField.getText().trim();
        }

        // Disposing ends the modal show, which lets showEditor go on to read the cancelled flag.
        dispose();
    }

    /**
     * Enable the OK button only when a program is given.
     */
    void updateOkButton() {
        // Whitespace-only input counts as empty: "   " trims to "" and leaves OK disabled.
        okButton.setEnabled(!programField.getText().trim().equals(""));
    }

    /**
     * Fill an empty execution directory with the program's parent directory.
     */
    void fillDirectoryFromProgram() {
        String program;
        // Only a blank directory is filled, and only from a non-blank program, so a directory the
        // user typed is not overwritten. For example, program /opt/tools/run.sh gives /opt/tools.
        if (directoryField.getText().trim().equals("")
                && !(program = programField.getText().trim()).equals("")) {
            File file = new File(program);
            // getParent returns null for a bare name such as run.sh, and setting null text leaves
            // the field empty.
            String parent = file.getParent();
            directoryField.setText(parent);
        }
    }

    /**
     * Let the user choose the program to execute.
     */
    void browseProgram() {
        JFileChooser chooser = new JFileChooser(
                LogViewController.getCurrentDirectory(true));
        chooser.setDialogTitle("Choose a program to execute...");
        // Any file type may be picked; cancelling the chooser leaves programField unchanged.
        chooser.setAcceptAllFileFilterUsed(true);
        if (chooser.showDialog(this, "OK") == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            programField.setText(selectedFile.getAbsolutePath());
        }
    }

    /**
     * Let the user choose the execution directory.
     */
    void browseDirectory() {
        JFileChooser chooser = new JFileChooser(
                LogViewController.getCurrentDirectory(true));
        chooser.setDialogTitle("Choose a directory where to run program...");
        // Only directories can be selected; the chosen absolute path replaces the current field
        // text.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showDialog(this, "OK") == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            directoryField.setText(selectedFile.getAbsolutePath());
        }
    }
}
