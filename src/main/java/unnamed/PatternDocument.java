package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of the Log4j pattern field. A pattern is one line: line breaks of pasted text are
 * dropped, as the default document of a text field does.
 */
@SuppressWarnings("serial")
final class PatternDocument extends PlainDocument
{
    PatternDocument(LogPatternPanel panel, AddParserDialog dialog)
    {
        super();
    }

    @Override
    public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        if (str != null) {
            str = str.replaceAll("[\r\n]", "");
        }
        super.insertString(offs, str, a);
    }
}
