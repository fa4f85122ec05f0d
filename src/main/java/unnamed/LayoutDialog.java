/*
 * Builds the modal window that hosts a ProgressDialog's controls, owned by either a JDialog or a
 * JFrame. Both constructors store the form, then call layoutComponents, which reads the form's
 * messageLabel, progress bar and cancelButton and stacks them in one GridBagLayout column.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Helper class to host progress dialog UI components.
 */
final class LayoutDialog extends JDialog {
    /**
     * Supplies the three components placed by layoutComponents, so it must be set before that
     * call, as both constructors do.
     */
    private ProgressDialog form;

    public LayoutDialog(final ProgressDialog aForm, final JDialog owner, final String aTitle) {
        super(owner, aTitle, true);
        form = aForm;
        layoutComponents();
    }

    public LayoutDialog(final ProgressDialog aForm, final JFrame owner, final String aTitle) {
        super(owner, aTitle, true);
        form = aForm;
        layoutComponents();
    }

    private void layoutComponents() {
        final JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(new EmptyBorder(5, 12, 12, 12));
        // A single constraints object is reused for all three rows, so each value carries over
        // until changed: weightx 100, set for row 1, still applies to row 2.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.gridy = 0;
        constraints.gridx = 0;
        // Each row takes the largest weighty among its cells, giving rows 0, 1 and 2 weights of
        // 10, 1 and 10, so the label and button rows share 20/21 of any extra height.
        constraints.weighty = 10;
        mainPanel.add(form.messageLabel, constraints);
        constraints.gridy = 1;
        constraints.weightx = 100;
        constraints.weighty = 1;
        mainPanel.add(form.progress, constraints);
        constraints.gridy = 2;
        // NONE with CENTER keeps the Cancel button at its preferred size, centred, with a 10-pixel
        // top gap that only this row gets.
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.weighty = 10;
        constraints.insets = new Insets(10, 0, 0, 0);
        mainPanel.add(form.cancelButton, constraints);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }
}
