/*
 * Builds the options dialog over a main window started in console mode and checks four things.
 * Closing the level editor counts as a cancel, applied options are saved and read back by
 * loadConfiguration, OK keeps the theme font, and an added parser shows its status icon at once.
 * The tests take the shared OptionsDialog on the event thread, and those that apply settings call
 * loadSettings and resetPanels before editing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.ParserRule;
import com.tortaria.logmx.mgr.parsers.Log4jXMLLogFileParser;

/**
 * Needs a display (xvfb-run): the options dialog is built over the main window, its edits are
 * applied (OK/Apply) to AppConfig, saved, and read back by AppConfig.loadConfiguration.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class OptionsDialogTest {

    @TempDir
    static Path dir;

    static String configDir;

    @BeforeAll
    static void startWindow() throws Exception {
        // Console mode: messages are printed, not shown in modal dialogs.
        MainWindowStarter.start(dir, "--console", "--verbose");
        // The starter copied the config folder here, and loadConfiguration reads the saved options
        // back from this path.
        configDir = dir.resolve("config").toString() + File.separator;
    }

    @Test
    void closingTheLevelEditorWindowCancels() throws Exception {
        LogLevelEditorDialog[] editor = new LogLevelEditorDialog[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new LogLevelEditorDialog(OptionsDialog.getInstance(),
                new com.tortaria.logmx.business.LogLevel("Custom", 1), new java.util.HashMap<>()));
        // showDialog is called off the event thread. The timer sends the window-closing event once
        // the editor shows, and the result must be false, as for Cancel.
        MainWindowStarter.closeWhenShown(editor[0]);
        assertFalse(editor[0].showDialog());
    }

    @Test
    void appliedOptionsAreSavedAndReadBack() throws Exception {
        // The opposite of the current value, so the read-back check cannot pass on a setting left
        // unchanged.
        boolean confirmExit = !AppConfig.confirmExit;
        SwingUtilities.invokeAndWait(() -> {
            OptionsDialog dialog = OptionsDialog.getInstance();
            dialog.loadSettings();
            dialog.resetPanels();
            // A fresh list, so the single alert set below is the first one after the reload.
            dialog.alertsPanel.alerts = new ArrayList<>();
            // an alert on any entry is saved without conditions
            AlertRule anyEntry = new AlertRule();
            anyEntry.name = "Any";
            anyEntry.anyEntry = true;
            dialog.alertsPanel.setAlerts(Arrays.asList(anyEntry));
            dialog.generalPanel.getConfirmExitBox().setSelected(confirmExit);
            dialog.generalPanel.getDefaultDirField().setText(dir.toString());
            // "Options are modified": saved at once
            dialog.generalPanel.getSaveWhenCombo().setSelectedIndex(0);
            dialog.parsersPanel.getMaxLinesField().setValue(7);
            // 30 is one of the combo's items, and the assertion below shows it reaches
            // AppConfig.cxTimeout.
            dialog.networkPanel.getTimeoutCombo().setSelectedItem(30);
            // After the reload, the proxy's host and port come back through getPattern and
            // getLineNumber.
            dialog.networkPanel.setProxySettings(new FilterRule(true, "127.0.0.1", 3128, false, "", "", true,
                    new ArrayList<>(Arrays.asList("localhost"))));
            // Appended, so it is the last redirection after the reload; its regex and example
            // fields hold the second and third arguments.
            dialog.redirectsPanel.redirects.add(new ParserRule("<all parsers>", "CUSTOM", "WARN", true));
            OptionsDialog.applySettings(dialog);
        });
        assertEquals(30, AppConfig.cxTimeout);

        // forget the applied values, then read the saved file
        AppConfig.cxTimeout = 5;
        // Each of these differs from the applied value, so only the saved file can bring the
        // expected values back.
        AppConfig.nbLinesToParseBeforeFail = 1;
        AppConfig.proxySettings = null;
        AppConfig.redirections = new ArrayList<>();
        AppConfig.loadConfiguration(configDir);

        assertEquals(confirmExit, AppConfig.confirmExit);
        assertEquals(dir.toString(), AppConfig.defaultOpenDir);
        assertEquals(7, AppConfig.nbLinesToParseBeforeFail);
        assertEquals(30, AppConfig.cxTimeout);
        assertTrue(AppConfig.proxySettings.isEnabled());
        assertEquals("127.0.0.1", AppConfig.proxySettings.getPattern());
        assertEquals(3128, AppConfig.proxySettings.getLineNumber());
        ParserRule rule = AppConfig.redirections.get(AppConfig.redirections.size() - 1);
        assertEquals("CUSTOM", rule.regex);
        assertEquals("WARN", rule.example);
        assertEquals("Any", AppConfig.alerts.get(0).name);
        // An any-entry alert is described by a fixed phrase instead of a list of conditions.
        assertEquals("On any entry", AppConfig.alerts.get(0).describeCondition());
    }

    /** The theme's default font is not installed here: OK without a font change keeps it. */
    @Test
    void okKeepsTheUiFont() throws Exception {
        // Starts from the theme default, so the test shows whether applying swaps it for another
        // font.
        AppConfig.uiFont = LogMxMetalTheme.defaultFont;
        SwingUtilities.invokeAndWait(() -> {
            OptionsDialog dialog = OptionsDialog.getInstance();
            dialog.loadSettings();
            dialog.resetPanels();
            dialog.alertsPanel.alerts = new ArrayList<>();
            // each family is listed by the face a plain font of the family uses
            for (int i = 0; i < dialog.encodingPanel.fontCombo.getItemCount(); i++) {
                Font listed = (Font) dialog.encodingPanel.fontCombo.getItemAt(i);
                assertEquals(new Font(listed.getFamily(), Font.PLAIN, 1).getFontName(), listed.getFontName());
            }
            OptionsDialog.applySettings(dialog);
        });
        // uiFont must still equal the default after applying.
        assertEquals(LogMxMetalTheme.defaultFont, AppConfig.uiFont);
    }

    @Test
    void addedParserShowsItsStatusAtOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ChangeCallback parsers = OptionsDialog.getInstance().parsersPanel;
            // The table is reloaded first, and the added parser is expected in its last row.
            parsers.reloadParsers();
            parsers.addParser(new ParserDescriptor(new ClassParserSetting(Log4jXMLLogFileParser.class.getName(), Locale.US)));
            int row = parsers.parserTable.getRowCount() - 1;
            // prepareRenderer gives the status cell's label as it would be painted, and its icon
            // must already be okIcon without any reload.
            JLabel status = (JLabel) parsers.parserTable.prepareRenderer(parsers.parserTable.getCellRenderer(row, 2), row, 2);
            assertSame(OptionsDialog.okIcon, status.getIcon());
        });
    }
}
