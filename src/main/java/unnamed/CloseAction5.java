package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that closes the dialog.
 */
final class CloseAction5 extends AbstractAction {

    private AboutDialog frame;

    /**
     * Constructor.
     *
     * @param frame Parent dialog.
     * @param text Action name.
     */
    CloseAction5(AboutDialog frame, String text) {
        super(text);
        this.frame = frame;
    }

    /**
     * Closes the dialog.
     *
     * @param e Event that triggered the action.
     */
    public final void actionPerformed(ActionEvent e) {
        // dispose() closes the dialog and releases its native resources instead of only hiding it.
        this.frame.dispose();
    }

}
