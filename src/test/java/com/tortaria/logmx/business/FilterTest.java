/*
 * Checks Filter's matches on text, ID, date and level values, each filter built with a byte
 * operator code, and that bad codes or unknown levels are refused while the filter is built. The
 * helpers text and at keep the cases short, and the registered levels used by the last test are
 * shared state.
 */
package com.tortaria.logmx.business;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import unnamed.FilterFieldNames;

class FilterTest {

    /**
     * A filter on the default field, with the case flag passed through.
     */
    private static Filter text(int op, String value, boolean caseSensitive) throws Exception {
        return new Filter(false, FilterFieldNames.DEFAULT, (byte) op, value, caseSensitive);
    }

    /**
     * A date in March 2024 at the given day and hour, minute zero, in the default time zone.
     */
    private static Date at(int day, int hour) {
        return new GregorianCalendar(2024, Calendar.MARCH, day, hour, 0).getTime();
    }

    @Test
    void textOperators() throws Exception {
        // The case flag decides: "Error" fails against "ERROR" when case-sensitive and passes when
        // not.
        assertTrue(text(2, "Error", true).matches("Error"));
        assertFalse(text(2, "Error", true).matches("ERROR"));
        assertTrue(text(2, "Error", false).matches("ERROR"));
        assertTrue(text(3, "Error", true).matches("ERROR"));
        assertFalse(text(3, "error", false).matches("ERROR"));
        // The dot in "a.b" is literal here: "A.b rest" passes, case ignored, while "axb rest"
        // fails.
        assertTrue(text(4, "a.b", false).matches("A.b rest"));
        assertFalse(text(4, "a.b", false).matches("axb rest"));
        // With this code the same "a.b" passes against "axb", so the dot stands for any character.
        assertTrue(text(12, "a.b", false).matches("axb"));
        // The matched text may span lines: "END" after a newline still passes.
        assertTrue(text(13, "end", false).matches("the\nEND"));
        assertFalse(text(14, "end", false).matches("the end"));
        assertTrue(text(5, "disk", true).matches("no disk left"));
        assertFalse(text(15, "disk", true).matches("no disk left"));
        // The whole text must fit the pattern: "ID=42" passes, yet "id=42 and more" fails because
        // of its trailing words.
        assertTrue(text(6, "id=\\d+", false).matches("ID=42"));
        assertFalse(text(6, "id=\\d+", false).matches("id=42 and more"));
        assertTrue(text(7, "id=\\d+", false).matches("id=x"));
    }

    @Test
    void literalTextMayHoldBackslashE() throws Exception {
        // The backslashes of a Windows path must be matched as plain characters.
        assertTrue(text(5, "C:\\Logs\\Err", true).matches("open C:\\Logs\\Err.log"));
        // Backslash followed by E closes a \Q...\E quote in Java regular expressions; the dot
        // after it must still be literal, so "a\Exb" must fail.
        assertFalse(text(4, "a\\E.b", true).matches("a\\Exb"));
    }

    @Test
    void idOperators() throws Exception {
        // Each row of expected gives the outcomes for 4, 5 and 6; for code 8, the >= entry, 4
        // fails while 5 and 6 pass.
        int[] ops = {2, 3, 8, 10, 9, 11};
        // Expected results for values 4, 5 and 6 against 5, for =, !=, >=, >, <=, <.
        boolean[][] expected = {
            {false, true, false}, {true, false, true}, {false, true, true},
            {false, false, true}, {true, true, false}, {true, false, false}};
        for (int i = 0; i < ops.length; i++) {
            Filter f = new Filter(false, FilterFieldNames.ID, (byte) ops[i], 5);
            for (int v = 4; v <= 6; v++)
                assertTrue(f.matches(v) == expected[i][v - 4], "op " + ops[i] + " value " + v);
        }
    }

    @Test
    void dateByDayIgnoresTime() throws Exception {
        // With the last argument false only the day counts: 1:00 and 23:00 on the 5th fall on the
        // same day as the noon reference, while midnight of the 6th is the next day.
        Date ref = at(5, 12);
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 2, ref, false).matches(at(5, 1)));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 3, ref, false).matches(at(6, 12)));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 8, ref, false).matches(at(5, 1)));
        assertFalse(new Filter(false, FilterFieldNames.DATE, (byte) 10, ref, false).matches(at(5, 23)));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 9, ref, false).matches(at(5, 23)));
        assertFalse(new Filter(false, FilterFieldNames.DATE, (byte) 9, ref, false).matches(at(6, 0)));
        assertFalse(new Filter(false, FilterFieldNames.DATE, (byte) 11, ref, false).matches(at(5, 0)));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 11, ref, false).matches(
            new GregorianCalendar(2023, Calendar.DECEMBER, 31).getTime()));
    }

    @Test
    void dateExactComparesMilliseconds() throws Exception {
        Date ref = at(5, 12);
        // One millisecond after the reference is enough to differ when the last argument is true.
        Date later = new Date(ref.getTime() + 1);
        assertFalse(new Filter(false, FilterFieldNames.DATE, (byte) 2, ref, true).matches(later));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 3, ref, true).matches(later));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 10, ref, true).matches(later));
        assertFalse(new Filter(false, FilterFieldNames.DATE, (byte) 11, ref, true).matches(ref));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 9, ref, true).matches(ref));
        assertTrue(new Filter(false, FilterFieldNames.DATE, (byte) 8, ref, true).matches(ref));
    }

    @Test
    void levelOperatorsAndErrors() throws Exception {
        // Registers WARN and INFO with their values; the ERROR level below is built directly with
        // 6.
        LogLevels.registerLevels("WARN", 5);
        LogLevels.registerLevels("INFO", 4);
        // Levels compare by their values: ERROR at 6 passes against WARN at 5, while INFO at 4
        // does not.
        assertTrue(text(0, "WARN", false).matches(new LogLevel("ERROR", 6)));
        assertFalse(text(0, "WARN", false).matches(new LogLevel("INFO", 4)));
        assertTrue(text(1, "INFO", false).matches(new LogLevel("INFO", 4)));
        assertFalse(text(1, "INFO", false).matches(new LogLevel("WARN", 5)));
        // Each error is thrown while building the filter: an unknown level name, text code 16, and
        // code 4 on the ID field.
        assertThrows(Exception.class, () -> text(0, "NO_SUCH_LEVEL", false));
        assertThrows(Exception.class, () -> text(16, "x", false));
        assertThrows(Exception.class, () -> new Filter(false, FilterFieldNames.ID, (byte) 4, 1));
    }
}
