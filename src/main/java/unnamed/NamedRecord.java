/*
 * Exception subtype of BookmarkException, built with or without a reference name.
 */
package unnamed;

public final class NamedRecord extends BookmarkException {

    public NamedRecord(String refName) {
        super(refName);
    }

    public NamedRecord() {
        super();
    }
}
