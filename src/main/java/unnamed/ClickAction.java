package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that clicks the toggle box.
 */
final class ClickAction extends AbstractAction {
    /** Owner actions context. */
    private ActionsContext owner;

    /**
     * Action to click on the toggle box.
     * @param owner actions context
     * @param name name
     * @param expIcon export icon
     */
    ClickAction(final ActionsContext owner, final String name,
            final Icon expIcon) {
        super(name, expIcon);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent evt) {
        // doClick changes the box's state and fires its own listeners, as if the user had clicked
        // it.
        owner.toggleBox.doClick();
    }
}
