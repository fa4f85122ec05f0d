package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import javax.swing.SwingUtilities;

/**
 * File monitoring thread of a loaded tab: when the file's size or date changes on its source,
 * the tab is flagged as changed in the tab bar. It stops once the file changed, or when the tab
 * is reloaded or closed.
 */
final class ColumnModel extends Thread
{
	private final FileContext tab;
	private TabBar tabBar = null;
	private volatile boolean stopped = false;

	ColumnModel(FileContext tab)
	{
		super("LogMX_FileMonitorThread");
		setDaemon(true);
		this.tab = tab;
	}

	final void setTabBar(TabBar tabBar)
	{
		this.tabBar = tabBar;
	}

	final void stopThread()
	{
		stopped = true;
		interrupt();
	}

	@Override
	public final void run()
	{
		LogFileManager manager = tab.fileManager;
		if (!AppConfig.fileMonitoring || manager == null)
			return;
		int delay = manager instanceof LocalFileManager ? 1000 : AppConfig.remoteFileChangeDetectionDelay;
		try
		{
			long size = manager.getCurrentFileSize();
			long date = manager.getCurrentFileLastModifDate();
			while (!stopped)
			{
				Thread.sleep(delay);
				// auto-refreshed tabs follow the file themselves
				if (stopped || tab.searching)
					continue;
				if (manager.getCurrentFileSize() != size || manager.getCurrentFileLastModifDate() != date)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							if (!stopped)
								tabBar.setTabChanged(tab.getId());
						}
					});
					return;
				}
			}
		}
		catch (InterruptedException e)
		{
			// stopped
		}
		catch (Exception e)
		{
			// the file can't be read any more: nothing to monitor
		}
	}
}
