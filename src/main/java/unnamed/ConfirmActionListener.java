/*
 * Opens an AlertEditorDialog for the alert selected in the owner's list, passing the owner's
 * opened file, and refreshes the table only when showDialog returns true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.AlertRule;

final class ConfirmActionListener implements ActionListener
{
	private AlertsDialog owner;

	
	ConfirmActionListener( AlertsDialog owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		final AlertRule alert = owner.alertList.getSelectedItem();
	
		if ( alert == null ) return;
		final AlertEditorDialog dlg = new AlertEditorDialog( owner, alert, owner.openedFile );
	
		if ( dlg.showDialog() )
			owner.alertList.refreshTable();
	}
}
