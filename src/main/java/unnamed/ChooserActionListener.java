package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * A double click on a file (or Enter in the chooser) confirms the dialog, as OK does.
 */
final class ChooserActionListener implements ActionListener {
	private FileChooserPanel panel;

	ChooserActionListener(FileChooserPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
			this.panel.setFinished(true);
		}
	}
}
