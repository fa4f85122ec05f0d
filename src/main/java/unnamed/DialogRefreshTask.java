package unnamed;

/**
 * Deferred task run on the login dialog.
 */
final class DialogRefreshTask implements Runnable {

	/**
	 * Associated dialog.
	 */
	private LoginDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog dialog to refresh
	 */
	DialogRefreshTask(LoginDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// The refresh happens whenever this task is run, not when it is created.
		dialog.refreshLayout();
	}
}
