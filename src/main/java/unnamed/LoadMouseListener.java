package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click on the load label of the tool bar: loads the typed path.
 */
final class LoadMouseListener extends MouseAdapter
{
	private MainToolBar toolBar;

	LoadMouseListener(MainToolBar toolBar)
	{
		this.toolBar = toolBar;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		if (toolBar.loadButton.isEnabled())
			toolBar.loadTypedFile();
	}

	@Override
	public final void mouseEntered(MouseEvent e)
	{
		if (toolBar.loadButton.isEnabled())
			toolBar.loadButton.setIcon(MainToolBar.okHotIcon);
	}

	@Override
	public final void mouseExited(MouseEvent e)
	{
		toolBar.loadButton.setIcon(MainToolBar.okIcon);
	}
}
