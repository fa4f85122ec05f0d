/*
 * Shows the message inside bold red font tags on the main window's status label, sleeps 2500 ms on
 * its own thread, then clears the wrap-notified flag and restores the current tab's status.
 */
package unnamed;

import javax.swing.JLabel;

final class ErrorMessageThread extends Thread
{
	private String message;

	
	ErrorMessageThread( String name, String message )
	{
		super( name );
		this.message = message;
	}
	
	
	@Override
	final public void run()
	{
		final MainWindow mainWindow = MainWindow.getInstance();
        JLabel statusLabel = mainWindow.getStatusLabel(); 
        statusLabel.setText( "<FONT color=\"red\"><B>" + message + "</B></FONT>" );
        // An interrupt ends the wait early and the status is restored at once.
        try { sleep( 2500 ); }
        catch (InterruptedException e) {}
        LogViewController.setWrapNotified( false );
        mainWindow.updateStatus( mainWindow.getCurrentTab() );
	}
}
