package unnamed;

import com.tortaria.logmx.CommandLineRunner;

import java.util.Iterator;
import java.util.List;

/**
 * Loads files strictly one after another, blocking until each load signals refreshLock.
 */
final class FileReadingTask implements Runnable {
	private List files = null;
	private MainWindow owner = null;

	FileReadingTask(MainWindow owner, List files) {
		this.owner = owner;
		this.files = files;
	}

	@Override
	public final void run() {
		CommandLineRunner runner = CommandLineRunner.getInstance();
		boolean isConsoleMode = runner.isConsoleMode();
		
		// Loads each file, one by one
		for (Iterator iter = files.iterator(); iter.hasNext();) {
			AutoRefreshRequest options = (AutoRefreshRequest) iter.next();
			
			// Some files could be null!
			String fileName = options.path;
			// Null names are skipped without waiting.
			if (fileName == null) continue;

			// Prints a message if in console mode
			if (isConsoleMode) {
				Dialogs.showInfo("Reading file \"" + fileName + "\"...", null);
			}
			
			// Loads the file, then waits until refresh is over; the lock is held from the start,
			// so a load that ends at once still finds this task waiting
			synchronized (MainWindow.refreshLock) {
				owner.startLoad(fileName, true, null, options);
				try {
					// If interrupted, the stack trace is printed and the next file is loaded.
					MainWindow.refreshLock.wait();
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
