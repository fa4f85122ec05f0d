/*
 * Runnable that, when run, asks the date pattern controller's updater to update.
 */
package unnamed;

final class PatternRefreshTask implements Runnable {

   private DatePatternController controller;


   PatternRefreshTask(DatePatternController controller) {
      this.controller = controller;
   }


   public final void run() {
      controller.patternUpdater.update();
   }

}
