/*
 * Tracks whether a press landed on the slider thumb, which ThumbMouseMotionAdapter requires before
 * a drag can move the selection; releasing the button clears it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ThumbMouseAdapter extends MouseAdapter
{
	private ColorIndicatorPanel slider;

	ThumbMouseAdapter(ColorIndicatorPanel slider, SliderParent sliderParent)
	{
		this.slider = slider;
	}

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		if (!this.slider.owner.isEnabled())
		{
			return;
		}

		this.slider.highlighted = false;

		this.slider.repaint();
	}

	@Override
	public final void mousePressed(MouseEvent event)
	{
		if (!this.slider.owner.isEnabled())
		{
			return;
		}

		int x = event.getX();
		int y = event.getY();

		// The thumb hit box is x from 3 to 13, with y strictly inside the 13 pixels below thumbY.
		this.slider.highlighted = (x > 2) && (x < 14) && (y > this.slider.thumbY) && (y < this.slider.thumbY + 13);

		this.slider.repaint();
	}
}
