package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Show About dialog action.
 */
final class ClearAction2 extends AbstractAction {
    private ToolsMenu owner;

    /**
     * Create show About dialog action.
     * @param owner tools menu
     * @param name name
     * @param aboutIcon show About dialog icon
     */
    ClearAction2(final ToolsMenu owner, final String name,
            final Icon aboutIcon) {
        super(name, aboutIcon);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent e) {
        // Despite the class name, this opens the About dialog through the owning menu's main
        // window.
        owner.controller.showAbout();
    }
}
