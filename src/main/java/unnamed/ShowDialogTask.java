/*
 * Runnable that constructs a Counter on the controller's window and keeps no reference to it.
 */
package unnamed;

final class ShowDialogTask implements Runnable
{
	private LogViewController owner;

	ShowDialogTask( LogViewController controller )
	{
		owner = controller;
	}
	
	
	@Override
	final public void run()
	{
		new Counter( owner.window );
	}
}
