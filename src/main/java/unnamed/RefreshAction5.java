/*
 * Action that closes whatever tab is current in the main window reached through its WindowMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RefreshAction5 extends AbstractAction {
	
	private WindowMenu owner = null;
	
	RefreshAction5(WindowMenu owner, String text, Icon icon) {
		
		super(text, icon);
		
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		owner.mainWindow.closeTab(owner.mainWindow.getCurrentTab());
	}
}
