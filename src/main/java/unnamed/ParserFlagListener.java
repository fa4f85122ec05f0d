package unnamed;

/**
 * Lays the tags settings window out again after a help text was shown or hidden.
 */
final class ParserFlagListener implements Runnable
{
    private final Log4jTagsDialog dialog;

    ParserFlagListener(Log4jTagsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        dialog.getContentPane().validate();
        dialog.repaint();
    }
}
