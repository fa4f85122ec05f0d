package unnamed;

/**
 * Growable byte array used by LineReader to collect the octets of one line.
 */
final class ByteArrayBuilder {
    private byte[] buffer;
    private int size = 0;

    ByteArrayBuilder(int capacity) {
        this.buffer = new byte[Math.max(1, capacity)];
    }

    final void append(byte b) {
        if (size == buffer.length) {
            byte[] grown = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, grown, 0, size);
            buffer = grown;
        }
        buffer[size++] = b;
    }

    final void dropLastByte() {
        if (size > 0) {
            size--;
        }
    }

    /** The backing array; only its first size() octets are valid. */
    final byte[] getBuffer() {
        return buffer;
    }

    final int size() {
        return size;
    }
}
