package unnamed;

import java.awt.Color;

import javax.swing.JRadioButton;

// Class that manages colored radio buttons
final class ColoredRadioButton extends JRadioButton
{
	private Color disabledColor;

	// Constructor
	ColoredRadioButton(EncodingSelector owner, String label, Color disabledColor)
	{
        super(label);
		this.disabledColor = disabledColor;
	}

	// Change button color when state changes
	@Override
	public final void setEnabled(boolean value)
	{
		super.setEnabled(value);
		// Enabled means black and disabled means the constructor's color, replacing any earlier
		// foreground.
		setForeground(value? Color.BLACK: disabledColor);
	}
}
