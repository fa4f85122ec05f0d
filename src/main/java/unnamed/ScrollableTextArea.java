package unnamed;

import java.awt.Dimension;

import javax.swing.JTextArea;

/**
 * Text area with a fixed preferred viewport size.
 */
@SuppressWarnings("serial")
final class ScrollableTextArea extends JTextArea {

	/**
	 * Building with text.
	 * 
	 * @param viewer viewer that we are attaching to
	 * @param message text
	 */
	ScrollableTextArea(TextViewerPane viewer, String message) {
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Dimension getPreferredScrollableViewportSize() {
		// Always 10 wide by 70 high whatever the text, so an enclosing scroll pane sizes to that
		// and scrolls the rest.
		return new Dimension(10, 70);
	}
}
