/*
 * Takes the node selected under the context menu, builds its path name with
 * LogTreeNode.getPathName and passes it to the session manager's focusByEmitter.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LogTreeNode;

final class CopyAction extends AbstractAction
{
	private TreeContextMenu owner;
	
	
	CopyAction( TreeContextMenu owner, String caption, Icon icon )
	{
		super( caption, icon );
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		final LogTreeNode node = TreeContextMenu.getSelectedNode( owner );
		
		if ( node == null ) return;
		final String pathToCopy = LogTreeNode.getPathName( node );
		// The flag is true only for a leaf node while AppConfig.showClasses is set; non-leaf nodes
		// always pass false.
		owner.menuTarget.getController().getSessionManager().focusByEmitter( pathToCopy, node.isLeaf() && com.tortaria.logmx.AppConfig.showClasses );
	}
}
