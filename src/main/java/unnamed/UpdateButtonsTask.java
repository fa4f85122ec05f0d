package unnamed;

/**
 * Run on each edit of the text-find field: Next and Previous need text; the last status goes.
 */
final class UpdateButtonsTask implements Runnable {
   private FindTextDialog dialog;

   UpdateButtonsTask(FindTextDialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      boolean hasText = dialog.searchField.getText().length() != 0;
      dialog.nextButton.setEnabled(hasText);
      dialog.previousButton.setEnabled(hasText);
      dialog.statusLabel.setText("");
   }
}
