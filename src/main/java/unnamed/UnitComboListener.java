package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Adapts the alert count choices to the chosen time unit.
 */
final class UnitComboListener implements ItemListener {

    private AlertPanel panel;

    UnitComboListener(AlertPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            panel.updateCountChoices();
        }
    }
}
