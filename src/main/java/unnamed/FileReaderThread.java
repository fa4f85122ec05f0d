package unnamed;

import com.tortaria.logmx.mgr.AutoRefreshHelper;
import com.tortaria.logmx.mgr.LogFileManagerRegistry;
import com.tortaria.logmx.mgr.LogLineList;

/**
 * Loads one file. It notifies refreshLock when done so that a waiting FileReadingTask can move on.
 */
final class FileReaderThread extends Thread {
	// Associated file
	private String fileName = null;

	// Entry in which the file is loaded
	private FileContext entry = null;

	// Merge / Append / Auto-refresh settings
	private AutoRefreshRequest options = null;

	private boolean append = false;

	private MainWindow owner = null;

	FileReaderThread(MainWindow owner, String threadName, String fileName, FileContext entry, AutoRefreshRequest options, boolean append) {
		super(threadName);

		this.owner = owner;
		this.fileName = fileName;
		this.entry = entry;
		this.options = options;
		this.append = append;
	}

	@Override
	public final void run() {
		// Merged sources take their own path and skip onLoadFinished.
		if (LogFileManagerRegistry.matchesProtocol(fileName, "merge")) {
			// Merges files
			LogMerger merger = new LogMerger();
			merger.mergeFile(fileName, entry, options);

		} else {
			FileContext fileContext = null;
			try {
				// Read file
				if (!options.autoRefresh) {
					// Loads the file content
					fileContext = owner.prepareLoad(fileName, entry, options);
					owner.readFileEntries(fileContext, append);
					owner.onLoadComplete(fileContext, options);

				} else {
					// In this case, we load and display parts
					// of the file step by step
					fileContext = owner.prepareLoad(fileName, entry, options);
					// Starts empty and is shown at once; refresh then fills it in steps.
					fileContext.entries = new LogLineList();
					owner.onLoadComplete(fileContext, options);

					AutoRefreshHelper.refresh(fileContext, options);
				}

			} catch (Throwable e) {
				// fileContext is still null if prepareLoad threw.
				owner.onLoadError(e, fileContext);

			} finally {
				// Updates the GUI
				owner.onLoadFinished(fileContext);
			}
		}

		// Notifies that the job is completed
		synchronized (MainWindow.refreshLock) {
			MainWindow.refreshLock.notifyAll();
		}
	}
}
