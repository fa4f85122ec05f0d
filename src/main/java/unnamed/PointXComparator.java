package unnamed;

import java.util.Comparator;

final class PointXComparator implements Comparator {
	public final int compare(final Object obj1, final Object obj2) {
		final LogElement point1 = (LogElement) obj1;
		final LogElement point2 = (LogElement) obj2;

		// Sorts ascending by getX().
		return point1.getX() - point2.getX();
	}
}
