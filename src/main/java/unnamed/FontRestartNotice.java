package unnamed;

/**
Run a task to display the "restart to apply the font" info dialog.
*/
final class FontRestartNotice implements Runnable {
   /**
    Creates an new instance of class FontRestartNotice.
    */
   FontRestartNotice(OptionsDialog dialog) {
   }

   @Override
   public final void run() {
      // The dialog passed to the constructor is ignored; the notice always uses the main window as
      // its parent.
      Dialogs.showInfo(
         "To apply the new font, it's recommended to restart LogMX.\n" +
         "(most graphical elements now display the new font so " +
         "that you can see a preview).",
         MainWindow.getInstance());
   }
}
