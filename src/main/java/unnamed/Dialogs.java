/*
 * Shows messages and questions for the application, each titled with the same fixed caption.
 * Messages go through one private helper that, in console mode, prints them to standard output or
 * error instead of opening a dialog. The two question methods always open a confirm dialog and
 * return its answer code.
 */
package unnamed;

import java.awt.Window;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import com.tortaria.logmx.CommandLineRunner;

public abstract class Dialogs {
   public static final void showInfo(String message, Window parent) {
      showMessage(message, parent, JOptionPane.INFORMATION_MESSAGE);
   }

   public static final void showWarning(String message, Window parent) {
      showMessage(message, parent, JOptionPane.WARNING_MESSAGE);
   }

   public static final void showError(String message, Window parent) {
      showMessage(message, parent, JOptionPane.ERROR_MESSAGE);
   }

   public static final int askYesNoCancel(String message, Window parent) {
      // Returns JOptionPane's code: 0 for Yes, 1 for No, 2 for Cancel, or -1 if the dialog is
      // closed. The export panel compares its answer against these numbers.
      return JOptionPane.showConfirmDialog(parent, message, "LogMX v2.1.1", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
   }

   public static final int askOkCancel(String message, Window parent) {
      return JOptionPane.showConfirmDialog(parent, message, "LogMX v2.1.1", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
   }

   /**
    * Informational text prints bare to stdout and warnings go to stdout with a prefix. Any other
    * type, errors included, goes to stderr with the error prefix.
    */
   private static final void showMessage(String message, Window parent, int type) {
      if (CommandLineRunner.getInstance().isConsoleMode()) {
         String prefix;
         PrintStream output;
         if (type == JOptionPane.INFORMATION_MESSAGE) {
            output = System.out;
            prefix = "";
         } else if (type == JOptionPane.WARNING_MESSAGE) {
            output = System.out;
            prefix = "** Warning: ";
         } else {
            output = System.err;
            prefix = "** ERROR: ";
         }

         output.println(prefix + message);
         // Flushed at once so the line is not left waiting in the stream's buffer.
         output.flush();
      } else {
         JOptionPane.showMessageDialog(parent, message, "LogMX v2.1.1", type);
      }
   }
}
