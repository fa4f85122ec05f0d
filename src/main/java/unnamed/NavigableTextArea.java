/*
 * Read-only text area that starts with no undo listeners and no text. Ctrl+Right and Ctrl+Left run
 * the window menu's next and previous actions, and other keys keep their usual handling.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

/**
 * Read-only text area where Ctrl+Right / Ctrl+Left trigger the window menu's next / previous actions.
 */
public final class NavigableTextArea extends JTextArea {

  public NavigableTextArea() {
    super();

    setEditable(false);
    putClientProperty("XtTextArea.noGradient", "true");

    // remove undo listeners and all text from the component
    this.clearContent();
  }


  private void clearContent() {

    // remove undo listeners
    AbstractDocument doc = (AbstractDocument) getDocument();
    UndoableEditListener[] listeners = doc.getUndoableEditListeners();
    for (int i = 0; i < listeners.length; i++) {
      doc.removeUndoableEditListener(listeners[i]);
    }

    Document document = getDocument();
    try {
      // Deletes all existing text. Any exception is ignored and the constructor continues.
      document.remove(0, document.getLength());
    } catch (Exception x) {
    }
  }


  @Override
  public final void processKeyEvent(KeyEvent e) {

    // Only a key press with Ctrl held is intercepted. Releases, typed events and unmodified arrows
    // go through unchanged.
    if (e.getID() == KeyEvent.KEY_PRESSED && e.isControlDown()) {
      if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        Action a = MainWindow.getInstance().getWindowMenu().getNextAction();
        if (a.isEnabled()) {
          // The action receives a null event.
          a.actionPerformed(null);
        }
        // The event is consumed even when the action is disabled, so Ctrl+arrow never moves the
        // caret here. For example, Ctrl+Right with next disabled does nothing at all.
        e.consume();

      } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        Action a = MainWindow.getInstance().getWindowMenu().getPreviousAction();
        if (a.isEnabled()) {
          a.actionPerformed(null);
        }
        e.consume();
      }
    }

    if (!e.isConsumed()) {
      super.processKeyEvent(e);
    }
  }
}
