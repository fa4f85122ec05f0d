/*
 * Checks column 6 of LogTableModel for a merge context. Each IndexedEntry picks a source of the
 * MergeFileManager by its index. AppConfig.mergedFilesFullPath decides whether the full path or
 * only the file name is shown.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The "Merged file" column of a merged view names the file each entry came from.
 */
class LogTableModelTest {

	@Test
	void mergedFileColumnNamesTheSourceOfEachEntry() {
		MergeFileManager manager = new MergeFileManager();
		manager.setSources(Arrays.asList("/logs/a.log", "/logs/b.log"), null, true);
		FileContext context = new FileContext("merge", EntryType.TYPE_FILE_MERGE);
		context.fileManager = manager;
		LogTableModel model = new LogTableModel(context);
		// Row 0 wraps index 1 and row 1 wraps index 0, so a model that used the row number instead
		// of the index would name the wrong file.
		model.setEntries(Arrays.<LogEntry>asList(new IndexedEntry(new LogEntry(), 1), new IndexedEntry(new LogEntry(), 0)));
		// The flag is a global setting, so its value is saved and restored in finally for other
		// tests.
		boolean fullPath = AppConfig.mergedFilesFullPath;
		try {
			AppConfig.mergedFilesFullPath = true;
			assertEquals("/logs/b.log", model.getValueAt(0, 6));
			AppConfig.mergedFilesFullPath = false;
			assertEquals("a.log", model.getValueAt(1, 6));
		} finally {
			AppConfig.mergedFilesFullPath = fullPath;
		}
	}
}
