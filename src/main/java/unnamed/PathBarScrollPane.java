package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Scroll pane of the SFTP browser's path bar: as high as the bar needs, with or without its
 * horizontal scroll bar.
 */
final class PathBarScrollPane extends JScrollPane {
	private SftpBrowserPanel panel;

	PathBarScrollPane(SftpBrowserPanel panel, JPanel view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		this.panel = panel;
	}

	@Override
	public final Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.height = this.panel.pathBarHeight();
		return size;
	}
}
