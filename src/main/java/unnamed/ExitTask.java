package unnamed;

final class ExitTask implements Runnable {

	private LogPatternPanel model = null;
	private Log4jTagsDialog controller = null;

	ExitTask(final Log4jTagsDialog controller, final LogPatternPanel model) {
		this.controller = controller;
		this.model = model;
	}

	/**
	 * The parser description and test are refreshed last, after the pattern has been parsed.
	 */
	public final void run() {
		controller.updatePerformanceMark();
		model.parsePattern();
		model.provider.refreshDescription();
	}
}
