/*
 * Context-menu action that calls setNodeChecked(node, false) on the menu's target for the selected
 * tree node; with no node selected it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class SecondOptionAction extends AbstractAction
{
	private TreeContextMenu owner;

	SecondOptionAction( TreeContextMenu owner, String caption, Icon icon )
	{
		super( caption, icon );
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		final LogTreeNode node = TreeContextMenu.getSelectedNode( owner );
	
		if ( node == null ) return;
		owner.menuTarget.setNodeChecked( node, false );
	}
}
