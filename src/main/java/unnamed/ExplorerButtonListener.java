/*
 * After the user confirms, registers a Windows Explorer file menu command for the current user
 * that starts the installed jar with javaw on the clicked file, then reports the outcome in a
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.tortaria.logmx.LogMX;

/**
 * Adds an "Open with LogMX" entry to the Windows Explorer context menu of files (current user).
 */
final class ExplorerButtonListener implements ActionListener {

    private OptionsPanel panel;

    ExplorerButtonListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (Dialogs.askOkCancel("Add \"Open with LogMX\" to the Windows Explorer menu of files?",
                panel.owner) != 0) {
            return;
        }
        String jar = new File(LogMX.getInstallDir(), "jar" + File.separator + "logmx.jar").getAbsolutePath();
        try {
            // reg add writes the key's default value (/ve) with the command line as its data (/d)
            // and overwrites any existing value (/f); Windows puts the clicked file's path in
            // place of %1.
            Process process = new ProcessBuilder("reg", "add", "HKCU\\Software\\Classes\\*\\shell\\LogMX\\command",
                    "/ve", "/f", "/d", "javaw -jar \"" + jar + "\" \"%1\"").start();
            // A non-zero exit code becomes an exception, so it reaches the same error dialog as a
            // failure to start reg.
            if (process.waitFor() != 0) {
                throw new Exception("reg exited with " + process.exitValue());
            }
            Dialogs.showInfo("Windows Explorer integration done.", panel.owner);
        } catch (Exception ex) {
            Dialogs.showError("Windows Explorer integration failed: " + ex.getMessage(), panel.owner);
        }
    }
}
