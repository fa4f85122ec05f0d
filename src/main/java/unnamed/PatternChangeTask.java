package unnamed;

/**
 * Run on each change of the pattern: parses it, shows its translation and tests it again.
 */
final class PatternChangeTask implements Runnable
{
    private final LogPatternPanel panel;

    PatternChangeTask(LogPatternPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        synchronized (LogPatternPanel.LOCK) {
            LogPatternPanel.showTranslation(panel, panel.parsePattern());
        }
        panel.refresh();
        panel.provider.refreshDescription();
    }
}
