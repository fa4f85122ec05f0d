/*
 * Maps Enter and Delete on the alerts table to the panel's edit and delete actions.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter edits the selected alert, Delete removes it.
 */
final class AlertTableKeyListener extends KeyAdapter {

    private AlertPanel panel;

    AlertTableKeyListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        // Enter acts only while the edit button is enabled, and it is consumed so the table does
        // not also handle it; doClick runs the button's own listeners.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && panel.editButton.isEnabled()) {
            e.consume();
            panel.editButton.doClick();
        } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            // Delete has no enabled check here, and it runs a new DeleteAlertListener directly
            // with no event.
            new DeleteAlertListener(panel).actionPerformed(null);
        }
    }
}
