package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;

import com.tortaria.logmx.AppConfig;

/**
 * Memory status panel: two bars, used / allocated heap and allocated / maximum heap, refreshed
 * every second. It sits at the right of the tool bar or, detached, in a small window of its own.
 */
final class ExtraPanel extends JPanel
{
	static final Color topColor = new Color(150, 200, 150);
	static final Color bottomColor = new Color(150, 170, 220);
	static final Color lineColor = Color.GRAY;
	static final Color markColor = Color.DARK_GRAY;
	static final Color shadowColor = Color.WHITE;
	static final Font labelFont = new Font("Dialog", Font.PLAIN, 9);

	/** Used, allocated and maximum heap, in bytes. */
	long lowValue = 0;
	long midValue = 1;
	long highValue = 1;
	/** Highest used and allocated heap seen since the last reset; 0 draws no mark. */
	long lowMark = 0;
	long highMark = 0;
	/** Bars turn red past 90% of the maximum heap, the text past 75% below that. */
	boolean warning = false;
	boolean textWarning = false;
	/** True while the panel floats in its own window. */
	boolean detached = false;

	private final MainWindow window;
	private final DetachButtonPanel buttons;
	private final Timer timer;
	private JDialog floatingWindow = null;

	private ExtraPanel(MainWindow window)
	{
		super(new BorderLayout(2, 0));
		this.window = window;
		setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 2));
		setPreferredSize(new Dimension(230, 34));
		add(new RangeBarPanel(this), BorderLayout.CENTER);
		buttons = new DetachButtonPanel(this);
		add(buttons, BorderLayout.EAST);
		timer = new Timer(1000, e -> refresh());
		refresh();
		timer.start();
	}

	/** Creates the panel; it refreshes itself until it is closed with setOpen(false). */
	static ExtraPanel create(MainWindow window)
	{
		return new ExtraPanel(window);
	}

	/** Reads the heap figures again and repaints. */
	final void refresh()
	{
		Runtime rt = Runtime.getRuntime();
		midValue = rt.totalMemory();
		lowValue = midValue - rt.freeMemory();
		highValue = rt.maxMemory();
		lowMark = Math.max(lowMark, lowValue);
		highMark = Math.max(highMark, midValue);
		warning = lowValue > highValue * 0.9;
		textWarning = !warning && lowValue > highValue * 0.75;
		repaint();
	}

	/** Forgets the marks. */
	final void reset()
	{
		lowMark = 0;
		highMark = 0;
		refresh();
	}

	/** Opening starts the refresh; closing stops it and removes the panel from the screen. */
	final void setOpen(boolean open)
	{
		if (open) {
			timer.start();
			return;
		}
		timer.stop();
		AppConfig.showMemStatusPanel = false;
		if (detached)
			closeWindow();
		else
			window.getToolbar().hideExtraPanel();
	}

	/** Moves the panel to its own window, or back to the tool bar. */
	final void setFloating(boolean floating)
	{
		MainToolBar toolbar = window.getToolbar();
		if (floating) {
			toolbar.hideExtraPanel();
			if (floatingWindow == null) {
				floatingWindow = new JDialog(window, "Memory status", false);
				floatingWindow.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						setOpen(false);
					}
				});
			}
			floatingWindow.getContentPane().add(this, BorderLayout.CENTER);
			floatingWindow.pack();
			Rectangle b = window.getBounds();
			floatingWindow.setLocation(b.x + b.width - floatingWindow.getWidth() - 20, b.y + 60);
			floatingWindow.setVisible(true);
		} else {
			closeWindow();
			toolbar.setExtraPanel(this);
			toolbar.showExtraPanel();
		}
		detached = floating;
		AppConfig.attachMemStatusPanel = !floating;
		buttons.refreshIcon();
	}

	private void closeWindow()
	{
		if (floatingWindow != null) {
			floatingWindow.getContentPane().remove(this);
			floatingWindow.dispose();
			floatingWindow = null;
		}
	}
}
