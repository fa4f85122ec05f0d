package unnamed;

/**
 * The various kinds of entry scopes
 */
public enum EntryScope {
	/**
	 * Declaration order fixes each constant's ordinal value.
	 */
	ALL_ENTRIES, DISPLAYED_ENTRIES, SELECTED_ENTRIES, MARKED_ENTRIES, FOUND_ENTRIES
}
