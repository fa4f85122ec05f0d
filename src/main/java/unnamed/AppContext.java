package unnamed;

import javax.swing.SwingUtilities;

import com.tortaria.logmx.business.EncodingSettings;

/**
 * What the options change outside the main window: the file managers listed and the encoding
 * preset of the open-file dialog.
 */
final class AppContext
{
	private static AppContext instance = null;

	/** The open-file dialog */
	final OpenFileDialog window;

	private AppContext(OpenFileDialog window)
	{
		this.window = window;
	}

	static synchronized AppContext getInstance()
	{
		if (instance == null)
			instance = new AppContext(OpenFileDialog.getInstance());
		return instance;
	}

	/** @return this context, whose reload() lists the file managers again */
	final AppContext getManagers()
	{
		return this;
	}

	/** The open-file dialog lists the file managers again once the current event is done */
	final void reload()
	{
		SwingUtilities.invokeLater(new ReloadTask(this));
	}

	final void setEncoding(EncodingSettings settings)
	{
		window.setPreset(settings);
	}
}
