package unnamed;

import com.tortaria.logmx.mgr.LoadProgressListener;

import javax.swing.SwingUtilities;

/**
 * Shows the progress of the current load in the main window's progress bar until the load task
 * is finished.
 */
final class FileLoadingThread extends Thread {
	private static final long REFRESH_DELAY = 100;

	private MainWindow owner = null;
	private String fileName = null;

	FileLoadingThread(MainWindow owner, String threadName, String fileName) {
		super(threadName);
		setDaemon(true);
		this.owner = owner;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		final LoadProgressListener task = owner.loadTask;
		while (task != null && !task.isFinished()) {
			// The bar keeps its value while the load is stopped.
			if (!task.isStopped()) {
				final int progress = task.getProgress();
				SwingUtilities.invokeLater(() -> {
					owner.progressBar.setValue(progress);
					owner.progressBar.setToolTipText("Loading " + fileName);
				});
			}
			try {
				Thread.sleep(REFRESH_DELAY);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
