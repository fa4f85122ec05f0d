package unnamed;

/**
 * Result of a dialog.
 */
public enum DialogResult {
	
	/**
	 * Dialog validated.
	 */
	OK,
	
	/**
	 * Dialog cancelled.
	 */
	ABORTED,

	/**
	 * An error occurred.
	 */
	ERROR;

}
