/*
 * Paints a two-row gauge from values held by an ExtraPanel: the top row fills lowValue as a share
 * of midValue, the bottom row midValue as a share of highValue, each with an optional mark and a
 * centred label showing both sizes. Fills turn red while the panel's warning flag is set, and
 * labels while textWarning is. The preferred size is derived from the ExtraPanel's current size
 * each time it is asked for, so it tracks that panel's resizing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

// Range bar panel
final class RangeBarPanel extends JPanel
{
	private ExtraPanel rangeBar;

	// Constructor
	public RangeBarPanel(ExtraPanel rangeBar)
	{
		super();
		this.rangeBar = rangeBar;
		// Not opaque, so whatever lies behind shows through any part the fills leave unpainted.
		setOpaque(false);
	}

	// Get preferred size
	@Override
	public final Dimension getPreferredSize()
	{
		// Compute drawing area size
		ExtraPanel panel = rangeBar;
		int panelWidth = panel.getWidth();
		Insets insets = panel.getInsets();
		// Width is the ExtraPanel's width less its left and right insets, 10 pixels per side and
		// 15 more: a 300-pixel panel with 5-pixel insets gives 300 - 10 - 20 - 15 = 255. Height is
		// the ExtraPanel's full height.
		Dimension dim = new Dimension(panelWidth - (insets.left + insets.right) - 10*2 - 15,
				                      panel.getHeight());
		return dim;
	}

	// Paint bar
	@Override
	public final void paint(Graphics g)
	{
		// Call superclass
		super.paint(g);

		// Get drawing context
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHints(GuiUtils.renderingHints);

		// Get bar dimensions
		int width = getWidth();
		int height = getHeight();
		// Splits the component into two equal rows; with a height of 21, barHeight is 10 and the
		// bottom row starts at y 10.
		int barHeight = height / 2;

		// Draw first bar
		int barWidth = (int)(width * rangeBar.lowValue / rangeBar.midValue);
		g.setColor(rangeBar.warning? Color.RED: ExtraPanel.topColor);
		// Fill width is lowValue over midValue scaled to the width: width 200, lowValue 50 and
		// midValue 100 give 100 pixels, followed by a vertical edge line at that x.
		g.fillRect(0, 0, barWidth, barHeight);
		g.setColor(ExtraPanel.lineColor);
		g.drawLine(barWidth, 0, barWidth, 0 + barHeight);

		// Draw second bar
		barWidth = (int)(width * rangeBar.midValue / rangeBar.highValue);
		g.setColor(rangeBar.warning? Color.RED: ExtraPanel.bottomColor);
		// Same scaling against highValue for the bottom row, which starts at barHeight.
		g.fillRect(0, barHeight, barWidth, height);
		g.setColor(ExtraPanel.lineColor);
		g.drawLine(barWidth, barHeight, barWidth, height);
		
		// Draw first mark, if any
		if(rangeBar.lowMark > 0)
		{		    
			// Add a mark at position lowMark
			int x = (int)(width * rangeBar.lowMark / rangeBar.midValue);
		    g2.setColor(ExtraPanel.markColor);
		    // The mark uses the top fill's scale, so lowMark 75 with midValue 100 at width 200
		    // lands at x 150; a value of 0 or less draws no mark.
		    g.drawRect(x, 0, 1, barHeight);
		}
        
        // Draw second mark, if any
        if(rangeBar.highMark > 0)
        {		    
            // Add a mark at position highMark
            int x = (int)(width * rangeBar.highMark / rangeBar.highValue);
            g2.setColor(ExtraPanel.markColor);
            // Starts one pixel below barHeight, clear of the divider line drawn later.
            g.drawRect(x, barHeight + 1, 1, barHeight);
        }
		
		// Write data sizes over the bar
		g2.setColor(rangeBar.textWarning? Color.RED: Color.BLACK);
		g.setFont(ExtraPanel.labelFont);
		FontRenderContext frc = g2.getFontRenderContext();
		String text = TextUtils.formatFileSize(rangeBar.lowValue, false) + " / " + TextUtils.formatFileSize(rangeBar.midValue, false);
		Rectangle2D bounds = ExtraPanel.labelFont.getStringBounds(text, frc);
		int textWidth = (int)bounds.getWidth() - 2;
		int textHeight = (int)bounds.getHeight() - 2;
		// Centres the label: x is half the free width, and the baseline sits at the middle of the
		// top row plus half the text height, so barHeight 10 and textHeight 8 give y 9. Both
		// bounds are shrunk by 2 pixels first.
		g.drawString(text, (width - textWidth) / 2, (barHeight + textHeight) / 2);
		text = TextUtils.formatFileSize(rangeBar.midValue, false) + " / " + TextUtils.formatFileSize(rangeBar.highValue, false);
		bounds = ExtraPanel.labelFont.getStringBounds(text, frc);
		textWidth = (int)bounds.getWidth() - 2;
		textHeight = (int)bounds.getHeight() - 2;
		// Same centring in the bottom row, whose middle is at 1.5 times barHeight: barHeight 10
		// and textHeight 8 give a baseline at y 19.
		g.drawString(text, (width - textWidth) / 2, (3 * barHeight + textHeight) / 2);
		
		// Draw bar border
		g.setColor(ExtraPanel.lineColor);
		// Borders come last so fills and labels cannot cover them: a divider between the rows,
		// shadow-coloured right and bottom edges, and line-coloured top and left edges.
		g.drawLine(0, barHeight, width, barHeight);
		g.setColor(ExtraPanel.shadowColor);
		g.drawLine(width - 1, 0, width - 1, height - 1);
		g.drawLine(0, height - 1, width - 1, height - 1);
		g.setColor(ExtraPanel.lineColor);
		g.drawLine(0, 0, width - 1, 0);
		g.drawLine(0, 0, 0, height);
	}
}
