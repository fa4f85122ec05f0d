package unnamed;

/**
 * Task to open dialog asynchronously.
 */
final class OpenDialogTask implements Runnable {

   /** Parent panel. */
   private AboutDialog parent;

   /**
    * Constructor.
    */
   OpenDialogTask(AboutDialog parent) {
      this.parent = parent;
   }

   /**
    * Creates the dialog.
    */
   public void run() {
      // The dialog is created but not stored; nothing here keeps a reference to it.
      new SettingsDialog(this.parent);
   }
}
