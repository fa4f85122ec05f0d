package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Shows the current date in the pattern typed in a field, or tells that the pattern is invalid.
 */
final class DatePatternPreview extends JLabel {
	private final JTextField patternField;

	DatePatternPreview(JTextField patternField) {
		this.patternField = patternField;
	}

	final void update() {
		String pattern = this.patternField.getText().trim();
		try {
			this.setText(pattern.length() == 0 ? "(dates as read from the file)"
					: "Example: " + new SimpleDateFormat(pattern).format(new Date()));
		} catch (IllegalArgumentException e) {
			this.setText("Invalid date format");
		}
	}
}
