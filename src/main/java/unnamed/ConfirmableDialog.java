package unnamed;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Modal dialog whose OK button marks it confirmed and closes it.
 */
abstract class ConfirmableDialog extends JDialog {

    boolean confirmed = false;
    final JButton okButton = new JButton(new CloseAction2(this, "OK"));

    ConfirmableDialog(Window owner, String title) {
        super(owner, title, DEFAULT_MODALITY_TYPE);
    }
}
