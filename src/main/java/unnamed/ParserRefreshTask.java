package unnamed;

/**
 * Builds the class path tree the first time the Java class page is shown.
 */
final class ParserRefreshTask implements Runnable
{
    private final ParserTestPanel2 panel;

    ParserRefreshTask(ParserTestPanel2 panel)
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        if (panel.refreshScheduled) {
            return;
        }
        ParserTestPanel2.markRefreshScheduled(panel, true);
        ParserTestPanel2.rebuildClassTree(panel);
        panel.classPathTree.reload2();
    }
}
