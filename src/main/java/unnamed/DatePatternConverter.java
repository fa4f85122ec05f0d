package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Converts date patterns (following {@link java.text.SimpleDateFormat} rules) into regular expressions.
 */
public final class DatePatternConverter
{
    private final String pattern;
    /**
     * These flags are only set by toRegex, so isComplete reads them correctly only after toRegex
     * has run.
     */
    private boolean hasYear = false, hasMonth = false, hasDay = false, hasHour = false, hasMinute = false,
            singleField = false;
    private boolean hasTime = false; // Set when the pattern has a single, numeric date field
    /**
     * Letters, quote, comma, colon, space and slash go into the regex as they are. Any other text
     * is wrapped in \Q...\E.
     */
    private final static Pattern safeLiteral = Pattern.compile("[',: /a-zA-Z]*");

    public DatePatternConverter(String datePattern) {
        this.pattern = datePattern;
    }

    /**
     * Converts the pattern passed upon creation into a regex.
     */
    public final String toRegex() {
        // First pass: splits the pattern into runs of one repeated character and quoted literals.
        // Example: "dd/MM/yyyy HH:mm" gives d×2, /×1, M×2, /×1, y×4, space×1, H×2, :×1, m×2.
        final String toBeParsed = this.pattern;
        final List<CharRepeat> fieldList = new ArrayList<CharRepeat>();
        final char[] chars = new char[toBeParsed.length()];
        toBeParsed.getChars(0, toBeParsed.length(), chars, 0);
        char currentChar = 0;
        int count = 0;
        char c;
        boolean isLiteralField = false, skip = false;
        StringBuilder literalContent = new StringBuilder();
        for (int i=0; i < chars.length; i++) {
            // Skips the second quote of a doubled quote that was already appended as one literal
            // quote.
            if (skip) {
                skip = false;
            } else if ((c = chars[i]) == '\'') {
                if (isLiteralField) {
                    // End a literal field: make a field with what's in 'literalContent' unless it's an escaped quote (another single quote next).
                    if ((i+1 < chars.length) && (chars[i+1] == '\'')) {
                        literalContent.append('\'');
                        skip = true;
                    } else {
                        fieldList.add(new CharRepeat(literalContent.toString()));
                        isLiteralField = false;
                        currentChar = 0;
                        count = 0;
                    }
                } else if ((i+1 < chars.length) && (chars[i+1] == '\'')) {
                    // Two adjacent quotes outside a literal stand for one literal quote.
                    if (currentChar != 0) {
                        fieldList.add(new CharRepeat(currentChar, count));
                    }
                    fieldList.add(new CharRepeat("'"));
                    currentChar = 0;
                    count = 0;
                    skip = true;
                } else {
                    // Start a literal field: create a new literal builder.
                    isLiteralField = true;
                    literalContent = new StringBuilder();
                    // Flushes the pending character run before the literal starts. A currentChar
                    // of 0 means nothing is pending.
                    if (currentChar != 0) {
                        fieldList.add(new CharRepeat(currentChar, count));
                    }
                    currentChar = 0;
                    count = 0;
                }
            } else {
                // Regular field/literal character.
                if (isLiteralField) {
                    // Just append and continue: we should reach the closing quote sooner or later...
                    literalContent.append(c); // No escaping here.
                } else if (c == currentChar) {
                    count++;
                } else {
                    // A different character ends the current run and starts a new one with count
                    // 1.
                    if (currentChar != 0) {
                        fieldList.add(new CharRepeat(currentChar, count));
                    }
                    currentChar = c;
                    count = 1;
                }
            }
        }
        // Flushes the last run. Text after an unclosed quote is not added, because only a closing
        // quote adds a literal.
        if (currentChar != 0) {
            fieldList.add(new CharRepeat(currentChar, count));
        }
        return buildRegex(fieldList);
    }

    private String buildRegex(List<CharRepeat> fieldList) {
        // First, find out how many date fields we have:
        int numFields = 0;
        for (CharRepeat repeat : fieldList) {
            // Only pattern letters count as date fields. Literals and punctuation runs are
            // excluded.
            if ((repeat.text == null) // Exclude literals
                    && ("wWdDkKhHsSmFyMZEaGz".indexOf(repeat.fillChar) != -1)) {
                numFields++;
            }
        }
        // With exactly one date field, a numeric one loses its digit limits and makes the pattern
        // complete.
        this.singleField = (numFields == 1);
        final StringBuilder regexBuffer = new StringBuilder(16);
        for (CharRepeat repeat : fieldList) {
            String result;
            if (repeat.fillChar == 0) {
                regexBuffer.append(quoteLiteral(repeat.text));
                continue;
            }
            // It's a set of fields: process it.
            if (("wWdDkKhHsSmF".indexOf(repeat.fillChar) != -1)) { // A simple numeric field
                String upperC = (repeat.fillChar+"").toUpperCase(); // Case matters for some letters ('m' - minute vs. 'M' - month)
                if (upperC.equals("D")) {
                    this.hasDay = true;
                    // Day-in-year ('D') settles the month as well, so it marks both.
                    if (repeat.fillChar == 'D') {
                        this.hasMonth = true;
                    }
                } else if (upperC.equals("H") || upperC.equals("K")) {
                    this.hasHour = true;
                } else if (repeat.fillChar == 'm') { // Minute field
                    this.hasMinute = true;
                }
                String count;
                final int numDigits;
                if (this.singleField) { // Special case: we have a single field only
                    hasTime = true;
                    if ((repeat.fillChar == 's') || (repeat.fillChar == 'S')) {
                        // A single seconds or milliseconds field accepts 1 to 20 digits. Any other
                        // single numeric field has no upper limit.
                        numDigits = 20;
                    } else {
                        numDigits = -1;
                    }
                } else {
                    // Day-in-year is capped at 3 digits, since it runs up to 366.
                    if (repeat.fillChar == 'D') { // Max 3 digits
                        numDigits = 3;
                    } else {
                        numDigits = -1;
                    }
                }
                if (numDigits > -1) {
                    count = "{1,"+numDigits+"}";
                } else {
                    count = "{1,}";
                }
                result = "\\d"+count;
            } else if ("y".indexOf(repeat.fillChar) != -1) {
                this.hasYear = true;
                String count = "{2}"; // Default to "{2}"
                // "y", "yy" and "yyy" all match exactly 2 digits. "yyyy" matches 4 and "yyyyy"
                // matches 5.
                if (repeat.count >= 4) {
                    count = "{"+repeat.count+"}"; // Exactly as many year digits as pattern letters
                }
                result = "\\d"+count;
            } else if ("M".indexOf(repeat.fillChar) != -1) {
                this.hasMonth = true;
                if (repeat.count >= 3) { // Month as text, such as 'March'
                    // Month names are matched lazily as non-whitespace so they don't swallow the
                    // next field.
                    result = "\\S*?";
                } else if (repeat.count == 2) {
                    result = "\\d{2}";
                } else {
                    result = "\\d{1,2}"; // May contain 1 or 2 digits
                }
            } else if ("ZEa".indexOf(repeat.fillChar) != -1) {
                // Short text fields... just accept a non-whitespace (to avoid overlapping with the next field)
                result = "\\S*?";
            } else if ("Gz".indexOf(repeat.fillChar) != -1) {
                // It may contain whitespace: accept any length
                result = ".*?";
            } else {
                // Any other character: quote it as a literal
                result = quoteLiteral(repeat.toString());
            }
            regexBuffer.append(result);
        }
        return regexBuffer.toString();
    }

    /**
     * Tells whether this pattern is complete, that is, has year+month+day+hour+minute fields or a
     * single date field.
     *
     * @return Tells whether this pattern is complete.
     */
    public final boolean isComplete() {
        // && binds tighter than ||, so this is hasTime OR all five of year, month, day, hour and
        // minute.
        return this.hasTime ||
                this.hasYear && this.hasMonth && this.hasDay && this.hasHour && this.hasMinute;
    }

    /**
     * Returns the text as is if it's a "safe literal", else delimits it with \Q\E.
     */
    private final static String quoteLiteral(String text) {
        if (!safeLiteral.matcher(text).matches()) { // it has regex chars in/around!
            // Example: "-" becomes "\Q-\E", while "/" and ", " stay as they are.
            return "\\Q"+text+"\\E";
        }
        return text;
    }

}
