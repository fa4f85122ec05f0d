package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Mouse adapter that reacts on double-click events by
 * checking the kind of the doubly clicked node, and if it
 * matches, opening the node's value through the tree owner.
 *
 */
public final class TreeDoubleClickAdapter extends MouseAdapter {
	
	/**
	 * Tree listened upon.
	 */
	private PackageTree tree = null;
	
	/**
	 * Create adapter for given tree.
	 * 
	 * @param tree Tree listened on.
	 */
	public TreeDoubleClickAdapter(PackageTree tree) {
		
		this.tree = tree;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	public final void mousePressed(MouseEvent event) {

		final int x = event.getX();
		final int y = event.getY();
		// Outside any row this is -1, getPathForRow then yields null and the press is ignored.
		final int row = tree.getRowForLocation(x, y);
		
		final TreePath path = tree.getPathForRow(row);
		
		if(path == null) return;
		
		if( event.getButton() == MouseEvent.BUTTON1 ) {
			
			// This fires on the second press of a double-click, not on release.
			if(event.getClickCount() == 2) {
				
				final ParserSource node = (ParserSource)path.getLastPathComponent();
				
				// Only nodes of kind 2 are opened; the owner is refreshed after each open.
				if( node.getKind() == 2 )
				{
					tree.getOwner().addMessage( node.getValue() );
					tree.getOwner().clickButton();
				}
			}
		}		
	}
}
