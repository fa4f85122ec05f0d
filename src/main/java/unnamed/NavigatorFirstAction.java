/*
 * Swing action that, when fired, calls first() on the tab bar of the main window reached through
 * its WindowMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class NavigatorFirstAction extends AbstractAction {
	
	private WindowMenu owner = null;
	
	NavigatorFirstAction(WindowMenu owner, String text, Icon icon) {
		
		super(text, icon);
		
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		owner.mainWindow.getTabBar().first();
	}
}
