/*
 * Common base for the format panels of the export dialog. It owns the output-file text field and
 * the helpers that fill it, while each subclass says whether it is ready and builds its export
 * options. Any edit of the file field schedules a RefreshRunnable on the event thread. The path
 * can be filled from the current tab's file name with a new extension, or picked through a save
 * dialog that appends the extension and confirms overwrites.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public abstract class ExportPanel extends JPanel {
   ExportDialog owner = null;
   /** The output file. */
   final JTextField fileField = new JTextField();

   ExportPanel(ExportDialog owner) {
      super(new BorderLayout());
      this.owner = owner;
      // Every format rechecks the OK button when its output file changes.
      this.fileField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(() -> SwingUtilities.invokeLater(new RefreshRunnable(this))));
   }

   abstract boolean isReady();

   abstract ExportFormat getExportOptions();

   /**
    * Returns the chosen absolute path, or null when the save dialog is not approved (any answer
    * other than 0, APPROVE_OPTION).
    */
   final String chooseOutputFile(String extension, FileFilter filter) {
      JFileChooser chooser;
      (chooser = new JFileChooser(LogViewController.getCurrentDirectory(true))).setDialogTitle("Specify " + extension.toUpperCase() + " file to generate...");
      chooser.setAcceptAllFileFilterUsed(true);
      chooser.setFileFilter(filter);
      int answer;
      if ((answer = chooser.showSaveDialog(this.owner)) != 0) {
         return null;
      } else {
         File selectedFile = chooser.getSelectedFile();
         String path = selectedFile.getAbsolutePath();
         // When the filter rejects the chosen file, the extension is appended: "/tmp/report" with
         // "csv" becomes "/tmp/report.csv".
         if (!filter.accept(selectedFile)) {
            path = path + "." + extension;
         }

         if (new File(path).exists()) {
            // Answer 1 (No) reopens the chooser through recursion, answer 2 (Cancel) gives null,
            // and any other answer keeps the path.
            if ((answer = Dialogs.askYesNoCancel("File \"" + path + "\" already exists.\n" + "Do you want to overwrite it ?", this.owner)) == 1) {
               return this.chooseOutputFile(extension, filter);
            }

            if (answer == 2) {
               return null;
            }
         }

         return path;
      }
   }

   /** Sets the output file to the current tab's file with the given extension. */
   final void resetFilePath(String extension) {
      FileContext tab = this.owner.frame.getCurrentTab();
      // The field is set empty when there is no current tab or the tab has no file name.
      this.fileField.setText(tab == null || tab.fileName == null ? "" : withExtension(tab.fileName, extension));
   }

   final String getFilePath() {
      return this.fileField.getText().trim();
   }

   /** Lets the user pick the output file. */
   final void browseOutputFile(String extension, FileFilter filter) {
      String path = this.chooseOutputFile(extension, filter);
      if (path != null) {
         this.fileField.setText(path);
      }
   }

   static String withExtension(String fileName, String extension) {
      fileName = (new File(fileName)).getAbsolutePath();
      // The greedy group 1 takes everything before the last dot whose suffix holds no slash or
      // backslash. "/var/log/app.log" with "csv" becomes "/var/log/app.csv". "/var/my.d/app" does
      // not match and becomes "/var/my.d/app.csv".
      Pattern pattern = Pattern.compile("(.*)\\.([^/\\\\]*)$");
      Matcher matcher;
      return (matcher = pattern.matcher(fileName)).matches() ? matcher.group(1) + "." + extension : fileName + "." + extension;
   }

   final JLabel createDateFormatHelpLabel() {
      JLabel label;
      (label = new JLabel(GuiUtils.helpIcon)).setCursor(GuiUtils.handCursor);
      label.setToolTipText("Tell me more about date format");
      label.addMouseListener(new DateFormatHelpListener(this));
      return label;
   }
}
