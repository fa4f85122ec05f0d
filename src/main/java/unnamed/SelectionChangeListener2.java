/*
 * Selection listener that calls the callback's apply only once a selection change settles. It
 * skips events still marked as adjusting, so dragging a selection triggers a single call.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener2 implements ListSelectionListener {
	private PanelListener callback = null;
	
	SelectionChangeListener2(EntriesTable table, PanelListener callback) {
		this.callback = callback;
	}
	
	public final void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		
		callback.apply();
	}
}
