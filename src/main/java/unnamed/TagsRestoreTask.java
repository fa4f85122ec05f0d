/*
 * Copies saved settings onto the panel's tags by position, then updates the tags dialog if one is
 * open, and refreshes the provider's description.
 */
package unnamed;

import java.util.List;

/**
 * Gives the tags of a restored pattern their saved settings, in tag order.
 */
final class TagsRestoreTask implements Runnable
{
    private final LogPatternPanel panel;
    private final List<ExportFlags> params;

    TagsRestoreTask(LogPatternPanel panel, List<ExportFlags> params)
    {
        this.panel = panel;
        this.params = params;
    }

    @Override
    public final void run()
    {
        List<ParserConfig> tags = panel.tags;
        // Stops at the shorter list: with 3 tags and 2 saved settings, the third tag keeps its own
        // settings and any extra settings are ignored.
        for (int i = 0; i < tags.size() && i < params.size(); i++) {
            tags.get(i).setSettings(params.get(i));
        }
        if (panel.listener != null) {
            panel.listener.setTags(tags);
        }
        panel.provider.refreshDescription();
    }
}
