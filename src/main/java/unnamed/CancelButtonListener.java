package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel button closes the progress dialog and marks the task as cancelled.
 */
final class CancelButtonListener implements ActionListener
{
    private ProgressDialog owner;

    CancelButtonListener(ProgressDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.cancelButton.setEnabled(false);
        owner.close();
    }
}
