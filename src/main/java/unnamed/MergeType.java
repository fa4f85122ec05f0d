package unnamed;

/**
 * How merged files are combined: one after the other, or interlaced by entry date.
 */
public enum MergeType {
	MERGE_TYPE_APPEND, MERGE_TYPE_INTERLACED
}
