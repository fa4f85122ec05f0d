/*
 * Swing action, labelled by its caller, that on firing stores result code 2 in its ConfirmDialog
 * owner's result field and then disposes that dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogCloseAction extends AbstractAction
{
    private ConfirmDialog owner;

    DialogCloseAction(ConfirmDialog owner, String label)
    {
        super(label);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        //  Set result code and close dialog

        owner.result = 2;
        owner.dispose();
    }
}
