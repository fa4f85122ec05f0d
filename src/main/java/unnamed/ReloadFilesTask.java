/*
 * Reloads a list of file requests by collecting each path in list order. It then passes all the
 * paths to one LogMerger merge call, which takes its filter and merge mode from the shared
 * settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ReloadFilesTask implements Runnable {
	private List files = null;
	private AutoRefreshRequest settings = null;

	ReloadFilesTask(MainWindow owner, List files, AutoRefreshRequest settings) {
		this.files = files;
		this.settings = settings;
	}

	public final void run() {
		// Gets the file names out of the list
		LogMerger merger = new LogMerger();
		// Paths are copied as they are, so a null path also goes to the merger.
		List names = new ArrayList(files.size());

		Iterator<AutoRefreshRequest> iter = files.iterator();
		while (iter.hasNext()) {
			AutoRefreshRequest options = iter.next();
			names.add(options.path);
		}

		// Loads the files
		merger.merge(names, settings.filter, settings.mergeMode == MergeMode.WITH_CURRENT, null, settings);
	}
}
