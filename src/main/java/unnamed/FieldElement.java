package unnamed;

import java.awt.Color;

/**
 * Box of a log entry field in the pattern editor. The text is the field name; the message is the
 * date format of the date field or the name of a user-defined field.
 */
@SuppressWarnings("serial")
public final class FieldElement extends DraggableBox {

	private String message = null;

	public FieldElement(String field) {
		super(DraggableBox.RED, DraggableBox.LIGHT_RED, new Color(200, 40, 40), DraggableBox.RED);
		setText(field);
	}

	public FieldElement(String field, String message) {
		this(field);
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}

	/**
	 * @param message the new message; an empty one is kept as null (no format, no name)
	 */
	public final void setMessage(String message) {
		this.message = (message == null || message.length() == 0) ? null : message;
	}
}
