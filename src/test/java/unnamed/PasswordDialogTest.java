/*
 * Checks what PasswordDialog.askPassword returns for each way of answering the prompt. The main
 * window is started once into a temporary folder before any test. Each test then builds a fresh
 * dialog on the event thread and arms a Swing timer that fills the password field and clicks a
 * button by its label. It then calls askPassword from the test thread and asserts on the answer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The password prompt of remote files. Needs a display. */
class PasswordDialogTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void startWindow() throws Exception {
		MainWindowStarter.start(dir);
	}

	/**
	 * Depth-first search of the component tree for the first child of the given type whose button
	 * text equals text, or of that type alone when text is null. The cast to AbstractButton is
	 * only reached when text is non-null, so a text is given only with a button type. Returns null
	 * when nothing in the tree matches.
	 */
	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static PasswordDialog dialog() throws Exception {
		// A one-element array lets the lambda, run on the event thread, hand the dialog back.
		// invokeAndWait has returned before the array is read.
		PasswordDialog[] dialog = new PasswordDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new PasswordDialog("tester", "127.0.0.1", "sftp"));
		return dialog[0];
	}

	/** Types "pw" and presses the given button once the dialog shows; returns askPassword's answer. */
	private static String answerWith(String button) throws Exception {
		PasswordDialog dialog = dialog();
		// Polls every 100 ms until the dialog is showing, then stops itself, so the field is
		// filled and the button clicked only once.
		Timer timer = new Timer(100, e -> {
			if (dialog.isShowing()) {
				((Timer) e.getSource()).stop();
				find(dialog.getContentPane(), JPasswordField.class, null).setText("pw");
				find(dialog.getContentPane(), AbstractButton.class, button).doClick();
			}
		});
		timer.start();
		// The timer is started before this call because the answer comes from the timer's click
		// while askPassword is in progress.
		return dialog.askPassword();
	}

	@Test
	void okReturnsTheTypedPassword() throws Exception {
		assertEquals("pw", answerWith("OK"));
	}

	@Test
	void cancelOrClosingTheWindowReturnsNull() throws Exception {
		assertNull(answerWith("Cancel"));
		// The close case needs a fresh dialog, answered by closing its window instead of by a
		// button.
		PasswordDialog dialog = dialog();
		MainWindowStarter.closeWhenShown(dialog);
		assertNull(dialog.askPassword());
	}
}
