/*
 * Lets the user type manager class names in a text area, one per line. lookup fills the area,
 * clears confirmed and shows the modal dialog, which blocks until it is hidden. Cancel only hides
 * the dialog, so confirmed stays false. confirmed becomes true only through code outside this
 * class, so lookup returns null unless that happens.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog of the Managers tab where the user types fully qualified manager class names, one
 * per line.
 */
final class FilterManager extends JDialog {

    private final JTextArea namesArea = new JTextArea(6, 40);
    /**
     * This is read by lookup after the modal dialog returns.
     */
    boolean confirmed = false;

    FilterManager(OptionsDialog owner) {
        super(owner, "Log file manager classes", true);
        JButton okButton = new JButton(new ApplyAction2(this, "OK"));
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(new EmptyBorder(8, 8, 0, 8));
        content.add(new JLabel("Fully qualified class name(s) of the manager(s), one per line:"), BorderLayout.NORTH);
        content.add(new JScrollPane(namesArea), BorderLayout.CENTER);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // Centring happens after pack so the final size is known.
        UiHelper.centerOver(this, owner);
    }

    /**
     * Shows the dialog with the given text; returns the class names typed, or null if cancelled.
     */
    final String[] lookup(String text) {
        namesArea.setText(text == null ? "" : text);
        // Clearing the flag first means an OK from an earlier call cannot count for this one.
        confirmed = false;
        // The dialog is modal, so this call returns only once the dialog is hidden.
        setVisible(true);
        if (!confirmed) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        // Lines are split on "\n", and trim removes a trailing "\r" as well as spaces. For
        // example, "a.B\n\n  c.D \n" gives ["a.B", "c.D"]. Blank lines are dropped and duplicates
        // are kept. An area with only blank lines gives an empty array rather than null.
        for (String line : namesArea.getText().split("\n")) {
            if (!line.trim().equals("")) {
                names.add(line.trim());
            }
        }
        return names.toArray(new String[names.size()]);
    }
}
