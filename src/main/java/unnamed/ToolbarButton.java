/*
 * Button built from an icon and the tooltip argument, which becomes its text. Its preferred height
 * is fixed at 24 pixels and its width stays as JButton computes it.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

final class ToolbarButton extends JButton {
	ToolbarButton(OptionsPanel owner, String tooltip, Icon icon) {
		super(tooltip, icon);
	}

	public final Dimension getPreferredSize() {
		Dimension originalSize = super.getPreferredSize();
		originalSize.height = 24;
		return originalSize;
	}
}
