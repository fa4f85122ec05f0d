/*
 * Action listener that calls onClosed(false) on its dialog for every action event, whereas
 * SaveAction passes true to the same method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener
{
    private LogLevelEditorDialog dialog;
    
    ApplyListener(LogLevelEditorDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        dialog.onClosed(false);
    }
}
