package unnamed;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Two-state button used in various places in the UI.
 */
@SuppressWarnings("serial")
public final class FlatToggleButton extends JToggleButton
		implements ChangeListener {

	/**
	 * Border to use in states selected or rollover.
	 */
	private static CompoundBorder selectedBorder = IconButton.pressedBorder;

	/**
	 * Border to use in the default state.
	 */
	private static final EmptyBorder defaultBorder = IconButton.normalBorder;

	/**
	 * Line border used by the disabled selected state.
	 */
	private static final LineBorder outlineBorder = new LineBorder(new Color(
			150, 150, 150), 1);

	/**
	 * Compound border to use when the button is selected but disabled.
	 */
	private static final CompoundBorder pressedBorder = new CompoundBorder(
			outlineBorder, IconButton.paddingBorder);

	/**
	 * Background color for the button on rollover.
	 */
	private static Color rolloverBackground = IconButton.selectedBackground;

	/**
	 * Background color for the button on selected.
	 */
	private static final Color selectedBackground = new Color(243, 239, 220);

	/**
	 * Background color for the disabled button.
	 */
	private static final Color disabledBackground = new Color(205, 205, 205);

	/**
	 * Rollover icon.
	 */
	private Icon rolloverIcon = null;

	/**
	 * Normal icon.
	 */
	private Icon normalIcon = null;

	/**
	 * Armed flag (current button in rollover state).
	 */
	boolean armed = false;
	
	/**
	 * Flag used to know if the button is selected.
	 */
	boolean selectedFlag = false;

	/**
	 * Constructor, linking an icon on a text string.
	 * 
	 * @param iconPath
	 *            icon of the button
	 * @param rolloverIconPath
	 *            second icon to manage rollovers
	 */
	public FlatToggleButton(String iconPath, String rolloverIconPath) {
		// Delegates with no text.
		this(iconPath, rolloverIconPath, null);
	}

	/**
	 * Constructor, linking an icon on a text string.
	 * 
	 * @param iconPath
	 *            icon of the button
	 * @param rolloverIconPath
	 *            second icon to manage rollovers
	 * @param text
	 *            text of the button, unused
	 */
	private FlatToggleButton(String iconPath, String rolloverIconPath,
			String text) {
		// The text argument is dropped; this path always passes null text.
		this(new ImageIcon(iconPath), new ImageIcon(rolloverIconPath), null);
	}

	/**
	 * Constructor.
	 * 
	 * @param icon
	 *            icon of the button
	 * @param rolloverIcon
	 *            second icon to manage rollovers
	 * @param text
	 *            text of the button, maybe null
	 */
	public FlatToggleButton(ImageIcon icon, ImageIcon rolloverIcon, String text) {
		super(text, icon);
		this.setRolloverIcon(rolloverIcon);

		// Set the final attributes
		this.setFocusPainted(false);

		// Put the change listener
		this.addChangeListener(this);
		this.addItemListener(new CheckStateListener(this));

		// The associated mouse listener
		this.addMouseListener(new ToggleMouseAdapter(this));
		this.addMouseMotionListener(new HoverMotionListener(this));

		// Save the normal icon and go to the default state
		this.normalIcon = this.getIcon();
		// Cached after setRolloverIcon so getRolloverIcon2 returns the icon given here.
		this.rolloverIcon = this.getRolloverIcon();
		// Must come last: resetState installs normalIcon, which has to be captured first.
		this.resetState();
	}

	/**
	 * Get notified when a new UI is being active.
	 */
	@Override
	public final void updateUI() {
		// Forces the basic UI regardless of the look and feel; this also runs on every UI change,
		// so border and opacity are reapplied from the selection state.
		this.setUI(new BasicButtonUI());

		// Choose the background depending on the state
		if (this.isSelected()) {
			this.setBorder(selectedBorder);
			this.setOpaque(true);
			this.setBackground(selectedBackground);
		}
		// Default state
		else {
			this.setBorder(defaultBorder);
			this.setOpaque(false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void stateChanged(ChangeEvent e) {
		// Choose the background and the border depending on the state
		if (isSelected()) {

			// Disabled effect
			if (!this.isEnabled()) {
				// A selected but disabled button gets a grey background and outline border instead
				// of the selected look.
				this.setOpaque(true);
				this.setBackground(disabledBackground);
				this.setBorder(pressedBorder);
			}

			// Selected state
			else {
				this.showSelected();
			}
		}

		// Default state
		else {
			// Deselecting also clears armed and restores the normal icon, dropping any rollover
			// look.
			this.resetState();
		}
	}

	/**
	 * Sets the armed flag of the given button.
	 */
	static void setArmed(final FlatToggleButton button, final boolean armed) {
		button.armed = armed;
	}

	/**
	 * Reset the button to its normal state.
	 */
	public final void resetState() {
		this.armed = false;
		this.setBorder(defaultBorder);
		this.setOpaque(false);
		this.setIcon(this.normalIcon);
	}

	/**
	 * Show the rollover appearance of the button.
	 */
	public final void showRollover() {
		// Rollover only applies to an enabled, unselected button.
		if (this.isEnabled() && !this.isSelected()) {
			this.armed = true;
			this.setBorder(selectedBorder);
			this.setOpaque(true);
			this.setBackground(rolloverBackground);
			this.setIcon(this.rolloverIcon);
		}
	}

	/**
	 * Show the selected appearance of the button.
	 */
	public final void showSelected() {
		this.setBorder(selectedBorder);
		this.setOpaque(true);
		this.setBackground(selectedBackground);
		this.selectedFlag = true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part (this class): set the action and clear the text.
	 */
	@Override
	public final void setAction(Action a) {
		// setAction copies the action name into the text; clearing it leaves only the icon shown.
		super.setAction(a);

		// Clear the text
		this.setText("");
	}

	/**
	 * Get the rollover icon.
	 * 
	 * @return rollover icon
	 */
	public final Icon getRolloverIcon2() {
		return this.rolloverIcon;
	}
}
