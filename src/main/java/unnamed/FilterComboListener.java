package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refilters the font list when another fonts filter is chosen.
 */
final class FilterComboListener implements ItemListener {

    private FontSettingsPanel panel;

    FilterComboListener(FontSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            panel.refreshFontCombo();
        }
    }
}
