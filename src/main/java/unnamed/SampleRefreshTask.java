package unnamed;

/**
 * Sample preview refresh task
 */
final class SampleRefreshTask implements Runnable {
	/**
	 * Sample editor
	 */
	private ParserTestPanel owner;

	/**
	 * Constructor
	 */
	SampleRefreshTask(final ParserTestPanel owner) {
		this.owner = owner;
	}

	/**
	 * Thread entry point
	 */
	@Override
	public final void run() {
		// Wraps updateSample as a Runnable so a refresh can be queued.
		owner.updateSample();
	}
}
