/*
 * Checks how CommandLine sorts arguments into options and input files. Plain file names leave
 * console mode off, while --console with --export or --monitor sets the matching fields.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import unnamed.ExportFormat;

class CommandLineTest {

    @Test
    void graphicalStartTakesFiles() {
        CommandLine cl = new CommandLine(new String[] {"a.log", "b.log"});
        assertFalse(cl.consoleMode);
        assertEquals(Arrays.asList("a.log", "b.log"), cl.inputFiles);
        assertNull(cl.exportType);
    }

    @Test
    void consoleExport() {
        // The export value "Html" maps to ExportFormat.HTML, and the trailing non-option argument
        // becomes the only input file.
        CommandLine cl = new CommandLine(new String[] {"--console", "--export", "Html", "--output", "out.html", "--all", "app.log"});
        assertTrue(cl.consoleMode);
        assertEquals(ExportFormat.HTML, cl.exportType);
        assertEquals("out.html", cl.outputFile);
        assertTrue(cl.exportAll);
        assertEquals(Arrays.asList("app.log"), cl.inputFiles);
    }

    @Test
    void consoleMonitor() {
        // The --monitor value is split at commas with the following space dropped: "Errors, Disk
        // full" gives "Errors" and "Disk full".
        CommandLine cl = new CommandLine(new String[] {"--console", "--monitor", "Errors, Disk full", "--verbose", "app.log"});
        assertTrue(cl.monitorMode);
        assertTrue(cl.verbose);
        assertEquals(Arrays.asList("Errors", "Disk full"), cl.alertNames);
        assertEquals(Arrays.asList("app.log"), cl.inputFiles);
    }
}
