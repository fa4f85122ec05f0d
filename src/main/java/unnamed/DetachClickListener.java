package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the detach icon moves the panel between the tool bar and its own window; hovering
 * shows the icon's hot form.
 */
final class DetachClickListener extends MouseAdapter
{
	private final DetachButtonPanel buttons;
	private final ExtraPanel panel;

	DetachClickListener(DetachButtonPanel buttons, ExtraPanel panel)
	{
		this.buttons = buttons;
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		panel.setFloating(!panel.detached);
	}

	@Override
	public final void mouseEntered(MouseEvent e)
	{
		buttons.iconLabel.setIcon(panel.detached ? buttons.attachHotIcon : buttons.detachHotIcon);
	}

	@Override
	public final void mouseExited(MouseEvent e)
	{
		buttons.refreshIcon();
	}
}
