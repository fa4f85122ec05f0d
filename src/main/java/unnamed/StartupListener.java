package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Once the main window opens for the first time the program runs, shows the hints (from a thread
 * of their own, InitThread).
 */
final class StartupListener extends WindowAdapter
{
	/** The main window */
	final MainWindow window;

	StartupListener(MainWindow window)
	{
		this.window = window;
	}

	@Override
	public final void windowOpened(WindowEvent e)
	{
		window.removeWindowListener(this);
		if (AppConfig.firstFileLoad && !com.tortaria.logmx.CommandLineRunner.getInstance().isConsoleMode())
		{
			AppConfig.firstFileLoad = false;
			new InitThread(this, "LogMX_InitThread").start();
		}
	}
}
