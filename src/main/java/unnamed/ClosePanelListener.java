package unnamed;

/**
 * Run when the close icon of the panel is clicked: the panel goes away until shown again from
 * the Tools menu.
 */
final class ClosePanelListener implements Runnable
{
	private final ExtraPanel panel;

	ClosePanelListener(DetachButtonPanel buttons, ExtraPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void run()
	{
		panel.setOpen(false);
	}
}
