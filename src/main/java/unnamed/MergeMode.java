package unnamed;

/**
 * How files being opened are merged: not at all, with each other, or with the current file.
 */
public enum MergeMode {
	NO_MERGE, SPECIFIED_FILES, WITH_CURRENT
}
