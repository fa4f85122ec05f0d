package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows information through the session manager.
 */
final class InfoAction extends AbstractAction {
    /** Owner actions context. */
    private ActionsContext owner;

    /**
     * Create Info Action.
     * @param owner actions context
     * @param name name
     * @param infoIcon info icon
     */
    InfoAction(final ActionsContext owner, final String name,
            final Icon infoIcon) {
        super(name, infoIcon);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent e) {
        // The session manager is fetched from the main window on each press and never stored here.
        owner.mainWindow.getSessionManager().showInfo();
    }
}
