/*
 * Gives the slider thumb a hand cursor on hover and, during a drag that began on the thumb,
 * selects the owner's row under the pointer.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ThumbMouseMotionAdapter extends MouseMotionAdapter
{
	private ColorIndicatorPanel slider;

	ThumbMouseMotionAdapter(ColorIndicatorPanel slider, SliderParent sliderParent)
	{
		this.slider = slider;
	}

	@Override
	public final void mouseMoved(MouseEvent event)
	{
		if (!this.slider.owner.isEnabled())
		{
			return;
		}

		int x = event.getX();
		int y = event.getY();

		if ((x > 2) && (x < 14) && (y > this.slider.thumbY) && (y < this.slider.thumbY + 13))
		{
			this.slider.setCursor(GuiUtils.handCursor);
		}
		else
		{
			this.slider.setCursor(GuiUtils.defaultCursor);
		}
	}

	@Override
	public final void mouseDragged(MouseEvent event)
	{
		if ((!this.slider.highlighted) || (!this.slider.owner.isEnabled()))
		{
			return;
		}

		// Half a row height, truncated; with height 100 and 4 rows it is 12, which cancels the
		// rowHeight / 2 subtracted below.
		int adjust = (int) ((double) this.slider.getHeight() / this.slider.owner.rows.length / 2.0D);

		int rowHeight = this.slider.getHeight() / this.slider.owner.rows.length;

		// Map the drag position to a row, counted from the bottom
		int y = event.getY() + adjust - rowHeight / 2;

		// With rowHeight 25, a drag at y 60 gives 60 + 12 - 12 = 60, then row index 2, and selects
		// 4 - 2 = 2.
		int rowIndex = y / rowHeight;
		this.slider.owner.select(this.slider.owner.rows.length - rowIndex, true);
	}
}
