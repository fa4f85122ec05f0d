package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

import com.tortaria.logmx.AppConfig;

/**
 * Next button of the text-find dialog: selects the next occurrence in the entry message,
 * continuing from the top after the last one.
 */
final class FindNextListener implements ActionListener {
   private FindTextDialog dialog;

   FindNextListener(FindTextDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      find(dialog, true);
   }

   /**
    * Selects the next (forward) or previous occurrence of the dialog's text in the message; the
    * status tells when the search went round the message or found nothing.
    */
   static void find(FindTextDialog dialog, boolean forward) {
      String text = dialog.searchField.getText();
      if (text.length() == 0) {
         return;
      }
      dialog.searchText = text;
      AppConfig.lastSearchInEntryMsg = text;
      JTextArea area = dialog.searchTarget.textArea;
      String content = area.getText();
      if (!dialog.caseSensitiveBox.isSelected()) {
         content = content.toLowerCase();
         text = text.toLowerCase();
      }
      int index;
      boolean wrapped = false;
      if (forward) {
         index = content.indexOf(text, area.getSelectionEnd());
         if (index < 0) {
            index = content.indexOf(text);
            wrapped = true;
         }
      } else {
         int from = area.getSelectionStart() - 1;
         index = from < 0 ? -1 : content.lastIndexOf(text, from);
         if (index < 0) {
            index = content.lastIndexOf(text);
            wrapped = true;
         }
      }
      if (index < 0) {
         dialog.statusLabel.setText("Text not found");
         return;
      }
      dialog.statusLabel.setText(wrapped ? (forward ? "Continued from the top" : "Continued from the bottom") : "");
      area.select(index, index + text.length());
      area.getCaret().setSelectionVisible(true);
   }
}
