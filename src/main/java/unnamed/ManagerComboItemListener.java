package unnamed;

import com.tortaria.logmx.mgr.ManagerEntry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the configuration panel of the manager chosen in the combo.
 */
final class ManagerComboItemListener implements ItemListener {
	private ManagerSelectionPanel panel;

	ManagerComboItemListener(ManagerSelectionPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			this.panel.selectManager((ManagerEntry) e.getItem());
		}
	}
}
