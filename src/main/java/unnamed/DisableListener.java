package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that finishes the email alert dialog with {@code false}.
 */
final class DisableListener implements ActionListener {
    /** Email alert dialog. */
    private EmailAlertDialog owner;

    /**
     * Create disable email listener.
     * @param owner email alert dialog
     */
    DisableListener(final EmailAlertDialog owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Counterpart of EnableAction: the same finish call, but with false.
        owner.finish(false);
    }
}
