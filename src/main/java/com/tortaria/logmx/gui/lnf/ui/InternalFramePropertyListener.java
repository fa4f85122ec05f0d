/*
 * Routes property changes from a JInternalFrame to its MXInternalFrameUI. The frame-type string
 * property sets the frame type, the boolean property is applied with null read as false, and a new
 * content pane has its border stripped. Frames using any other UI are ignored.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;

/**
 * Forwards property changes of internal frames to their MXInternalFrameUI.
 */
final class InternalFramePropertyListener implements PropertyChangeListener {
	public final void propertyChange(PropertyChangeEvent evt) {
		final String propertyName = evt.getPropertyName();
		// The cast is unchecked, so the listener may only be attached to JInternalFrame instances.
		final JInternalFrame source = (JInternalFrame) evt.getSource();
		if (!(source.getUI() instanceof MXInternalFrameUI)) {
			return;
		}
		MXInternalFrameUI frameUI = (MXInternalFrameUI) source.getUI();
		if (propertyName.equals(MXInternalFrameUI.STRING_PROPERTY)) {
			// A non-string value, including null, is dropped, leaving the frame type unchanged.
			if (!(evt.getNewValue() instanceof String)) {
				return;
			}
			frameUI.setFrameType((String) evt.getNewValue());
		} else {
			if (propertyName.equals(MXInternalFrameUI.BOOLEAN_PROPERTY)) {
				if (evt.getNewValue() != null) {
					frameUI.applyBooleanProperty((Boolean) evt.getNewValue());
					return;
				}
				// A null new value, such as when the property is cleared, lands here and resets
				// the setting to false.
				frameUI.applyBooleanProperty(false);
			} else
				if (propertyName.equals("contentPane")) {
					frameUI.stripContentBorder(evt.getNewValue());
				}
		}
	}
}
