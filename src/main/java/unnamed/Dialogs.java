package unnamed;

import java.awt.Window;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import com.tortaria.logmx.CommandLineRunner;

/**
 * Static message helpers. In console mode they print instead of opening dialogs.
 */
public abstract class Dialogs {
   public static final void showInfo(String message, Window parent) {
      // Type codes follow JOptionPane: 0 is error, 1 is information, 2 is warning.
      showMessage(message, parent, 1);
   }

   public static final void showWarning(String message, Window parent) {
      showMessage(message, parent, 2);
   }

   public static final void showError(String message, Window parent) {
      showMessage(message, parent, 0);
   }

   public static final int askYesNoCancel(String message, Window parent) {
      // Option type 1 is YES_NO_CANCEL_OPTION and message type 3 is QUESTION_MESSAGE.
      return JOptionPane.showConfirmDialog(parent, message, "LogMX v2.1.1", 1, 3);
   }

   public static final int askOkCancel(String message, Window parent) {
      return JOptionPane.showConfirmDialog(parent, message, "LogMX v2.1.1", 2, 2);
   }

   private static final void showMessage(String message, Window parent, int type) {
      if (CommandLineRunner.getInstance().isConsoleMode()) {
         String prefix;
         PrintStream output;
         // Info and warning messages go to stdout; errors go to stderr.
         if (type == 1) {
            output = System.out;
            prefix = "";
         } else if (type == 2) {
            output = System.out;
            prefix = "** Warning: ";
         } else {
            output = System.err;
            prefix = "** ERROR: ";
         }

         output.println(prefix + message);
         // Flushed so the text appears at once, even if the process exits soon after.
         output.flush();
      } else {
         JOptionPane.showMessageDialog(parent, message, "LogMX v2.1.1", type);
      }
   }
}
