package unnamed;

/**
 * Receives the remote path chosen in the SFTP browser.
 */
public interface SftpPathListener {
	/**
	 * @param fullPath  Quoted list of the chosen files (may be empty).
	 * @param connected  true when the user confirmed the choice (double click or Enter).
	 */
	void setRemotePath(String fullPath, boolean connected);
}
