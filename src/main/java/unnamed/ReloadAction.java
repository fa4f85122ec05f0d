package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that flushes the current file.
 */
final class ReloadAction extends AbstractAction {
    private ToolsMenu owner;

    /**
     * Create reload action.
     * @param owner tools menu
     * @param name name
     * @param reloadIcon reload icon
     */
    ReloadAction(final ToolsMenu owner, final String name,
            final Icon reloadIcon) {
        super(name, reloadIcon);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent e) {
        // Flushing goes to the owning menu's main window; the event itself is not used.
        owner.controller.flushCurrentFile();
    }
}
