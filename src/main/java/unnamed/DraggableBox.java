package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draggable box showing a part of a pattern.
 */
@SuppressWarnings("serial")
public abstract class DraggableBox extends JComponent {

	/**
	 * Text displayed within the box.
	 */
	private String text = "";

	/**
	 * Position of the box.
	 */
	private int position = 0;

	/**
	 * Selection that owns this box.
	 */
	BoxSelection owner = null;

	/**
	 * Font to use in the text.
	 */
	private final Font font;

	/**
	 * Color to use for the first gradient "color".
	 */
	private Color startColor = null;

	/**
	 * Color to use for the last gradient "color".
	 */
	private Color endColor = null;

	/**
	 * Color to use for the first gradient "color" for the border.
	 */
	private Color borderStartColor = null;

	/**
	 * Color to use for the last gradient "color" for the border.
	 */
	private Color borderEndColor = null;

	/**
	 * Point at which the mouse was pressed. null if not clicked.
	 */
	Point pressPoint = null;

	/**
	 * Point at which the mouse was dragged since the last click.
	 */
	Point dragPoint = null;

	/**
	 * Blue color.
	 */
	public static final Color BLUE = new Color(119, 122, 255);

	/**
	 * Light blue color.
	 */
	public static final Color LIGHT_BLUE = new Color(219, 220, 255);

	/**
	 * Red color.
	 */
	public static final Color RED = new Color(255, 119, 119);

	/**
	 * Light red color.
	 */
	public static final Color LIGHT_RED = new Color(255, 217, 217);

	/**
	 * Green color.
	 */
	public static final Color GREEN = new Color(148, 235, 139);

	/**
	 * Light green color.
	 */
	public static final Color LIGHT_GREEN = new Color(225, 250, 222);

	/**
	 * Highlight color for selected boxes.
	 */
	private static Color HIGHLIGHT = new Color(255, 255, 255, 150);

	/**
	 * Transparency composite for dragged boxes.
	 */
	private static final Composite TRANSLUCENT = AlphaComposite.getInstance(
			AlphaComposite.SRC_OVER, 0.5f);

	/**
	 * Constructor.
	 * 
	 * @param start
	 *            start color to use
	 * @param end
	 *            end color
	 * @param borderStart
	 *            start color to use for the border
	 * @param borderEnd
	 *            end color for the border
	 */
	public DraggableBox(Color start, Color end, Color borderStart,
			Color borderEnd) {
		// Save the parameters
		this.startColor = start;
		this.endColor = end;
		this.borderStartColor = borderStart;
		this.borderEndColor = borderEnd;

		// Get the default font
		final JLabel tmp = new JLabel();
		// A 10-point version of the default label font, so it follows the look and feel.
		this.font = tmp.getFont().deriveFont(10.0f);

		// Flag this component as opaque
		this.setOpaque(true);

		// Set the tooltip text
		this.setToolTipText("<HTML>Drag and drop this box to <B>move</B>"
				+ " or <B>delete</B> it</HTML>");

		// Set the cursor
		this.setCursor(GuiUtils.boxHandCursor);

		// Recognize dragging and dropping
		this.addMouseMotionListener(new PanelDragListener(this));
		this.addMouseListener(new PanelDragEndListener(this));

		// This will actually be resized automatically when the component will
		// be painted, and the width will be set to match the text
		this.setSize(2, 50);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: the label prints itself centered in all the
	 * available space and uses a rounded rectangle. The box is painted
	 * semi-transparent while it is being dragged.
	 */
	@Override
	public void paint(Graphics pen) {
		Graphics2D g = (Graphics2D) pen;

		// Put the composite if we are in a drag operation
		if (this.pressPoint != null) {
			// pressPoint is non-null only during a drag, which draws the box at half opacity.
			g.setComposite(TRANSLUCENT);
		}

		// Manage some special cases for the text of this label
		String printedName = null;
		// The cast assumes any box whose text is exactly "User defined field" is a FieldElement.
		if (this instanceof LiteralPart) {
			printedName = '"' + this.text + '"';
		} else if ("User defined field".equals(this.text)) {
			printedName = "User field \""
					+ ((FieldElement) this).getMessage() + "\"";
		} else {
			printedName = this.text;
		}

		// Long names are cut in the middle to 40 characters plus "...": length 50 gives size 10,
		// left 20, right 30, keeping characters 0-19 and 30-49.
		if (printedName.length() > 41) {
			final int size = printedName.length() - 40;
			final int left = (printedName.length() - size) / 2;
			final int right = left + size;
			printedName = printedName.substring(0, left) + "..."
					+ printedName.substring(right);
		}

		// Compute the bounding box for the rounded rectangle
		final FontRenderContext context = g.getFontRenderContext();
		g.setFont(this.font);
		final Rectangle2D bounds = this.font.getStringBounds(printedName,
				context);
		// Width is recomputed from the text on every paint, with 8 pixels of padding each side;
		// height stays 50.
		this.setSize((int) bounds.getWidth() + 16, 50);

		// Clean the background and the drawing
		g.setRenderingHints(GuiUtils.renderingHints);
		g.setPaint(new GradientPaint(0, 0, this.startColor, getWidth(), 0,
				this.endColor, false));

		// The fill is inset by one pixel so the one-pixel border drawn from 0 surrounds it; both
		// use 16-pixel arcs.
		g.fillRoundRect(1, 1, getWidth() - 2, this.getHeight() - 2, 16, 16);
		g.setPaint(new GradientPaint(0, 0, this.borderStartColor, getWidth(),
				0, this.borderEndColor, false));
		g.drawRoundRect(0, 0, getWidth() - 1, this.getHeight() - 1, 16, 16);

		// Print the text
		g.setPaint(this.borderStartColor);
		// Centred horizontally; the baseline sits at a fixed y of 28 in the 50-pixel box.
		g.drawString(printedName, (int) (getWidth() - bounds.getWidth()) / 2,
				28);

		// owner must be set through setOwner before the first paint. The highlight is drawn last
		// so it covers the whole box.
		if (this.owner.getSelectedBox() == this) {
			g.setPaint(HIGHLIGHT);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Update the text.
	 * 
	 * @param newText
	 *            new text to print, may be <B>null</B>
	 */
	public final void setText(String newText) {
		// Null is stored as an empty string, so text is never null.
		if (newText == null) {
			newText = "";
		}
		this.text = newText;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getPreferredSize() {
		// The width is whatever the last paint set, so layout follows the text only after a paint.
		return new Dimension(getWidth(), 50);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getMaximumSize() {
		return this.getPreferredSize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getMinimumSize() {
		return this.getPreferredSize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getHeight() {
		// Height is fixed at 50 whatever bounds are set.
		return 50;
	}

	/**
	 * Set the box selection which owns this box.
	 * 
	 * @param selection
	 *            the owner to set
	 */
	public final void setOwner(BoxSelection selection) {
		this.owner = selection;
	}

	/**
	 * Get the attribute <B>text</B>.
	 * 
	 * @return the text
	 */
	public final String getText() {
		return this.text;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: identify the box with its class type and text.
	 */
	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + " \"" + this.text + "\"";
	}

	/**
	 * Get the position of the box.
	 * 
	 * @return position
	 */
	public final int getPosition() {
		return position;
	}

	/**
	 * Set the position of the box.
	 * 
	 * @param position new position
	 */
	public final void setPosition(int position) {
		this.position = position;
	}
}
