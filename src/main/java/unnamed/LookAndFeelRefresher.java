package unnamed;

/**
 * Updates the options dialog to the look and feel's new defaults, such as a new font.
 */
final class LookAndFeelRefresher implements Runnable
{
    private OptionsDialog dialog;

    LookAndFeelRefresher(OptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run()
    {
        dialog.refreshLookAndFeel();
    }
}
