/*
 * Context-menu action that calls the three-argument setNodeChecked(node, false, false) on the
 * menu's target for the selected tree node, doing nothing when no node is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class FourthOptionAction extends AbstractAction
{
	private TreeContextMenu owner;

	
	FourthOptionAction( TreeContextMenu owner, String caption, Icon icon )
	{
		super( caption, icon );
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		final LogTreeNode node = TreeContextMenu.getSelectedNode( owner );
	
		if ( node == null ) return;
		owner.menuTarget.setNodeChecked( node, false, false );
	}
}
