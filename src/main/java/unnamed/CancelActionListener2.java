package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button of the program alert editor: closes it, keeping the edits.
 */
final class CancelActionListener2 implements ActionListener
{
	private ProgramAlertEditor editor;

	CancelActionListener2(ProgramAlertEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		editor.close(false);
	}
}
