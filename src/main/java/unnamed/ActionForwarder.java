package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to ExportDialog.export for its dialog, ignoring the event itself.
 */
final class ActionForwarder 
implements ActionListener
{

    private ExportDialog optionsdialog;

    ActionForwarder(ExportDialog optionsdialog)
    {
        this.optionsdialog = optionsdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        ExportDialog.export(optionsdialog);
    }
}
