package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Reads lines from files.
 */
public final class LineReader extends RandomAccessFile {
    // Buffer used to store read characters.
    private byte[] buffer = null;
    // Current position in the buffer.
    private int bufferPos = 0;
    // Number of valid characters in the buffer.
    private int bufferLength = 0;
    // Actual size of the buffer.
    private int bufferSize = 0;
    // Position in the file coresponding to the end of the buffer.
    private long bufferStart = 0;
    // Indicates if end of file is reached.
    private boolean endOfFile = false;
    // Decoder for the file's charset
    private CharsetDecoder decoder = null;
    // Indicates if this is a multi-octet charset
    private boolean multiByte = false;
    /**
     * Set from TextUtils.isWideCharset; together with multiByte it decides the octet adjustments
     * in readLine.
     */
    private boolean asciiCompatible = true;

    /**
     * Constructs a reader and initializes it with default values.
     *
     * @param file     File to read from.
     * @param encoding Encoding name to use to parse file (e.g. UTF-8, US-ASCII).
     * @throws Exception when file can not be open for reading
     */
    public LineReader(final File file, final String encoding) throws Exception {
        // The requested size is ignored; the buffer always holds 8192 octets.
        this(file, 8192, encoding);
    }

    /**
     * Constructs a reader, opens file and sets buffer.
     *
     * @param file     File to open.
     * @param bufferKo Requested buffer size (not used, the buffer holds 8192 bytes)
     * @param encoding Encoding name used by this file
     * @throws Exception if something goes wrong
     */
    private LineReader(final File file, final int bufferKo, final String encoding) //
            throws Exception {
        // The file is opened read-only.
        super(file, "r");
        // Initialization of attributes.
        resetBuffer();
        // resetBuffer runs before the buffer array exists, since it only touches counters and the
        // file pointer.
        bufferSize = 8192;
        buffer = new byte[bufferSize];
        // Support of encoding specified
        Charset charset = (encoding == null) ? TextUtils.getDefaultCharset() : Charset.forName(encoding);
        // Malformed or unmappable input becomes the replacement character instead of throwing, so
        // a bad line still decodes.
        decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Compute other parameters
        multiByte = decoder.averageCharsPerByte() < 1;
        // multiByte is true when the decoder averages under one char per octet: UTF-16 reports
        // 0.5, while UTF-8 reports 1.0 and is not counted.
        asciiCompatible = TextUtils.isWideCharset(charset);
    }

    /**
     * Reads one octet from the flow.
     */
    @Override
    public final int read() throws IOException {
        // Refill the buffer when it is exhausted
        if (bufferPos >= bufferLength) {
            // bufferStart advances by the octets read, so it stays the file offset just past the
            // buffer's end; at end of file nothing changes.
            final int n = super.read(buffer, 0, bufferSize);
            if (n >= 0) {
                bufferStart += n;
                bufferLength = n;
                bufferPos = 0;
            }
            if (n < 0) {
                return -1;
            }
        }
        if (bufferLength == 0) {
            return -1;
        }
        // Masked to 0..255, so the octet 0xFF is not mistaken for -1 (end of file).
        return buffer[bufferPos++] & 0xff;
    }

    /**
     * Reset the cache, based on super's settings.
     */
    private void resetBuffer() //
            throws IOException {
        // With an empty buffer bufferStart equals the real file pointer, so getFilePointer returns
        // that position.
        bufferLength = 0;
        bufferPos = 0;
        bufferStart = super.getFilePointer();
    }

    /**
     * Reads several octets from the flow.
     */
    @Override
    public final int read(final byte[] b, final int off, final int len) //
            throws IOException {
        // The fast path applies only when the whole request is already buffered; otherwise octets
        // go through read() one by one, and the result is short (0 when nothing remains) at end of
        // file.
        if (len <= bufferLength - bufferPos) {
            // reading from the buffer
            System.arraycopy(buffer, bufferPos, b, off, len);
            bufferPos += len;
            return len;
        }
        // have to read several times.
        for (int i = 0; i < len; i++) {
            final int c = this.read();
            if (c == -1) {
                return i;
            }
            b[off + i] = (byte) c;
        }
        return len;
    }

    /**
     * Returns the position in the file of the next octet read from the buffer.
     *
     * @see RandomAccessFile#getFilePointer()
     */
    @Override
    public final long getFilePointer() {
        // Example: bufferStart 8192, bufferLength 8192 and bufferPos 100 give position 100.
        return bufferStart - bufferLength + bufferPos;
    }

    /**
     * @see RandomAccessFile#seek
     */
    @Override
    public final void seek(final long position) //
            throws IOException {
        // n is how far the target lies before the buffer end; bufferStart 8192, length 8192 and
        // position 8000 give n 192, so bufferPos becomes 8000 without touching the file.
        final int n = (int) (bufferStart - position);
        // new position in the buffer?
        if (n >= 0 && n <= bufferLength) {
            bufferPos = bufferLength - n;
            return;
        }
        // otherwise we do a real seek
        super.seek(position);
        // Outside the buffer, the buffer is discarded and restarts at the new position.
        resetBuffer();
    }

    /**
     * Reads a line text.
     */
    public final String readTextLine() //
            throws IOException {
        final ByteArrayBuilder baos = new ByteArrayBuilder(80);
        endOfFile = false;
        // Number of line break characters read
        int lineBreaks = 0;
        // Offset of the last line-break octet consumed, or -1 if none was read.
        long pos = -1;
        while (true) {
            final int b = read();
            if (b == '\r' || b == '\n') {
                lineBreaks++;
                pos = getFilePointer() - 1;
                baos.append((byte) b);
                // Reads the potential characters following the line break
                while (true) {
                    final int next = read();
                    // Stops at a non-break octet or at a repeat of the first break, so "\r\n" and
                    // "\n\r" make one line end while "\n\n" ends after the first.
                    if ((next != '\r' && next != '\n') || next == b) {
                        // Zero octets of multi-byte charsets are kept
                        if (multiByte && next == 0) {
                            baos.append((byte) next);
                            continue;
                        }
                        break;
                    }
                    lineBreaks++;
                    pos = getFilePointer() - 1;
                    baos.append((byte) next);
                }
                break;
            }
            // If end of file reached here, send the completion
            if (b == -1) {
                endOfFile = true;
                break;
            }
            // Stores it
            baos.append((byte) b);
        }
        // Put the pointer just after the last line break
        if (pos >= 0) {
            // Seeks back to the octet after the last break, undoing the look-ahead read.
            pos++;
            // Multi-byte charsets that are not ASCII-compatible need one more octet
            if (multiByte && !asciiCompatible) {
                pos++;
            }
            seek(pos);
        }
        // Nothing read at end of file
        if (endOfFile && baos.size() == 0) {
            return null;
        }
        if (multiByte && !endOfFile && asciiCompatible) {
            baos.dropLastByte();
        }
        // Return log line, without newline
        final ByteBuffer bb = ByteBuffer.wrap(baos.getBuffer(), 0, baos.size());
        final CharBuffer cb = decoder.decode(bb);
        // The decoded text ends with one char per break octet, and these are cut off: "abc\r\n"
        // decodes to 5 chars and returns "abc".
        return new String(cb.array(), 0, cb.limit() - lineBreaks);
    }

    /**
     * Tells whether the end of file was reached by the last read line.
     *
     * @return true if end of file was reached while reading...
     */
    public final boolean isEndOfFile() {
        return endOfFile;
    }
}
