package unnamed;

/**
 * Runs LogLevelEditorDialog.access$100 first, then refreshes the preview.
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
        LogLevelEditorDialog.access$100(dialog);
        dialog.refreshPreview(); 
    }
}
