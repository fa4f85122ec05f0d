package unnamed;

/**
Check whether the focus got lost and if yes hide the popup.
*/
final class FocusCheckTask implements Runnable {
   private FocusLostHandler owner;

   /**
    Creates an new instance of class FocusCheckTask.
    */
   FocusCheckTask(FocusLostHandler owner) {
      this.owner = owner;
   }
   
   @Override
   public final void run() {
      // The popup is dismissed only when neither field nor list has focus and the selector is
      // inactive.
      if (!this.owner.popup.field.hasFocus() &&
         !this.owner.popup.list.hasFocus() &&
         !this.owner.popup.selector.isActive())
      {
         this.owner.popup.dismiss();
      }
   }
}
