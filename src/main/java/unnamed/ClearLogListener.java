/*
 * Action listener that empties the owning alerts frame's console text each time an action event
 * fires, such as a button press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearLogListener implements ActionListener {
    private AlertsFrame owner;

    ClearLogListener(AlertsFrame owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.console.setText("");
    }
}
