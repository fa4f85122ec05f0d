package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// click listener class
final class CloseClickListener extends MouseAdapter {
	
	private LogoPanel panel = null;
	
	/**
	 * The dialog argument is not stored; the dialog is reached through the panel.
	 */
	CloseClickListener(LogoPanel c, AboutDialog d) {
		
		super();
		
		this.panel = c;
	}
	
	// on click over the close icon, close dialog
	public final void mousePressed(MouseEvent ev) {
		
		final int x = ev.getX(), y = ev.getY();
		
		boolean leftPart = LogoPanel.isOverCloseIcon(panel, x, y);
				
		// if over close icon, close dialog
		if (leftPart) {
			
			// Only a press over the close icon disposes the panel's dialog.
			panel.dialog.dispose();
		}
	}
}
