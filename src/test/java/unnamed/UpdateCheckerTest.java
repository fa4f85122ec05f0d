/*
 * Runs the update check in console mode against a separate process started from
 * stubs/UpdateServerStub.java. The check reaches that process by pointing AppConfig.proxySettings
 * at its loopback port. Console mode is entered once by reflection before any test, so messages go
 * to System.out. check swaps System.out for a buffer during the call and restores it afterwards.
 * The cases assert on the captured text for a newer version, the same version, and a port where
 * nothing listens.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.CommandLineRunner;

/**
 * UpdateChecker against the update-server stand-in (stubs/UpdateServerStub.java) used as proxy.
 */
class UpdateCheckerTest {

    @BeforeAll
    static void consoleMode() throws Exception {
        // In console mode Dialogs prints its messages instead of opening a window.
        final Method start = CommandLineRunner.class.getDeclaredMethod("start2", String[].class);
        // setAccessible lets invoke reach start2 whatever its declared access.
        start.setAccessible(true);
        // The array is cast to Object so it is passed as the single String[] argument instead of
        // being spread as varargs.
        start.invoke(null, (Object) new String[] { "--console", "test.log" });
    }

    /** Runs the check through a proxy on the given port and returns what it printed. */
    private static String check(int port) {
        // A FilterRule with no exclusions points the proxy at the given loopback port.
        AppConfig.proxySettings = new FilterRule(true, "127.0.0.1", port, false, "", "", true, new ArrayList<String>());
        final PrintStream out = System.out;
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so each println is in the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            UpdateChecker.checkForUpdates(true);
        } finally {
            // Restored in finally, so a failing check does not leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** Starts the stand-in with the given version, runs the check, stops the stand-in. */
    private static String checkAgainst(String version) throws Exception {
        // Uses the java binary of the running JVM to run the source file directly. Port 0 lets the
        // process pick a free port.
        final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final Process stub = new ProcessBuilder(java, "stubs/UpdateServerStub.java", version, "0").start();
        try {
            final String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            final int port = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1));
            return check(port);
        } finally {
            // The process loops forever, so it must be destroyed even when the check fails.
            stub.destroy();
        }
    }

    @Test
    void newerVersionIsAnnounced() throws Exception {
        final String output = checkAgainst("v2.2.0");
        assertTrue(output.contains("A new version of LogMX is available"), output);
        assertTrue(output.contains("new version: v2.2.0"), output);
    }

    @Test
    void sameVersionIsUpToDate() throws Exception {
        final String output = checkAgainst("v2.1.1");
        assertTrue(output.contains("You already have the latest version"), output);
    }

    @Test
    void unreachableServerGivesWarning() throws Exception {
        final int port;
        // The socket is opened and closed to get a port that is free right now, so nothing answers
        // the proxy connection.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        final String output = check(port);
        assertTrue(output.contains("** Warning: Unable to check for a new version"), output);
    }
}
