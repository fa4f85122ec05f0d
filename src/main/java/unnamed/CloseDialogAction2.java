/*
 * Closes an export dialog by hiding it; the constructor's label becomes the action's name.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction2 extends AbstractAction {

    private ExportDialog optionsdialog;

    CloseDialogAction2(ExportDialog optionsdialog, String s) {
        super(s);
        this.optionsdialog = optionsdialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        // Only hides the dialog; its fields and selections stay as they are for the next time it
        // is shown.
        optionsdialog.setVisible(false);
    }
}
