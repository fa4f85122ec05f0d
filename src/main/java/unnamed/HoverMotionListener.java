/*
 * On every mouse move over the owner toggle, shows its rollover look unless the toggle is armed or
 * already selected.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HoverMotionListener extends MouseMotionAdapter {

	private FlatToggleButton owner = null;

	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------
	HoverMotionListener(FlatToggleButton owner) {
		super();
		this.owner = owner;
	}

	public final void mouseMoved(MouseEvent e) {
		if (!owner.armed && !owner.isSelected()) {
			owner.showRollover();
		}
	}
}
