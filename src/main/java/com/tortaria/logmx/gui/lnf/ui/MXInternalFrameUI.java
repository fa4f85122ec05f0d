/*
 * Gives a Swing internal frame a Metal title pane and picks its border from two client properties,
 * the palette flag and the frame type string. installUI applies whichever of them are already set,
 * then drops a look-and-feel border from the content pane. One static property listener is shared
 * by every frame; it is added after the superclass's listeners and removed before them. The frame
 * type "optionDialog" gets the option dialog border and a normal title, "palette" gets the palette
 * border and a small title, and any other type gets the standard border.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.plaf.metal.MetalInternalFrameTitlePane;

/**
 * Internal frame UI: Metal title pane, palette and option dialog borders.
 */
public final class MXInternalFrameUI extends BasicInternalFrameUI {
	static final String STRING_PROPERTY = "JInternalFrame.frameType";
	static final String BOOLEAN_PROPERTY = "JInternalFrame.isPalette";
	private static final PropertyChangeListener propertyListener = new InternalFramePropertyListener();

	public MXInternalFrameUI(JInternalFrame frame) {
		super(frame);
	}

	public static ComponentUI createUI(JComponent c) {
		return new MXInternalFrameUI((JInternalFrame) c);
	}

	public final void installUI(JComponent c) {
		super.installUI(c);
		final Object palette = c.getClientProperty(BOOLEAN_PROPERTY);
		// A null palette property skips this step, and a value that is not a Boolean throws
		// ClassCastException.
		if (palette != null) {
			applyBooleanProperty(((Boolean) palette).booleanValue());
		}
		// The frame type is applied after the palette flag, so when both are set, the frame type
		// decides the border.
		final Object frameType = c.getClientProperty(STRING_PROPERTY);
		if (frameType instanceof String) {
			setFrameType((String) frameType);
		}
		stripContentBorder(frame.getContentPane());
	}

	protected final void installListeners() {
		super.installListeners();
		frame.addPropertyChangeListener(propertyListener);
	}

	protected final void uninstallListeners() {
		frame.removePropertyChangeListener(propertyListener);
		super.uninstallListeners();
	}

	protected final JComponent createNorthPane(JInternalFrame w) {
		return new MetalInternalFrameTitlePane(w);
	}

	/**
	 * Palette frames get the palette border and a small title pane.
	 */
	public final void applyBooleanProperty(boolean palette) {
		LookAndFeel.installBorder(frame, palette ? "InternalFrame.paletteBorder" : "InternalFrame.border");
		setTitlePalette(palette);
	}

	void setFrameType(String frameType) {
		if ("optionDialog".equals(frameType)) {
			LookAndFeel.installBorder(frame, "InternalFrame.optionDialogBorder");
			setTitlePalette(false);
		} else {
			applyBooleanProperty("palette".equals(frameType));
		}
	}

	private void setTitlePalette(boolean palette) {
		// titlePane holds the pane that createNorthPane built, so a north pane of another type is
		// left unchanged.
		if (titlePane instanceof MetalInternalFrameTitlePane) {
			((MetalInternalFrameTitlePane) titlePane).setPalette(palette);
		}
	}

	/**
	 * A content pane keeps only a border of its own, not one set by the look and feel.
	 */
	void stripContentBorder(Object contentPane) {
		if (contentPane instanceof JComponent) {
			final JComponent pane = (JComponent) contentPane;
			if (pane.getBorder() instanceof UIResource) {
				pane.setBorder(null);
			}
		}
	}
}
