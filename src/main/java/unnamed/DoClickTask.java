package unnamed;

/**
 * Clicks the auto-refresh button of the Tools menu, so the menu item and the button share one
 * state.
 */
final class DoClickTask implements Runnable
{
	private AutoRefreshToggleAction action;

	DoClickTask(AutoRefreshToggleAction action)
	{
		this.action = action;
	}

	public final void run()
	{
		action.owner.autoRefreshSetting.doClick();
	}
}
