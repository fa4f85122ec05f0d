package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Guesses the charset of a file from its first bytes: byte order mark first, then, unless only
 * the mark is wanted, whether the bytes read as UTF-8.
 */
public final class EncodingDetector {
    private final byte[] head;

    public EncodingDetector(byte[] head) {
        this.head = (head == null) ? new byte[0] : head;
    }

    /**
     * @param bomOnly true to look at the byte order mark only
     * @return the detected charset, or the system default when nothing is found
     */
    public final Charset detectCharset(boolean bomOnly) {
        Charset bom = detectBom();
        if (bom != null) {
            return bom;
        }
        if (!bomOnly && hasNonAscii() && isUtf8()) {
            return StandardCharsets.UTF_8;
        }
        return TextUtils.getDefaultCharset();
    }

    private Charset detectBom() {
        if (startsWith(0x00, 0x00, 0xFE, 0xFF)) {
            return Charset.forName("UTF-32BE");
        }
        if (startsWith(0xFF, 0xFE, 0x00, 0x00)) {
            return Charset.forName("UTF-32LE");
        }
        if (startsWith(0xEF, 0xBB, 0xBF)) {
            return StandardCharsets.UTF_8;
        }
        if (startsWith(0xFE, 0xFF)) {
            return StandardCharsets.UTF_16BE;
        }
        if (startsWith(0xFF, 0xFE)) {
            return StandardCharsets.UTF_16LE;
        }
        return null;
    }

    private boolean startsWith(int... bytes) {
        if (head.length < bytes.length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if ((head[i] & 0xFF) != bytes[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean hasNonAscii() {
        for (byte b : head) {
            if (b < 0) {
                return true;
            }
        }
        return false;
    }

    /** A sequence cut at the end of the header does not count as an error. */
    private boolean isUtf8() {
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer out = CharBuffer.allocate(head.length + 1);
        CoderResult result = decoder.decode(ByteBuffer.wrap(head), out, false);
        return !result.isError();
    }
}
