/*
 * Named action that calls onClosed(true) on its dialog, the counterpart of ApplyListener, which
 * passes false to the same method.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveAction extends AbstractAction
{
    private LogLevelEditorDialog dialog;
    
    SaveAction(LogLevelEditorDialog dialog, String name)
    {
        super(name);
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {        
        dialog.onClosed(true);
    }
}
