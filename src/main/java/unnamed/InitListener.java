package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls ProgramAlertEditor.browseProgram on the editor for any action event.
 */
final class InitListener implements ActionListener
{
	private ProgramAlertEditor alert;
	
	InitListener(ProgramAlertEditor editor)
	{
		this.alert = editor;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		alert.browseProgram();
	}
}
