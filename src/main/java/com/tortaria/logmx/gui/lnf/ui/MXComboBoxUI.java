package com.tortaria.logmx.gui.lnf.ui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box UI: the Metal one, one per combo box.
 */
public final class MXComboBoxUI extends MetalComboBoxUI {
	public static ComponentUI createUI(JComponent c) {
		return new MXComboBoxUI();
	}
}
