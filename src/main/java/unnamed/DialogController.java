package unnamed;

/**
 * Closes the tags settings window (window close or Esc) and collapses the tags button.
 */
final class DialogController implements Runnable
{
    private final Log4jTagsDialog dialog;
    private final LogPatternPanel panel;

    DialogController(Log4jTagsDialog dialog, LogPatternPanel panel)
    {
        this.dialog = dialog;
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        dialog.hideDialog();
        panel.collapseTags();
    }
}
