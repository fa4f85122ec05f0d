package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action forwarding to the session manager.
 */
final class ClearBookmarksAction extends AbstractAction {

    /** Parent menu */
    private BookmarksMenu owner;

    /**
     * Constructor.
     *
     * @param owner Parent menu.
     * @param text Menu text.
     * @param icon Item icon.
     */
    ClearBookmarksAction(BookmarksMenu owner, String text, Icon icon) {
        super(text, icon);
        this.owner = owner;
    }

    /**
     * Runs the command.
     *
     * @param e Event that triggered the action.
     */
    public final void actionPerformed(ActionEvent e) {
        // The session manager is looked up through the owner menu's controller on each click; the
        // action does not hold it.
        owner.controller.getSessionManager().clearBookmarks();
    }

}
