/*
 * Keeps a toggle button's look in step with item events: a SELECTED change shows it selected, and
 * any other change resets its state.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckStateListener implements ItemListener {

	private FlatToggleButton toggle = null;

	CheckStateListener(FlatToggleButton toggle) {
		this.toggle = toggle;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			toggle.showSelected();
		} else {
			toggle.resetState();
		}
	}
}
