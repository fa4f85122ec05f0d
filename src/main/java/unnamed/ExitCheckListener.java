package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * "Only if more than one file is opened" applies only while "Confirm exit" is checked.
 */
final class ExitCheckListener implements ChangeListener
{
	private OptionsPanel panel;

	ExitCheckListener(OptionsPanel panel)
	{
		this.panel = panel;
	}

	public final void stateChanged(ChangeEvent e)
	{
		panel.confirmOnlyMultipleBox.setEnabled(panel.confirmExitBox.isSelected());
	}
}
