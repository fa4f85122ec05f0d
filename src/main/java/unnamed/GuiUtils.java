/*
 * Holds UI resources shared across the application as static constants loaded when the class
 * initializes: an accent color, icons, cursors and logo images. It also offers static helpers for
 * frames, borders, colors, table columns, layout refresh, row splitting, HTML labels and
 * listeners. Two borders and the font render context are created on first use and then reused for
 * the rest of the run. applyFont updates the theme's base font and refreshes the main window and
 * the file and options dialogs when they exist.
 */
package unnamed;

import com.tortaria.logmx.Splash;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;

public final class GuiUtils {

	// ---------------------------------
	// gfx
	// ---------------------------------
	public static final Color accentColor = new Color(107, 171, 221);

	// ---------------------------------
	// icons
	// ---------------------------------
	public static final ImageIcon helpIcon = new ImageIcon(
			UiHelper.picPath("gfx_help.png"));

	public static final Image helpImage = helpIcon.getImage();

	public static final ImageIcon infoIcon = new ImageIcon(
			UiHelper.picPath("gfx_info.png"));

	public static final ImageIcon folderAltIcon = new ImageIcon(
			UiHelper.picPath("gfx_folder.png"));

	/**
	 * An alias of folderAltIcon, the same ImageIcon instance, so both names always show the same
	 * image.
	 */
	public static final ImageIcon folderIcon = folderAltIcon;

	public static final ImageIcon folderLinkIcon = new ImageIcon(
			UiHelper.picPath("gfx_folder_link.png"));

	public static final ImageIcon defaultButtonIcon = new ImageIcon(
			UiHelper.picPath("btn_default.png"));

	public static final Image downArrowImage = new ImageIcon(
			UiHelper.picPath("gfx_down.png")).getImage();

	public static final ImageIcon closeIcon = new ImageIcon(
			UiHelper.picPath("gfx_close.png"));

	public static final ImageIcon closeHotIcon = new ImageIcon(
			UiHelper.picPath("gfx_close_hot.png"));

	// ---------------------------------
	// option pane icons
	// ---------------------------------
	public static final ImageIcon questionIcon = new ImageIcon(UiHelper
			.lnfPicPath("option_pane_question.png"));
	public static final ImageIcon informationIcon = new ImageIcon(UiHelper
			.lnfPicPath("option_pane_information.png"));
	public static final ImageIcon warningIcon = new ImageIcon(UiHelper
			.lnfPicPath("option_pane_warning.png"));

	// ---------------------------------
	// misc components and constants
	// ---------------------------------
	private static Border raisedBorder = null;
	private static Border loweredBorder = null;

	// cursors
	public static final Cursor defaultCursor = Cursor.getDefaultCursor();
	public static final Cursor handCursor = Cursor
			.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor textCursor = Cursor
			.getPredefinedCursor(Cursor.TEXT_CURSOR);
	public static final Cursor waitCursor = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor moveCursor = Cursor
			.getPredefinedCursor(Cursor.MOVE_CURSOR);

	private static final Image handCursorImage = new ImageIcon(
			UiHelper.picPath("cur_hand.png")).getImage();

	/**
	 * Built once at class load from handCursorImage; static fields initialize in text order, so
	 * that image must stay declared above this cursor.
	 */
	public static final Cursor boxHandCursor = Toolkit.getDefaultToolkit()
			.createCustomCursor(handCursorImage, new Point(8, 8),
					"box_hand_cursor");

	// graphics context
	private static FontRenderContext fontRenderContext = null;

	/**
	 * Captured from the theme when the class loads; formatHtmlLabel uses it for non-bold labels.
	 */
	private static Color textColor = LogMxMetalTheme.secondary2Color;

	public static final RenderingHints renderingHints = Splash.hints;

	private static Image logoImage = Splash.logo;

	private static Image logo18Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_18x18.png")).getImage();

	private static Image logo20Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_20x20.png")).getImage();

	private static Image logo21Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_21x21.png")).getImage();

	private static Image logo22Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_22x22.png")).getImage();

	private static Image logo32Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_32x32.png")).getImage();

	private static Image logo48Image = new ImageIcon(
			UiHelper.picPath("logmx_logo_48x48.png")).getImage();

	/**
	 * Static fields initialize in declaration order, so the logo images must stay declared above
	 * this list or it would hold nulls. setAppIcons hands the whole list to a frame, and the
	 * window picks the size best suited to each place it shows an icon.
	 */
	private static final List<Image> appIcons = Arrays.asList(new Image[] {
			logoImage,

			logo18Image,

			logo20Image,

			logo21Image,

			logo22Image,

			logo32Image,

			logo48Image });

	// ----------------------------------------
	// frames methods
	// ----------------------------------------
	/**
	 * Sets size (fixed/variable) and location of the specified frame.
	 */
	public static final void applyFrameBounds(final Frame frame) {
		// The default size and location are set before maximizing, so they serve as the frame's
		// bounds when it is restored from the maximized state.
		final Rectangle b = MainWindow.DEFAULT_BOUNDS;

		// set dimension and location
		frame.setSize(b.width, b.height);
		frame.setLocation(b.x, b.y);

		// set frame to maximum size
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);
	}

	// ---------------------------------
	// Borders
	// ---------------------------------
	public static final Border getRaisedBorder() {
		// Created on first call from a fresh panel's background, so it follows the look and feel
		// active at that moment; later calls return the same border even if the background has
		// changed since.
		if (raisedBorder == null) {
			final JPanel panel = new JPanel();
			final Color bgColor = panel.getBackground();
			final Color darkerColor = bgColor.darker();
			final Color brighterColor = bgColor.brighter();
			raisedBorder = new TopLineBorder(darkerColor, brighterColor);
		}
		return raisedBorder;
	}

	public static final Border getLoweredBorder() {
		// Same lazy scheme as getRaisedBorder, with a BottomLineBorder built from the same darker
		// and brighter shades.
		if (loweredBorder == null) {
			final JPanel panel = new JPanel();
			final Color bgColor = panel.getBackground();
			final Color darkerColor = bgColor.darker();
			final Color brighterColor = bgColor.brighter();
			loweredBorder = new BottomLineBorder(darkerColor, brighterColor);
		}
		return loweredBorder;
	}

	// ----------------------------------------
	// colors methods
	// ----------------------------------------
	public static final Color scaleColor(final Color c, final float v) {
		// get rgb
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		// Pure black skips scaling and returns (19, 19, 19), since dividing zeros by v would leave
		// it black.
		if (r == 0 && g == 0 && b == 0) {
			return new Color(r + 19, g + 19, b + 19);
		}
		// Channels from 1 to 18 are raised to 19 before dividing, so small channels scale from a
		// floor of 19; a channel of exactly 0 stays 0.
		if (r > 0 && r < 19) {
			r = 19;
		}
		if (g > 0 && g < 19) {
			g = 19;
		}
		if (b > 0 && b < 19) {
			b = 19;
		}

		// Each channel is divided by v and capped at 255, so v below 1 brightens and v above 1
		// darkens. For (10, 100, 0) and v 0.5, red becomes 19 then 38, green becomes 200 and blue
		// stays 0. A negative v gives negative channels, which Color rejects with
		// IllegalArgumentException.
		return new Color(Math.min((int) (r / v), 255), Math.min(
				(int) (g / v), 255), Math.min((int) (b / v), 255));
	}

	// ---------------------------------
	// table
	// ---------------------------------
	public static final void setColumnWidth(final TableColumn col, final int w) {
		// Making max, min and preferred width equal pins the column at w pixels, so neither the
		// user nor auto-resize can change it.
		col.setMaxWidth(w);
		col.setMinWidth(w);
		col.setPreferredWidth(w);
	}

	// ---------------------------------
	// UI refresh
	// ---------------------------------
	public static final void refreshLayout(final Container container) {
		// invalidate marks the container stale so validate actually lays it out again; doLayout
		// then re-runs this container's layout and repaint schedules a redraw.
		container.invalidate();
		container.validate();
		container.doLayout();
		container.repaint();
	}

	/**
	 * Splits a list of components into rows of at most maxCols components.
	 */
	public static final Component[][] splitIntoRows(final Component[] comps,
			final int maxCols) {

		// compute creation variables
		final int maxColumns = maxCols;
		// For example, with maxCols 3, 7 components give rows of 3, 3 and 1; 6 give two rows of 3; an empty array
		// gives no rows.
		final int quotient = comps.length / maxColumns;
		final int remainder = comps.length % maxColumns;

		// create array and split rows
		final int rowsNo = quotient + (remainder == 0 ? 0 : 1);
		// Rows are jagged: each row array is sized to its own column count. currentCompIndex keeps
		// running across rows, so each component lands exactly once, in input order. A maxCols of
		// 0 throws ArithmeticException at the division above.
		final Component[][] matrix = new Component[rowsNo][];
		int currentCompIndex = 0;
		int currentTabIndex = 0;
		for (int row = 0; row < rowsNo; row++) {
			currentTabIndex = 0;
			// Only the last row can be short, and only when the count isn't a multiple of maxColumns.
			final int colNo = remainder == 0 || row + 1 < rowsNo ? maxColumns
					: remainder;
			matrix[row] = new Component[colNo];
			while (currentTabIndex < colNo) {
				matrix[row][currentTabIndex] = comps[currentCompIndex];
				currentCompIndex++;
				currentTabIndex++;
			}
		}

		return matrix;
	}

	public static final String formatHtmlLabel(final String text,
			final int listSize, final boolean bold) {
		// A negative listSize omits the count, and zero or more appends it in bold parentheses;
		// for example, text "Files" with listSize 3 yields "Files<B> (3)</B>" inside the FONT tag.
		final String listToken = listSize >= 0 ? "<B> (" + listSize + ")</B>"
				: "";

		// The bold flag only selects the color: black when true, otherwise the theme text color
		// written as an rgb() value; the text itself is not wrapped in a bold tag.
		final String colorText = bold ? "#000000" : "rgb(" + //
				textColor.getRed() + "," + textColor.getGreen()
				+ "," + textColor.getBlue() + ")";
		return "<HTML><FONT color=\"" + colorText + "\">" +
				text + listToken + "</FONT></HTML>";
	}

	// ---------------------------------
	// document listener
	// ---------------------------------
	public static final DocumentListener createDocumentListener(
			final Runnable refreshTask) {
		return new RunnableDocumentListener(refreshTask);
	}

	// ---------------------------------
	// hover label
	// ---------------------------------
	public static final JLabel createHoverLabel(final ImageIcon defaultIcon,
			final ImageIcon hoverIcon, final String tooltip,
			final Runnable task) {
		// The label starts out showing defaultIcon; HoverLabelAdapter switches between the two
		// icons.
		final JLabel label = new JLabel(defaultIcon);
		label.setToolTipText(tooltip);
		label.addMouseListener(new HoverLabelAdapter(label, task, hoverIcon,
				defaultIcon));
		return label;
	}

	// ---------------------------------
	// separator
	// ---------------------------------
	public static final JComponent createSeparator(final int width) {
		// The separator is always 2 pixels high; only the width comes from the caller.
		final Dimension separatorDimension = new Dimension(width, 2);

		// create component
		return new SeparatorComponent(separatorDimension);
	}

	// ---------------------------------
	// misc
	// ---------------------------------
	public static final String wrapCenteredHtml(final String text) {
		return "<HTML><DIV align=\"center\">" + text + "</DIV></HTML>";
	}

	public static final int getFontHeight(final Font font) {
		// The render context comes from the graphics of an offscreen ARGB image. It is created on
		// the first call and reused for every later measurement, so no visible component is
		// needed.
		if (fontRenderContext == null) {
			final BufferedImage img = new BufferedImage(100, 100,
					BufferedImage.TYPE_INT_ARGB);
			final Graphics2D g2D = GraphicsEnvironment
					.getLocalGraphicsEnvironment().createGraphics(img);
			fontRenderContext = g2D.getFontRenderContext();
		}

		// measure a sample with ascending and descending glyphs
		return (int) (font.getStringBounds("XIjpg_\220É", fontRenderContext)
				.getHeight());
	}

	public static final void setAppIcons(final JFrame frame) {
		frame.setIconImages(appIcons);
	}

	public static final void applyFont(final Font baseFont) {

		// update font
		final LogMxMetalTheme theme = MxLookAndFeel
				.getInstance().getTheme();
		
		// The theme gets the new font before installDefaults runs, and the component trees are
		// updated only after both, so they pick up the new defaults.
		theme.setBaseFont(baseFont);
		MxLookAndFeel.getInstance().installDefaults();

		final MainWindow mainWindow = MainWindow.getInstance();
		// getInstance can return null here; both uses of mainWindow are guarded.
		if (mainWindow != null) {
			SwingUtilities.updateComponentTreeUI(mainWindow);	
		}
		
		// isCreated is checked first, so the dialog is only touched when it already exists.
		final OpenFileDialog fileDialog = OpenFileDialog.isCreated() ? OpenFileDialog.getInstance() : null;
		if (fileDialog != null) {
			SwingUtilities.updateComponentTreeUI(fileDialog);
		}
		
		// refresh widgets in options dialog
		if (OptionsDialog.isCreated()) {
			OptionsDialog.getInstance().refreshLookAndFeel();
		}
		
		// refresh UI
		if (mainWindow != null) {
			// Repaint comes last, after the trees and dialogs have taken the new font.
			mainWindow.repaintAll();
		}
	}
}
