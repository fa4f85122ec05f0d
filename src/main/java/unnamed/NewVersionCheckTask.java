/*
 * Each run starts a BackgroundThread, given this task and a fixed name.
 */
package unnamed;

final class NewVersionCheckTask implements Runnable
{
	NewVersionCheckTask(CheckUpdateAction owner) {}
	
	@Override
	public final void run()
	{		
		(new BackgroundThread(this, "LogMX_NewVersionChecker")).start();
	}
}
