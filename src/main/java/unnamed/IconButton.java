/*
 * A flat, icon-only button with a selected look. reset() shows the normal icon on a transparent,
 * padded background, while select() shows the rollover icon on an opaque background inside a line
 * border. Losing focus always resets the button, and while restoreIconOnChange is set, every model
 * change puts the normal icon back. updateUI pins the basic UI delegate whatever look and feel is
 * installed.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicButtonUI;

public final class IconButton extends JButton implements FocusListener,
		ChangeListener {

	private static LineBorder lineBorder = new LineBorder(
			LogMxMetalTheme.primary1Color, 1);
	/**
	 * pressedBorder's 1-pixel line plus 2-pixel padding adds up to normalBorder's 3 pixels per
	 * side, so switching between them does not move the icon.
	 */
	public static final EmptyBorder paddingBorder = new EmptyBorder(2, 2, 2, 2);
	public static final CompoundBorder pressedBorder = new CompoundBorder(
			lineBorder, paddingBorder);
	public static final EmptyBorder normalBorder = new EmptyBorder(3, 3, 3, 3);
	public static final Color selectedBackground = LogMxMetalTheme.primary2Color;
	public static final Color beigeColor = new Color(228, 222, 196);

	// hover icon
	private Icon rolloverIcon = null;
	private Icon normalIcon = null;

	boolean selected = false;
	boolean restoreIconOnChange = false;

	public IconButton(final String iconPath, final String rolloverIconPath) {
		super(new ImageIcon(iconPath));

		setRolloverIcon(new ImageIcon(rolloverIconPath));
		setFocusPainted(false);
		addChangeListener(this);
		addFocusListener(this);
		addMouseListener(new ButtonMouseAdapter(this));
		addMouseMotionListener(new HoverMotionListener2(this));

		// The icons are captured after the rollover icon is set, and reset() must come after this
		// so it has the normal icon to restore.
		normalIcon = getIcon();
		rolloverIcon = getRolloverIcon();
		reset();
	}

	public final void updateUI() {
		setUI(new BasicButtonUI());
	}

	// --------------------------------------------------
	// event handling
	// --------------------------------------------------
	public final void stateChanged(final ChangeEvent e) {
		if (restoreIconOnChange) {
			setIcon(normalIcon);
		}
	}

	public final void focusGained(final FocusEvent e) {
	}

	public final void focusLost(final FocusEvent e) {
		reset();
		restoreIconOnChange = false;
	}

	// --------------------------------------------------
	// painting
	// --------------------------------------------------
	public final void reset() {
		selected = false;
		setBorder(normalBorder);
		setOpaque(false);
		setIcon(normalIcon);
	}

	public final void select() {
		// Disabled buttons ignore select() and keep their current look.
		if (!isEnabled()) {
			return;
		}
		selected = true;
		setBorder(pressedBorder);
		setOpaque(true);
		setBackground(selectedBackground);
		setIcon(rolloverIcon);
	}

	public final void setAction(final Action action) {
		super.setAction(action);
		// setAction copies the action's name into the text; clearing it afterwards keeps the
		// button icon-only.
		super.setText("");
	}

	public final Icon getHoverIcon() {
		return rolloverIcon;
	}
}
