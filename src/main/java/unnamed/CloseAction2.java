package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to close dialog - accept information.
 */
final class CloseAction2 extends AbstractAction {
    private ConfirmableDialog dialog;

    /**
     * Create action to close dialog.
     * @param dialog dialog
     * @param name action name
     */
    CloseAction2(final ConfirmableDialog dialog, final String name) {
        super(name);
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Set before dispose, so the flag is already true for whoever checks it once the dialog
        // closes.
        dialog.confirmed = true;
        dialog.dispose();
    }
}
