/*
 * Exercises alert rules. The tests cover condition matching, the per-period alert limit, the
 * program action given a path containing a dollar sign, closing the action editor dialogs, and the
 * mail action against a local SMTP server. Before any test, the application is switched to
 * console, verbose mode through its private start2 method and loads its configuration from a
 * temporary directory. Alert outcomes are then printed to System.out, where the tests read them.
 * diskAlert builds a rule with one Filter on the text disk, touchAlert adds a program action to
 * it, and each test hands these rules to AlertUtils.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.CommandLineRunner;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.MailConfig;
import com.tortaria.logmx.business.ParserConfig;
import com.tortaria.logmx.business.StringTriple;

/** Alerts in console mode (--verbose prints each alert); the alerts window needs a display. */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class AlertsTest {

    /**
     * Static, so the one directory serves both the configuration loaded once and the files of
     * every test.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void consoleMode() throws Exception {
        // start2 is private, so it is reached by reflection. The array is cast to Object so that
        // invoke passes it as the single argument instead of spreading it as varargs.
        Method start = CommandLineRunner.class.getDeclaredMethod("start2", String[].class);
        start.setAccessible(true);
        start.invoke(null, (Object) new String[] { "--console", "--verbose" });
        AppConfig.loadConfiguration(dir.toString() + File.separator);
    }

    /**
     * Only level and message are set; the tests vary only the message, and the filter decides from
     * whether it contains disk.
     */
    private static LogEntry entry(String message) {
        LogEntry entry = new LogEntry();
        entry.setLevel("ERROR");
        entry.setMessage(message);
        return entry;
    }

    private static AlertRule diskAlert() throws Exception {
        AlertRule rule = new AlertRule();
        rule.name = "Disk";
        rule.conditions = new FilterPath(new ArrayList<Filter>(Arrays.asList(
            new Filter(false, FilterFieldNames.DEFAULT, (byte) 5, "disk", true))));
        return rule;
    }

    /** The disk alert running "touch" with the given argument. */
    private static AlertRule touchAlert(String argument) throws Exception {
        AlertRule rule = diskAlert();
        // 4 is the value that makes the rule run its program, as the "(program)" output in
        // conditionAndPeriodLimit confirms.
        rule.actions = 4;
        rule.programSettings.first = "touch";
        // The argument is handed to the program; %f in it is replaced by the file path, as
        // programGetsAFilePathWithADollar shows.
        rule.programSettings.second = argument;
        return rule;
    }

    @Test
    void conditionAndPeriodLimit() throws Exception {
        File marker = dir.resolve("ran.txt").toFile();
        AlertRule rule = touchAlert(marker.getAbsolutePath());
        // One alert is allowed per 60000 ms window, so the second matching entry in this test must
        // be refused.
        AppConfig.nbMaxAlertsInPeriod = 1;
        AppConfig.alertsPeriodLength = 60000;
        FileContext tab = new FileContext("app.log", EntryType.TYPE_EMPTY);
        tab.settings = new ViewSettings(tab);

        // System.out is swapped for a buffer to capture the verbose messages and restored in
        // finally, so a failure cannot leave it redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AlertUtils.processAlert(entry("all is well"), rule, tab);
            // A message without disk triggers nothing, so nothing is printed.
            assertEquals("", printed.toString());
            AlertUtils.processAlert(entry("no disk left"), rule, tab);
            // The program action finishes asynchronously; polling up to 100 times at 100 ms waits
            // at most ten seconds for the processed message.
            for (int i = 0; i < 100 && !printed.toString().contains("processed"); i++) Thread.sleep(100);
            assertTrue(printed.toString().contains("triggered and processed (program)"), printed.toString());
            assertTrue(marker.exists());
            // A second match inside the same 60000 ms window exceeds the limit of one.
            AlertUtils.processAlert(entry("disk still full"), rule, tab);
            assertTrue(printed.toString().contains("alerts limit reached"), printed.toString());
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void programGetsAFilePathWithADollar() throws Exception {
        // The dollar sign checks that %f is replaced by the path literally: touch creates this
        // exact file only if the full path reaches it unchanged.
        File target = dir.resolve("app$1.log").toFile();
        AlertUtils.executeActions(touchAlert("%f"), entry("no disk left"), target.getAbsolutePath());
        // Up to 50 polls of 100 ms, so at most five seconds.
        for (int i = 0; i < 50 && !target.exists(); i++) Thread.sleep(100);
        assertTrue(target.exists());
    }

    @Test
    void closingAnActionEditorWindowCancels() throws Exception {
        // closeWhenShown closes each dialog once it appears; closing counts as cancelling, so both
        // show methods must return false. This needs a display.
        ProgramAlertEditor program = new ProgramAlertEditor(new JDialog(), new StringTriple());
        MainWindowStarter.closeWhenShown(program);
        assertFalse(program.showEditor());
        EmailAlertDialog mail = new EmailAlertDialog(new JDialog(), new MailConfig());
        MainWindowStarter.closeWhenShown(mail);
        assertFalse(mail.showDialog());
    }

    @Test
    void mailActionDelivers() throws Exception {
        // Port 0 lets the server pick a free port, which is read back through getSmtp().getPort().
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.setUser("alerts@example.test", "alerts", "secret");
        mail.start();
        try {
            ParserConfig smtp = new ParserConfig();
            smtp.from = "alerts@example.test";
            smtp.host = "127.0.0.1";
            smtp.port = mail.getSmtp().getPort();
            smtp.login = "alerts";
            // The configuration holds the encrypted password; the server accepts the login only if
            // the mail code turns it back into the password set above.
            smtp.password = TripleDesCipher.encrypt("secret");
            AppConfig.smtpSettings = smtp;
            AlertRule rule = diskAlert();
            rule.actions = 8;
            rule.mailSettings.to = "ops@example.test";
            // %f in the subject becomes the file name passed to executeActions, giving "Alert on
            // app.log"; %e in the body brings in the entry's message.
            rule.mailSettings.subject = "Alert on %f";
            rule.mailSettings.body = "Entry: %e";
            AlertUtils.executeActions(rule, entry("no disk left"), "app.log");

            // Messages are read right after executeActions with no waiting, so the mail must
            // already be delivered when that call returns.
            MimeMessage[] received = mail.getReceivedMessages();
            assertEquals(1, received.length);
            assertEquals("Alert on app.log", received[0].getSubject());
            assertTrue(received[0].getContent().toString().contains("no disk left"));
            assertEquals(1, received[0].getAllRecipients().length);
        } finally {
            mail.stop();
        }
    }
}
