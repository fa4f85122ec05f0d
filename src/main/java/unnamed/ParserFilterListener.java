package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Builds the class path tree again when a filter box is checked or unchecked.
 */
final class ParserFilterListener implements ItemListener
{
    private final ParserTestPanel2 panel;

    ParserFilterListener(ParserTestPanel2 panel)
    {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        ParserTestPanel2.rebuildClassTree(panel);
        panel.classPathTree.reload2();
    }
}
