/*
 * Action for the auto-refresh menu item. While the menu's ignoreSelectionEvents is set, it asks
 * the session manager to set tail mode on the current tab from the item's state, and unticks the
 * item on failure; the item text is refreshed either way.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToggleOptionAction extends AbstractAction
{
	private ToolsMenu owner;

	
	ToggleOptionAction( ToolsMenu owner, String caption, Icon icon )
	{
		super( caption, icon );
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		if ( owner.ignoreSelectionEvents )  
		{
			final boolean success = owner.controller.getSessionManager().setTailMode( owner.controller.getCurrentTab(), owner.autoRefreshSetting.isSelected(), -1 );
			
			if ( ! success )
				owner.autoRefreshSetting.setSelected( false );
		}
		
		ToolsMenu.updateAutoRefreshItemText( owner );
	}
}
