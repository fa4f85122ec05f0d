package unnamed;

/**
 * Listener that gets notified whenever an entry has been selected. 
 *
 */
public interface EntrySelectionListener {
	

	/**
	 * React to list selection change.
	 * 
	 * @param entry The selected entry.
	 */
	void selectionChanged(LogFileEntry entry);
}
