/*
 * Runs an update check on its own named thread by calling UpdateChecker.checkForUpdates with true.
 */
package unnamed;

final class BackgroundThread extends Thread {
   BackgroundThread(NewVersionCheckTask task, String name) {
      super(name);
   }

   @Override
   public final void run() {
      UpdateChecker.checkForUpdates(true);
   }
}
