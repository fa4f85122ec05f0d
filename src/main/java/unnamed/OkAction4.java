package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel action of the program alert editor (also bound to Escape).
 */
final class OkAction4 extends AbstractAction
{
	private ProgramAlertEditor editor;

	OkAction4(ProgramAlertEditor editor, String name)
	{
		super(name);
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		editor.close(true);
	}
}
