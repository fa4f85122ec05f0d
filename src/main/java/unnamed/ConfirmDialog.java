package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A Yes / No / Cancel dialog.
 */
public final class ConfirmDialog extends JDialog implements ActionListener {
    /** Yes button. */
    private JButton yesButton = null;

    /** No button. */
    private JButton noButton = null;

    /** Cancel button. */
    private JButton cancelButton = null;

    /** OK Button. */
    private JButton okButton = null;

    /** Don't ask again option. */
    private JCheckBox dontAskBox = null;

    /** Result of user dialog. */
    public int result = -1;

    /**
     * Create a Yes / No / Cancel dialog - a dialog that asks for confirmation.
     * @param parent parent frame
     * @param message message to show
     * @param title dialog title
     * @param ync show Yes/No/Cancel (true) buttons
     * @param confirmationIcon dialog confirmation icon
     */
    public ConfirmDialog(final JFrame parent, final String message,
            final String title, final boolean ync,
            final ImageIcon confirmationIcon) {
        // The dialog is modal, so showDialog blocks in setVisible until a button disposes it.
        super(parent, title, true);

        AbstractAction cancelAction = new DialogCloseAction(this, "Cancel");

        // Panel south for buttons
        JPanel panelSouth = new JPanel(new FlowLayout(FlowLayout.CENTER));

        if (ync) {
            yesButton = new JButton("Yes");
            noButton = new JButton("No");
            // The cancel button carries cancelAction and also this dialog as a listener, so both
            // run on a click.
            cancelButton = new JButton(cancelAction);

            yesButton.addActionListener(this);
            noButton.addActionListener(this);
            cancelButton.addActionListener(this);

            // The check box is created in both branches, so isDontAskAgain never finds it null.
            dontAskBox = new JCheckBox("Don't ask me again");

            panelSouth.add(yesButton);
            panelSouth.add(noButton);
            panelSouth.add(cancelButton);
        } else {
            okButton = new JButton("OK");
            okButton.addActionListener(this);

            dontAskBox = new JCheckBox("Don't bother me again");

            panelSouth.add(okButton);
        }

        JPanel panelContent = new JPanel(new BorderLayout(10, 10));
        panelContent.add(new JLabel(confirmationIcon), BorderLayout.WEST);
        // Wrapping the message in HTML makes the label render any markup the message contains.
        panelContent.add(new JLabel("<HTML>" + message + "</HTML>"),
                BorderLayout.CENTER);
        panelContent.add(panelSouth, BorderLayout.SOUTH);
        panelContent.setBorder(BorderFactory.createEmptyBorder(8, 8, 5, 8));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(dontAskBox, BorderLayout.WEST);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        getContentPane().add(panelContent, BorderLayout.NORTH);
        getContentPane().add(panel, BorderLayout.CENTER);

        if (ync) {
            yesButton.setDefaultCapable(true);
            getRootPane().setDefaultButton(yesButton);
        } else {
            okButton.setDefaultCapable(true);
            getRootPane().setDefaultButton(okButton);
        }

        UiHelper.bindEscapeKey(getRootPane(), cancelAction);
        setResizable(false);
        // pack comes before centering so the dialog's final size is known.
        pack();

        if (parent != null)  {
            UiHelper.centerOver(this, parent);
        } else {
            UiHelper.center(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Codes match showDialog: 0 yes, 1 no, 2 cancel, 3 ok. An unknown source leaves result
        // unchanged but still closes the dialog.
        if (event.getSource() == yesButton) {
            result = 0;
        } else if (event.getSource() == noButton) {
            result = 1;
        } else if (event.getSource() == cancelButton) {
            result = 2;
        } else if (event.getSource() == okButton) {
            result = 3;
        } else {
            System.err.println("Unknown source: " + event.getSource());
        }

        dispose();
    }

    /**
     * Show the confirmation dialog and wait for user confirmation.
     * @return chosen action (0: yes, 1: no, 2: cancel, 3: ok)
     */
    public final int showDialog() {
        setVisible(true);
        // Returns -1 when the dialog was closed without a button press reaching actionPerformed.
        return result;
    }

    /**
     * Was "Don't ask again" checked?
     * @return check box status
     */
    public final boolean isDontAskAgain() {
        return dontAskBox.isSelected();
    }
}
