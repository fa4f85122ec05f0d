package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that finishes the email alert dialog with {@code true}.
 */
final class EnableAction extends AbstractAction {
    /** Email alert dialog. */
    private EmailAlertDialog owner;

    /**
     * Create enable email action.
     * @param owner email alert dialog
     * @param name action name
     */
    EnableAction(final EmailAlertDialog owner, final String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Finishes the dialog with true. DisableListener makes the same call with false.
        owner.finish(true);
    }
}
