package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;

/**
 * When the selection of the chooser changes, tells the listener whether several files are
 * selected.
 */
final class ChooserPropertyListener implements PropertyChangeListener {
	private FileChooserPanel panel;

	ChooserPropertyListener(FileChooserPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if (JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(name)
				|| JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(name)) {
			this.panel.listener.setFiltered(this.panel.hasMultipleSelection());
			this.panel.updateEnabledState();
		}
	}
}
