package unnamed;

/**
 * Focuses again an entry whose level or package was just shown, without asking again.
 */
final class DelayedRefreshTask2 implements Runnable
{
	private DeferredUpdateRunnable2 request;

	DelayedRefreshTask2(DeferredUpdateRunnable2 request)
	{
		this.request = request;
	}

	public final void run()
	{
		request.owner.focusEntry(request.target, request.listener, request.index, request.enabled, false);
	}
}
