/*
 * Disposes the columns settings dialog with confirmed set to false, so any code checking that flag
 * after disposal treats the close as a cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
    private ColumnsSettingsDialog	owner;

    CloseAction(ColumnsSettingsDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        owner.confirmed = false;
        owner.dispose();
    }
}
