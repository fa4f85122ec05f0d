package unnamed;

/**
 * Run on each change of the parser classes field.
 */
final class InputListener implements Runnable
{
    private final ParserTestPanel2 panel;

    InputListener(ParserTestPanel2 panel)
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        // New classes: the several-classes notice may be shown again.
        ParserTestPanel2.rearmSeveralWarning(panel, true);
        // The test runs again without warnings: they would interrupt the typing.
        panel.warnOnTest = false;
        panel.refresh();
        panel.provider.refreshDescription();
        panel.warnOnTest = true;
    }
}
