package unnamed;

/**
 * List item shown by EntryCellRenderer (text, in blue bold when marked) and ordered by
 * LabelComparator (label).
 */
final class LabeledItem {
	String label = null;
	String text = null;
	boolean marked = false;
}
