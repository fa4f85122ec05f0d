package unnamed;

/**
 * Thrown when a file load is cancelled, by the user or after an unrecoverable error.
 */
public final class LoadCancelledException extends BookmarkException {
    public LoadCancelledException() {
        super("File load cancelled");
    }

    public LoadCancelledException(String message) {
        super(message);
    }
}
