/*
 * Named Swing action that disposes the given choice dialog when performed; the name passed to the
 * constructor becomes the action's label text.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction7 extends AbstractAction {
    private ChoiceDialog dialog;

    CloseAction7(ChoiceDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
