package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Selects a box when it is pressed, and drops it where it is released: moved among the others,
 * or removed when released out of the list.
 */
final class PanelDragEndListener extends MouseAdapter {

	private final DraggableBox box;

	PanelDragEndListener(DraggableBox box) {
		this.box = box;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		box.pressPoint = e.getPoint();
		box.dragPoint = null;
		box.owner.select(box);
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		final boolean dragged = box.dragPoint != null;
		box.pressPoint = null;
		box.dragPoint = null;
		if (dragged) {
			box.owner.drop(box, SwingUtilities.convertPoint(box, e.getPoint(), box.owner));
		} else {
			box.owner.repaint();
		}
	}
}
