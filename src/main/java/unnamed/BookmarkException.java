/*
 * Checked exception carrying an optional message.
 */
package unnamed;

public class BookmarkException extends Exception {

  public BookmarkException(String s) {
    super(s);
  }

  public BookmarkException() {
  }
}
