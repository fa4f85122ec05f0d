package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action to switch fully open options panel or not.
 */
final class OptionToggleAction extends AbstractAction {
    /** Owner (actions context). */
    private ActionsContext owner;

    /**
     * Create Action to switch fully open options panel or not.
     * @param owner actions context
     * @param name name
     * @param boxToggleIcon toggle icon
     */
    OptionToggleAction(final ActionsContext owner, final String name,
            final Icon boxToggleIcon) {
        super(name, boxToggleIcon);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // The expanded state is saved to the session only when the context is enabled. The panel
        // is shown or hidden either way.
        if (owner.enabled) {
            owner.mainWindow.getSessionManager().setTailVisible(
                    owner.toggleBox.isSelected());
        }

        owner.showHideOptions();
    }
}
