package unnamed;

import com.tortaria.logmx.business.LevelGroup;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Level list with a colour scale and a thumb beside it (ColorIndicatorPanel): the rows are the
 * levels, most critical first, and the thumb stands at the least critical level shown.
 */
public abstract class ColorSlider extends JTable implements SliderParent
{
	static final RenderingHints RENDERING_HINTS = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
	static final Composite NORMAL_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.85f);
	static final Composite HIGHLIGHT_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
	/** Thumb: 12 x 13 pixels */
	static final Image THUMB_IMAGE = new ImageIcon(UiHelper.picPath("gfx_slider_thumb.png")).getImage();

	/** Level groups of the rows, most critical first */
	LevelGroup[] levels = new LevelGroup[0];
	/** Levels of the rows, most critical first */
	int[] rows = new int[0];
	/** Most critical level, and least critical level shown */
	int highIndex = 0;
	int lowIndex = 0;

	/** Shows the given level and every more critical one */
	abstract void select(int level, boolean notify);
}
