package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JViewport;

/**
 * Row of pattern boxes of the pattern editor: boxes are laid out left to right in pattern order,
 * one of them may be selected, and a box dragged away from the row is moved or removed.
 */
@SuppressWarnings("serial")
final class BoxSelection extends JPanel {

	private static final int GAP = 6;
	private static final int MARGIN = 5;

	private final PatternEditorPanel owner;
	private final List<DraggableBox> elements = new ArrayList<DraggableBox>();
	private DraggableBox selected = null;
	private JViewport viewport = null;

	BoxSelection(PatternEditorPanel owner) {
		super(null);
		this.owner = owner;
		setPreferredSize(new Dimension(2 * MARGIN, 50 + 2 * MARGIN));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				select(null);
			}
		});
	}

	final void setViewport(JViewport viewport) {
		this.viewport = viewport;
	}

	/** Boxes in pattern order. */
	final List<DraggableBox> getElements() {
		return elements;
	}

	final DraggableBox getSelectedBox() {
		return selected;
	}

	final DraggableBox getSelectedElement() {
		return selected;
	}

	final void addElement(DraggableBox elem, boolean update) {
		insertElement(elem, elements.size(), update);
	}

	/**
	 * @param update true to select the new box and show it at once
	 */
	final void insertElement(DraggableBox elem, int index, boolean update) {
		elem.setOwner(this);
		elements.add(index, elem);
		add(elem);
		renumber();
		if (update) {
			select(elem);
			layoutBoxes();
			scrollRectToVisible(elem.getBounds());
		}
	}

	final void clearElements() {
		elements.clear();
		removeAll();
		selected = null;
		layoutBoxes();
		repaint();
	}

	final void select(DraggableBox box) {
		selected = box;
		owner.setSelectedElement(box);
		repaint();
	}

	/**
	 * A dragged box is removed when released out of the visible row, else put back in the order
	 * of the boxes' positions.
	 */
	final void drop(DraggableBox box, Point where) {
		final boolean outside = viewport != null
				? !viewport.getViewRect().contains(where)
				: !new java.awt.Rectangle(getSize()).contains(where);
		if (outside) {
			elements.remove(box);
			remove(box);
			if (selected == box) {
				select(null);
			}
		} else {
			Collections.sort(elements, new PointXComparator());
		}
		renumber();
		layoutBoxes();
		repaint();
		owner.refreshState();
	}

	private void renumber() {
		for (int i = 0; i < elements.size(); i++) {
			elements.get(i).setPosition(i);
		}
	}

	/**
	 * Places the boxes side by side; returns true if one moved. A box being dragged stays where
	 * the mouse puts it.
	 */
	private boolean layoutBoxes() {
		boolean moved = false;
		int x = MARGIN;
		for (DraggableBox box : elements) {
			if (box.pressPoint == null || box.dragPoint == null) {
				if (box.getX() != x || box.getY() != MARGIN) {
					box.setLocation(x, MARGIN);
					moved = true;
				}
			}
			x += box.getWidth() + GAP;
		}
		final Dimension size = new Dimension(x + MARGIN, 50 + 2 * MARGIN);
		if (!size.equals(getPreferredSize())) {
			setPreferredSize(size);
			revalidate();
		}
		return moved;
	}

	/**
	 * Boxes get their width from their text when painted, so they are placed again after each
	 * paint.
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (layoutBoxes()) {
			repaint();
		}
	}
}
