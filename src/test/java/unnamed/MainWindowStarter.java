package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.tortaria.logmx.AppConfig;

/**
 * Starts the program for the window tests (needs a display): reads the given command line, loads a
 * copy of the config folder made in dir/config, and builds the main window as the program does.
 */
final class MainWindowStarter {

    private MainWindowStarter() {
    }

    static MainWindow start(Path dir, String... args) throws Exception {
        String root = new File("").getAbsolutePath() + File.separator;
        Path config = Files.createDirectories(dir.resolve("config"));
        for (File f : new File(root, "config").listFiles()) {
            Files.copy(f.toPath(), config.resolve(f.getName()));
        }
        // the window reads the command line of the program
        Method start = Class.forName("com.tortaria.logmx.CommandLineRunner")
                .getDeclaredMethod("start2", String[].class);
        start.setAccessible(true);
        start.invoke(null, (Object) args);
        UiHelper.setPicsPath(root + "pics" + File.separator);
        UiHelper.setLnfPath(root + "pics" + File.separator + "lnf" + File.separator);
        UiHelper.setLookAndFeel();
        AppConfig.loadConfiguration(config.toString() + File.separator);
        // the sample parser of the default list is not part of this build
        AppConfig.registeredParsers.removeIf(p -> String.valueOf(p).contains("sample.parser."));
        MainWindow[] window = new MainWindow[1];
        SwingUtilities.invokeAndWait(() -> window[0] = new MainWindow());
        return window[0];
    }

    /** Closes the window by its close button once it shows, as a user would. */
    static void closeWhenShown(Window window) {
        Timer timer = new Timer(100, e -> {
            if (window.isShowing()) {
                ((Timer) e.getSource()).stop();
                window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            }
        });
        timer.start();
    }
}
