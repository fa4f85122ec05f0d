/*
 * Drives the program's console mode end to end. writeLog builds java.util.logging XML files in a
 * temporary folder. run starts LogMX in a child JVM with the same Java and class path and captures
 * everything it prints, and the export tests check the exit value, the printed status and the CSV
 * output. The monitor test instead runs the console runner in this JVM, replacing System.out so
 * that the check of alerts waits until the file has finished loading, and restores it afterwards.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.XMLFormatter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.business.AlertRule;

import unnamed.ExportSettings;
import unnamed.FileContext;
import unnamed.UiHelper;

/**
 * The console export, run as the program itself (LogMX.main ends with System.exit) in a JVM of
 * its own, and the console monitor, which keeps running, in this one. Both build the main window
 * hidden, so they need a display.
 */
class ConsoleExportTest {
	@TempDir
	Path dir;

	/** A java.util.logging XML file, one record per message, a second apart. */
	static Path writeLog(Path file, long startMillis, String... messages) throws Exception {
		// getHead and getTail wrap the records in one complete XML document; each record gets the
		// same logger, class and method, so only its time and message differ.
		XMLFormatter formatter = new XMLFormatter();
		StringBuilder sb = new StringBuilder(formatter.getHead(null));
		for (int i = 0; i < messages.length; i++) {
			LogRecord record = new LogRecord(Level.INFO, messages[i]);
			// Records are a second apart: with startMillis 1000000 and two messages the times are
			// 1000000 and 1001000 ms, so a file started later sorts after them.
			record.setMillis(startMillis + i * 1000L);
			record.setLoggerName("test");
			record.setSourceClassName("Test");
			record.setSourceMethodName("run");
			sb.append(formatter.format(record));
		}
		sb.append(formatter.getTail(null));
		Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Runs with the settings of logmx.properties in the test folder, when a test writes one. */
	private Process run(File out, String... args) throws Exception {
		// The child uses the java executable of the running JVM and its class path, so it loads
		// the same classes as the test; config.file points at logmx.properties in the test folder
		// whether or not a test wrote it, and the program arguments follow the main class name.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dconfig.file=" + this.dir.resolve("logmx.properties"), "-cp", System.getProperty("java.class.path"), LogMX.class.getName()));
		command.addAll(Arrays.asList(args));
		// Standard error is merged into standard output and both go to out, so a test reads every
		// message from one file.
		Process process = new ProcessBuilder(command).redirectOutput(out).redirectErrorStream(true).start();
		// waitFor returns false when 120 seconds pass first, which fails the test instead of
		// blocking it.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), "console run did not end");
		return process;
	}

	@Test
	void exportsTwoFilesIntoOneCsv() throws Exception {
		Path a = writeLog(this.dir.resolve("a.log"), 1000000L, "alpha one", "alpha two");
		Path b = writeLog(this.dir.resolve("b.log"), 5000000L, "beta one");
		Path csv = this.dir.resolve("out.csv");
		File console = this.dir.resolve("console.txt").toFile();
		Process process = run(console, "--console", "--export", "csv", "--all", "--output", csv.toString(), a.toString(), b.toString());
		String printed = new String(Files.readAllBytes(console.toPath()), StandardCharsets.UTF_8);
		assertEquals(0, process.exitValue(), printed);
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of occurrences; two means one OK status for each input file.
		assertEquals(2, printed.split("Export finished with status: OK", -1).length - 1, printed);
		List<String> lines = Files.readAllLines(csv, StandardCharsets.UTF_8);
		// One header, then the entries of a.log and those of b.log appended.
		assertEquals(4, lines.size(), lines.toString());
		assertTrue(lines.get(0).contains("Message"), lines.get(0));
		// Index 1 holds a.log's first entry right after the header and index 3 holds b.log's only
		// entry, so the files keep the order they were given in.
		assertTrue(lines.get(1).contains("alpha one") && lines.get(3).contains("beta one"), lines.toString());
	}

	@Test
	void eachFileDatesInTheCsvDateFormat() throws Exception {
		ExportSettings settings = ExportSettings.defaultSettings();
		settings.csvDateFormat = "yyyy/MM/dd HH:mm:ss";
		// The settings are written as one exportSettings property, in the settings object's string
		// form, before the child starts, so the child exports dates in the chosen pattern.
		Files.write(this.dir.resolve("logmx.properties"), ("exportSettings=" + settings).getBytes(StandardCharsets.UTF_8));
		// Two files of different formats, each read by its own parser.
		Path a = Files.write(this.dir.resolve("a.log"), "Dec 17, 2026 2:57:36 PM com.example.Server run\nINFO: alpha one\n".getBytes(StandardCharsets.UTF_8));
		Path b = writeLog(this.dir.resolve("b.xml"), 5000000L, "beta one");
		Path csv = this.dir.resolve("out.csv");
		run(this.dir.resolve("console.txt").toFile(), "--console", "--export", "csv", "--output", csv.toString(), a.toString(), b.toString());
		List<String> lines = Files.readAllLines(csv, StandardCharsets.UTF_8);
		// a.log's header date "Dec 17, 2026 2:57:36 PM" must come out as "2026/12/17 14:57:36",
		// the PM hour turned into 14 by the pattern's HH.
		assertTrue(lines.get(1).contains("\"2026/12/17 14:57:36\""), lines.toString());
		// The XML record's date is expected in the same pattern, formatted here from its 5000000
		// ms time.
		assertTrue(lines.get(2).contains('"' + new SimpleDateFormat(settings.csvDateFormat).format(new Date(5000000L)) + '"'), lines.toString());
	}

	@Test
	void helpAlonePrintsTheHelpOnce() throws Exception {
		File console = this.dir.resolve("console.txt").toFile();
		Process process = run(console, "--help");
		String printed = new String(Files.readAllBytes(console.toPath()), StandardCharsets.UTF_8);
		assertEquals(0, process.exitValue(), printed);
		// Counting occurrences as above checks that the help text is printed once and only once.
		assertEquals(1, printed.split("Graphical Mode syntax", -1).length - 1, printed);
	}

	@Test
	void unknownTypeIsASyntaxError() throws Exception {
		File console = this.dir.resolve("console.txt").toFile();
		Process process = run(console, "--console", "--export", "pdf", "--output", "out.pdf", "a.log");
		String printed = new String(Files.readAllBytes(console.toPath()), StandardCharsets.UTF_8);
		assertEquals(255, process.exitValue(), printed);
		assertTrue(printed.contains("**SYNTAX ERROR: Invalid export type \"pdf\" after option \"--export\": valid types are: csv, xml, html"), printed);
	}

	/** The monitor goes on when the file is loaded before the run waits for it. */
	@Test
	@Timeout(60)
	void monitorStartsWhenTheFileLoadsBeforeTheWait() throws Exception {
		Path log = writeLog(this.dir.resolve("a.log"), 1000000L, "disk full");
		Path config = Files.createDirectories(this.dir.resolve("config"));
		// The configuration is loaded from a copy of the working directory's config folder, made
		// inside the temporary folder.
		for (File f : new File("config").listFiles()) Files.copy(f.toPath(), config.resolve(f.getName()));
		// start2 receives the monitor arguments first; the look and feel, the configuration and an
		// alert named Disk are then set up before runConsole acts on them.
		CommandLineRunner.start2(new String[] { "--console", "--monitor", "Disk", log.toString() });
		UiHelper.setPicsPath(new File("pics").getAbsolutePath() + File.separator);
		UiHelper.setLnfPath(new File("pics/lnf").getAbsolutePath() + File.separator);
		UiHelper.setLookAndFeel();
		AppConfig.loadConfiguration(config.toString() + File.separator);
		AlertRule disk = new AlertRule();
		disk.name = "Disk";
		// The alert list holds just one rule, named Disk, the name passed after --monitor.
		AppConfig.alerts = new ArrayList<AlertRule>(Arrays.asList(disk));
		CommandLineRunner runner = CommandLineRunner.getInstance();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Only println(String) is overridden: a line starting with "Checking alert" is held until
		// awaitLoad sees the load finished, so the file is ready before the run goes on.
		System.setOut(new PrintStream(printed, true) {
			@Override
			public void println(String line) {
				// the alerts are checked only once the file is loaded
				if (line.startsWith("Checking alert")) awaitLoad(runner);
				super.println(line);
			}
		});
		try {
			runner.runConsole();
		} finally {
			// Restored in finally so that a failing run does not leave later code printing into
			// the buffer.
			System.setOut(out);
		}
		// "Monitoring file" in the captured output shows the monitor started even though the file
		// loaded early.
		assertTrue(printed.toString().contains("Monitoring file"), printed.toString());
	}

	private static void awaitLoad(CommandLineRunner runner) {
		try {
			// Up to 300 polls, 100 ms apart, so it gives up after about 30 seconds and lets the
			// line print anyway.
			for (int i = 0; i < 300; i++) {
				// The load counts as finished when no thread named LogMX_MultiLoadsThread exists
				// and at least one tab of the workspace is ready.
				boolean loading = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("LogMX_MultiLoadsThread"));
				if (!loading && runner.workspace.getNonNullTabs().stream().anyMatch(FileContext::isReady)) return;
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			// The interrupt flag is set again so that the caller can still see it; the line is
			// then printed without further waiting.
			Thread.currentThread().interrupt();
		}
	}
}
