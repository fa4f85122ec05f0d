/*
 * On a left-button double click in the owner's level list, queues an EditLevelTask, given this
 * adapter, on the Swing event thread with invokeLater; clicks made while no entry is selected
 * (index -1) do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DoubleClickAdapter2 extends MouseAdapter
{
	final LogLevelEditorDialog entries;
	private LevelChooserPanel owner;
	
	
	DoubleClickAdapter2( LevelChooserPanel owner, LogLevelEditorDialog entries )
	{
		this.owner = owner;
		this.entries = entries;
	}
	
	
	@Override
	final public void mouseClicked( MouseEvent mouseEvent )
	{
		// Did the user double-click something?
		if ( mouseEvent.getClickCount() == 2 && mouseEvent.getButton() == MouseEvent.BUTTON1 )
		{
			// Edit the selected entry
			if ( owner.list.getSelectedIndex() != -1 ) SwingUtilities.invokeLater( new EditLevelTask( this ) );
		}
	}
}
