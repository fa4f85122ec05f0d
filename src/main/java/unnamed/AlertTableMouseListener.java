/*
 * Turns a double click with the left button on the alerts table into a click on the panel's edit
 * button.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A left double-click on an alert edits it.
 */
final class AlertTableMouseListener extends MouseAdapter {

    private AlertPanel panel;

    AlertTableMouseListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // When editing is disabled, a double click does nothing; doClick reuses the button's
        // listeners.
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && panel.editButton.isEnabled()) {
            panel.editButton.doClick();
        }
    }
}
