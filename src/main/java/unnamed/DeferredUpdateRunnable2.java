/*
 * Bundles an owner, log entry, listener, index and flag; when run, on whatever thread, it only
 * posts a DelayedRefreshTask2 holding this object to the Swing event thread with invokeLater.
 */
package unnamed;

import javax.swing.SwingUtilities;

import com.tortaria.logmx.business.LogEntry;

final class DeferredUpdateRunnable2 implements Runnable
{
	final LogEntry target;
	final LogFieldValue listener;
	final int index;
	final boolean enabled;
	final LogViewController owner;
	

	DeferredUpdateRunnable2( LogViewController owner, LogEntry target, LogFieldValue listener, int index, boolean enabled )
	{
		this.owner = owner;
		this.target = target;
		this.listener = listener;
		this.index = index;
		this.enabled = enabled;
	}
	
	
	@Override
	final public void run()
	{
		SwingUtilities.invokeLater( new DelayedRefreshTask2( this ) );
	}
}
