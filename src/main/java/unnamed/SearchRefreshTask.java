package unnamed;

/**
 * Run on each edit of the search text: OK follows the text and the fields checked.
 */
final class SearchRefreshTask implements Runnable {
	private FindDialog2 dialog;

	SearchRefreshTask(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		FindDialog2.refreshOkButton(dialog);
	}
}
