/*
 * Combo box whose preferred width never goes below 180 pixels: a natural width of 120 reports 180,
 * while 250 stays 250.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;

final class MinWidthComboBox extends JComboBox {
	MinWidthComboBox(ManagerSelectionPanel owner) {
		super();
	}

	public final Dimension getPreferredSize() {
		Dimension originalSize = super.getPreferredSize();
		int minWidth = 180;
		originalSize.width = Math.max(originalSize.width, minWidth);
		return originalSize;
	}
}
