package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AutoRefreshRequest;
import unnamed.EntryType;
import unnamed.FileContext;
import unnamed.LogMerger;
import unnamed.MainWindow;
import unnamed.MergeType;
import unnamed.UiHelper;

/**
 * LogMerger on two files the test writes, in the hidden main window of a console run (here, so
 * that the runner can be started as LogMX.main starts it). Needs a display.
 */
class LogMergerTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void startHidden() {
		// Console mode: messages are printed, not shown in dialogs.
		CommandLineRunner.start2(new String[] { "--console", "--verbose" });
		Bootstrap.configureSystemProperties();
		UiHelper.setLookAndFeel();
		// An empty folder: the default configuration.
		AppConfig.loadConfiguration(dir.toString() + "/");
		new MainWindow();
	}

	private static List<String> merge(MergeType type, String name) throws Exception {
		// a.log at 0 s and 1 s, b.log at 0.5 s and 1.5 s after the same start.
		Path a = ConsoleExportTest.writeLog(dir.resolve(name + "-a.log"), 1000000L, "a first", "a second");
		Path b = ConsoleExportTest.writeLog(dir.resolve(name + "-b.log"), 1000500L, "b first", "b second");
		new LogMerger().merge(Arrays.asList(a.toString(), b.toString()), type, false, null, AutoRefreshRequest.create());
		List<String> messages = new ArrayList<String>();
		for (LogEntry entry : lastMerge().entries) {
			messages.add(entry.getMessage().trim());
		}
		return messages;
	}

	private static FileContext lastMerge() {
		FileContext merged = null;
		for (FileContext tab : MainWindow.getInstance().getNonNullTabs()) {
			if (tab.getType() == EntryType.TYPE_FILE_MERGE) {
				merged = tab;
			}
		}
		return merged;
	}

	@Test
	void interlacedMergeSortsByDate() throws Exception {
		assertEquals(Arrays.asList("a first", "b first", "a second", "b second"), merge(MergeType.MERGE_TYPE_INTERLACED, "i"));
	}

	@Test
	void appendedMergeKeepsFileOrder() throws Exception {
		assertEquals(Arrays.asList("a first", "a second", "b first", "b second"), merge(MergeType.MERGE_TYPE_APPEND, "p"));
	}

	/** A merged tab merged again with c.log: its files stay sources, for the size and for Reload. */
	@Test
	void mergeWithMergedTab() throws Exception {
		merge(MergeType.MERGE_TYPE_APPEND, "m");
		assertEquals(lastMerge(), MainWindow.getInstance().getCurrentTab());
		long size = lastMerge().fileManager.getCurrentFileSize();
		Path c = ConsoleExportTest.writeLog(dir.resolve("m-c.log"), 1000200L, "c first");
		new LogMerger().merge(Arrays.asList(c.toString()), MergeType.MERGE_TYPE_APPEND, true, null, AutoRefreshRequest.create());
		FileContext merged = lastMerge();
		assertEquals(size + c.toFile().length(), merged.fileManager.getCurrentFileSize());
		assertEquals(Arrays.asList(dir.resolve("m-a.log").toString(), dir.resolve("m-b.log").toString(), c.toString()),
			MergeFileManager.split(merged.fileName));

		// File > Reload
		new LogMerger().mergeFile(merged.fileName, merged, AutoRefreshRequest.create());
		assertEquals(3, ((MergeFileManager) merged.fileManager).getFiles().size());
		assertEquals(5, merged.entries.size());
	}
}
