/*
 * Key handler for the alerts dialog: Escape calls close(true), Enter clicks the OK button through
 * doClick so its listeners run, and other keys are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterEscapeKeyAdapter extends KeyAdapter
{
	private AlertsDialog owner;

	
	EnterEscapeKeyAdapter( AlertsDialog owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void keyPressed( KeyEvent e )
	{
		if ( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			owner.close( true );
			return;
		}
		else if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			owner.okButton.doClick();
	}
}
