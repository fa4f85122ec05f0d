/*
 * Mouse-motion listener that calls the callback's apply on every drag event; the table argument is
 * not kept.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener3 extends MouseMotionAdapter {
	private PanelListener callback = null;
	
	DragListener3(EntriesTable table, PanelListener callback) {
		this.callback = callback;
	}
	
	public final void mouseDragged(MouseEvent e) {
		callback.apply();
	}
}
