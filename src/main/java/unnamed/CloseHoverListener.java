package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// hover listener class
final class CloseHoverListener extends MouseMotionAdapter {

	private LogoPanel panel = null;
	
	CloseHoverListener(LogoPanel c, AboutDialog d) {
		
		super();
		
		this.panel = c;
	}
	
	// on move, update cursor, tooltip and animation
	public final void mouseMoved(MouseEvent ev) {
		
		// Each move updates the cursor, the info panel tooltip and the animation, so leaving the
		// close icon reverts all three.
		final int x = ev.getX(), y = ev.getY();
		
		boolean leftPart = LogoPanel.isOverCloseIcon(panel, x, y);
		
		// if over close icon, show hand cursor and start animation
		if (leftPart) {

			panel.setCursor(GuiUtils.handCursor);
			panel.dialog.infoPanel.setToolTipText("LogMX v2.1.1");
			panel.dialog.updater.resumeAnimation();
			
		} else {

			panel.setCursor(GuiUtils.defaultCursor);
			panel.dialog.infoPanel.setToolTipText(null);
			panel.dialog.updater.pauseAnimation();
		}				
	}
}
