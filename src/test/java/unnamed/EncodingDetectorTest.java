/*
 * Checks which charset EncodingDetector picks for a byte buffer: a byte order mark first, then
 * UTF-8 when the non-ASCII bytes form valid sequences, and the default charset otherwise.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class EncodingDetectorTest {

    @Test
    void byteOrderMarkThenUtf8Content() {
        byte[] utf16 = {(byte) 0xFF, (byte) 0xFE, 'a', 0};
        assertEquals(StandardCharsets.UTF_16LE, new EncodingDetector(utf16).detectCharset(true));

        // "é" in UTF-8, then the first byte of a sequence cut by the header size
        byte[] utf8 = {'h', (byte) 0xC3, (byte) 0xA9, '\n', (byte) 0xC3};
        assertEquals(StandardCharsets.UTF_8, new EncodingDetector(utf8).detectCharset(false));
        // The same bytes with the flag true give the default charset, so the flag decides how the
        // cut sequence at the end is judged.
        assertEquals(TextUtils.getDefaultCharset(), new EncodingDetector(utf8).detectCharset(true));

        byte[] latin1 = {'h', (byte) 0xE9, '\n'};
        // A lone 0xE9 followed by a newline is not a valid UTF-8 sequence, so detection falls back
        // to the default.
        assertEquals(TextUtils.getDefaultCharset(), new EncodingDetector(latin1).detectCharset(false));
    }
}
