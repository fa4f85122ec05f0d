package unnamed;

/**
 * Wraps an error raised by a manager while reading lines, so that the loader stops trying other
 * parsers.
 */
public final class IoReadException extends Exception {
    public IoReadException(Exception cause) {
        super(cause);
    }
}
