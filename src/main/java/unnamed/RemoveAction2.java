/*
 * Context-menu action that hands the selected tree node to removeNode on the menu's target,
 * skipping the call when no node is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class RemoveAction2 extends AbstractAction
{
	private TreeContextMenu owner;

	
	RemoveAction2( TreeContextMenu owner, String caption, Icon icon )
	{
		super( caption, icon );
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		final LogTreeNode node = TreeContextMenu.getSelectedNode( owner );
	
		if ( node == null ) return;
		owner.menuTarget.removeNode( node );
	}
}
