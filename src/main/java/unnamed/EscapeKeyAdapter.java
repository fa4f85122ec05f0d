/*
 * Closes the owning panel's dialog when Escape, key code 27, is pressed.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeKeyAdapter extends KeyAdapter
{
	private RedirectsPanel panel;

	EscapeKeyAdapter(RedirectsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void keyPressed(KeyEvent ke)
	{
		if (ke.getKeyCode() == 27)
		{
			this.panel.dialog.close();
		}
	}
}
