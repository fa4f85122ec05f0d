package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shared by the links of the SFTP browser's path bar: a click opens the folder of the link.
 */
final class PathLinkMouseListener extends MouseAdapter {
	private SftpBrowserPanel panel;

	PathLinkMouseListener(SftpBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		this.panel.changeDirectory(((PathLink) e.getSource()).path);
	}
}
