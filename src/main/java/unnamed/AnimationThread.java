/*
 * Fades the about dialog's info panel in and out on its own thread, setting its transparency and
 * repainting on every pass. Other threads steer the loop only through the volatile running and
 * paused flags, with pauseLock used to wake a paused loop. Pausing shows the panel fully opaque
 * and waits until a resume or a stop.
 */
package unnamed;

final class AnimationThread extends Thread
{
	private volatile boolean running = true;
	private volatile boolean paused = false;
	private final Object pauseLock = new Object();
	private AboutDialog owner;

	
	public AnimationThread( AboutDialog owner )
	{
		super( "LogMX_AnimThread" );
		this.owner = owner;
	}
	

	@Override
	public final synchronized void run()
	{
		float A = 0.00f;
		float deltaA = 0.01f;
		int defaultPause = 8;
		int pauseTime = defaultPause;

		while ( running )
		{
			owner.infoPanel.setTransparency( A );
			owner.infoPanel.repaint();		
			A += deltaA;
			
			// Past 1 the value is clamped, the step reversed and the next sleep made 2000 ms; at
			// 0.01 per 8 ms pass a full rise takes about a hundred passes, near 0.8 s.
			if ( A > 1.00f )
			{
				deltaA = -deltaA;
				A = 1.00f;
				pauseTime = 2000;
			}
			else if ( A < 0.00f )
			{
				deltaA = -deltaA;
				A = 0.00f;
			}
			
			try { sleep( pauseTime ); }
			catch ( final InterruptedException e ) { e.printStackTrace(); }
			
			pauseTime = defaultPause;
			
			// Check if animation has been paused
			if ( paused ) try
			{
				owner.infoPanel.setTransparency( 1.0f );
				owner.infoPanel.repaint();		
				
				synchronized ( pauseLock )
				{
					while ( paused && running ) pauseLock.wait();
				}
				
				// Resume by fading out from fully visible
				A = 1.00f;
				deltaA = -Math.abs( deltaA );
				paused = false;
			}
			catch ( final InterruptedException e ) { }
		}
	}
	

	final public void requestStop()
	{
		synchronized ( pauseLock )
		{
			running = false;
			pauseLock.notifyAll();
		}
	}
	
	
	final public void pauseAnimation()
	{
		if ( paused ) return;
		paused = true;
	}
	
	
	final public void resumeAnimation()
	{
		synchronized ( pauseLock )
		{
			if ( ! paused ) return;
			paused = false;
			pauseLock.notifyAll();
		}
	}
}
