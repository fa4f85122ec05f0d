/*
 * Drags a box by the mouse's offset from its press point.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Moves a box with the mouse while it is dragged.
 */
final class PanelDragListener extends MouseMotionAdapter {

	private final DraggableBox box;

	PanelDragListener(DraggableBox box) {
		this.box = box;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		if (box.pressPoint == null) {
			return;
		}
		box.dragPoint = e.getPoint();
		// Event points are relative to the box, so the press point stays the grip: pressed at
		// (10,5) and dragged to (14,9), the box moves by (4,4).
		box.setLocation(box.getX() + e.getX() - box.pressPoint.x, box.getY() + e.getY() - box.pressPoint.y);
		box.getParent().repaint();
	}
}
