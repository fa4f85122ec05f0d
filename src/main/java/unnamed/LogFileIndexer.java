package unnamed;

import com.tortaria.logmx.business.LineIndex;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds where each line of a tab's file starts.
 */
final class LogFileIndexer {
	private FileContext file = null;

	LogFileIndexer(FileContext file) {
		this.file = file;
	}

	/**
	 * @return the start offset of every line, with the file end as offset; null when the file
	 *         can't be read at random
	 */
	final LineIndex buildIndex() {
		LogFileManager manager = file.fileManager;
		if (manager == null || !manager.supportRandomAccess()) {
			Dialogs.showError("This file can't be read line by line at random, so it can't be checked.",
					MainWindow.getInstance());
			return null;
		}
		List<Long> offsets = new ArrayList<Long>();
		long offset = 0;
		synchronized (manager.READ_MUTEX) {
			try {
				AutoRefreshLineInfo line = manager.readLineAtOffset(offset);
				while (line.lineText != null) {
					offsets.add(offset);
					offset = manager.getCurrentOffset();
					line = manager.readLineAtOffset(offset);
				}
			} catch (Exception e) {
				Dialogs.showError("Unable to read file \"" + file.fileName + "\":\n\n"
						+ TextUtils.describeError(e), MainWindow.getInstance());
				return null;
			} finally {
				manager.releaseResources(false);
			}
		}
		LineIndex index = new LineIndex(offset, offsets.size());
		index.lineOffsets = new long[offsets.size()];
		for (int i = 0; i < index.lineOffsets.length; i++) {
			index.lineOffsets[i] = offsets.get(i);
		}
		return index;
	}
}
