/*
 * Integer text field whose document is an IntegerDocument tied to this field. getValue returns the
 * default value for empty text and otherwise parses the text in base 10. The static showValidity
 * tints the background light cyan for valid input when highlighting is on, or red for invalid
 * input. It then schedules a BackgroundResetTask 1200 ms later on a java.util.Timer.
 */
package unnamed;

import java.awt.Color;
import java.util.Timer;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

public final class NumberField extends JTextField
{
	ChangeListener changeListener = null;
	private int defaultValue = 0;
	static final Color normalBackground = Color.WHITE;
	static final Color highlightBackground = new Color( 215, 247, 249 );
	static final Color errorColor = Color.RED;
	Timer fadeTimer = null;
	/**
	 * showValidity does nothing while ready is false, which holds for the whole constructor,
	 * including its setText.
	 */
	boolean ready = false;
	boolean blankAllowed = false;
	boolean selectAllOnFocus = false;
	boolean highlightEnabled = false;
	/**
	 * Matches text made only of zeros, such as "0" or "000", but not "010".
	 */
	final static Pattern ZERO_PATTERN = Pattern.compile( "^0+$" );

	
	public NumberField( int defaultValue, int maxDigits, boolean blankAllowed, boolean selectAll, boolean initialReplacing, boolean border, boolean highlight,  ChangeListener changeListener )
	{
		// maxDigits is passed as the column count, which sizes the field; no digit limit is set
		// here.
		super( maxDigits );
		this.changeListener = changeListener;
		this.defaultValue = defaultValue;
		this.blankAllowed = blankAllowed;
		selectAllOnFocus = selectAll;
		highlightEnabled = highlight;
		final IntegerDocument doc = new IntegerDocument( this );
		setDocument( doc );
		
		// The initial text is set in replacing mode, then the requested mode is restored
		doc.initialReplacing = initialReplacing;
		doc.replacing = true;
		setText( "" + defaultValue );
		doc.replacing = initialReplacing;
		final Color defaultColor = ( new JPanel() ).getBackground();
		
		if ( border )
			setBorder( new TextFieldBorder( this, defaultColor ) );
			
		ready = true;
	}
	
	
	final public int getValue()
	{
		String text = getText();
		
		// Only exactly empty text gives defaultValue; text such as "-" or a number beyond int
		// range reaches parseInt and throws NumberFormatException.
		if ( text.equals( "" ) ) return defaultValue;
		return Integer.parseInt( text, 10);
	}
	
	
	final public void setValue( int value )
	{
		setText( "" + value );
	}
	
	
	final public void setDefaultValue( int defaultValue )
	{
		this.defaultValue = defaultValue;
	}
	
	
	final public void setHighlightEnabled( boolean enabled )
	{
		highlightEnabled = enabled;
	}
	
	
	// Colors the background by validity, then schedules its reset
	static void showValidity( NumberField field, boolean valid )
	{
		if ( field.ready )
		{
			if ( valid )
			{
				if ( field.highlightEnabled )
					field.setBackground( highlightBackground );
			}
			else
				field.setBackground( errorColor );
			
			if ( field.fadeTimer != null )
				field.fadeTimer.cancel();
			
			// Cancelling the old timer before starting a new one leaves one reset pending: two
			// calls 500 ms apart give a single reset 1200 ms after the second.
			field.fadeTimer = new Timer();
			field.fadeTimer.schedule( new BackgroundResetTask( field, valid ), 1200L );
		}
	}
}
