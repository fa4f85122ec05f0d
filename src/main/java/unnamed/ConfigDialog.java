package unnamed;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Modal settings dialog: OK (the default button) confirms, closing the window cancels; a check
 * box may disable another component; the view panel is refreshed on changes.
 */
abstract class ConfigDialog extends JDialog {

    final JButton defaultButton = new JButton("OK");
    JCheckBox toggleCheck = null;
    Component toggledComponent = null;
    ParentPanel view = null;
    boolean confirmed = false;
    boolean canceled = false;

    ConfigDialog(Window owner, String title) {
        super(owner, title, DEFAULT_MODALITY_TYPE);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler(this));
        defaultButton.addActionListener(new ConfirmActionListener2(this));
        getRootPane().setDefaultButton(defaultButton);
    }

    /**
     * Makes the check box disable the given component while checked.
     */
    final void setToggle(JCheckBox check, Component component) {
        toggleCheck = check;
        toggledComponent = component;
        check.addItemListener(new ItemChangeHandler(this));
    }

    /**
     * Shows the dialog; true if it was closed with OK.
     */
    final boolean showDialog() {
        confirmed = false;
        canceled = false;
        SwingUtilities.invokeLater(new RefreshTask4(this));
        setVisible(true);
        return confirmed && !canceled;
    }

    abstract void refresh();

    abstract void textChanged(String text);

    abstract void updateState();
}
