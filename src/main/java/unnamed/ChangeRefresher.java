/*
 * Change listener bound to one dialog at construction; it does not look at the event, so every
 * notification from any source it is registered on leads to the same call.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the preview on every change.
 */
final class ChangeRefresher implements ChangeListener
{
    private LogLevelEditorDialog dialog;
    
    ChangeRefresher(LogLevelEditorDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void stateChanged(ChangeEvent e)
    {
        dialog.refreshPreview();
    }
}
