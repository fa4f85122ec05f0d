/*
 * Limits the sample to 6 lines. Before each insert it counts the lines of the current text plus
 * the inserted string, and rejects the insert with an info dialog when the count goes over 6.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Sample document class
 */
final class SampleDocument extends PlainDocument {
	/**
	 * Owner
	 */
	private ParserTestPanel owner;

	/**
	 * Constructor
	 */
	SampleDocument(final ParserTestPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Insert string into content
	 */
	@Override
	public final void insertString(final int offs, final String str, final AttributeSet a) throws BadLocationException {
		// count target lines
		int index = -1;
		int lines = 0;
		final String text = owner.sampleArea.getText() + str;
		// The count is newlines plus one: "a\nb" finds index 1, then -1, and counts 2. The offset
		// plays no part in the count.
		do {
			index = text.indexOf("\n", index + 1);
			lines++;
		} while (index >= 0);

		// check limits
		if (lines > 6) {
			Dialogs.showInfo("File sample cannot exceed 6 lines.", owner.parserSource);
			return;
		}

		// insert
		super.insertString(offs, str, a);
	}
}
