package unnamed;

/**
 * Brings the main window to front and focuses the entry of an alert.
 */
final class LogDeferredAction implements Runnable
{
	private DeferredTask task;

	LogDeferredAction(DeferredTask task)
	{
		this.task = task;
	}

	public final void run()
	{
		task.app.toFront();
		task.app.getSessionManager().focusEntry(task.entry, null, 1, false, true);
	}
}
