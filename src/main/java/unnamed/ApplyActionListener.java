package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the execution directory of the program alert editor.
 */
final class ApplyActionListener implements ActionListener
{
	private ProgramAlertEditor editor;

	ApplyActionListener(ProgramAlertEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		editor.browseDirectory();
	}
}
