/*
 * Copies the color of the LogLevel selected in the owner's list into the owner's color selection
 * model each time the list selection changes.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.tortaria.logmx.business.LogLevel;

final class ColorListSelectionListener implements ListSelectionListener
{
	private LevelChooserPanel owner;

	
	ColorListSelectionListener( LevelChooserPanel owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void valueChanged( ListSelectionEvent listSelectionEvent )
	{
		// Update the color selection
		final Object obj = owner.list.getSelectedValue();
		// A cleared selection leaves the chooser's color unchanged.
		if ( obj == null ) return;
		final LogLevel currentLevel = ( LogLevel ) obj;
		owner.getColorSelectionModel().setSelectedColor( currentLevel.color );
	}
}
