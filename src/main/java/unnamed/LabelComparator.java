/*
 * Orders LabeledItem objects by the natural compareTo of their labels; any other argument type
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class LabelComparator implements Comparator {
	@Override
	public final int compare(final Object arg0, final Object arg1) {
		final LabeledItem item1 = (LabeledItem) arg0;
		final LabeledItem item2 = (LabeledItem) arg1;
		LabeledItem temp = item1;
		return temp.label.compareTo(item2.label);
	}
}
