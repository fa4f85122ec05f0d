/*
 * Runnable bound to one dialog at construction; each run repeats both steps, updating the OK
 * button state through a static dialog method and then refreshing the preview.
 */
package unnamed;

/**
 * Runs LogLevelEditorDialog.updateOkButtonState first, then refreshes the preview.
 */
final class DelayedRefreshTask implements Runnable
{
    private LogLevelEditorDialog dialog;
    
    DelayedRefreshTask(LogLevelEditorDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void run()
    {
        LogLevelEditorDialog.updateOkButtonState(dialog);
        dialog.refreshPreview(); 
    }
}
