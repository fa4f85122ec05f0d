/*
 * Orders DraggableBox objects by ascending x; any other element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class PointXComparator implements Comparator {
	public final int compare(final Object obj1, final Object obj2) {
		final DraggableBox point1 = (DraggableBox) obj1;
		final DraggableBox point2 = (DraggableBox) obj2;

		return point1.getX() - point2.getX();
	}
}
