package unnamed;

import com.tortaria.logmx.AppConfig;

/**
 * Runs an export away from the event thread, then closes the progress dialog and tells the
 * user how it ended. The settings of an export that ran are kept for the next one.
 */
final class ExportThread extends Thread {
	private ExportDialog dialog;
	private BaseEntryPanel runner;
	private ProgressDialog progress;
	private ExportFormat format;
	private String filePath;

	ExportThread(ExportDialog dialog, String name, BaseEntryPanel runner, ProgressDialog progress, ExportFormat format, String filePath) {
		super(name);
		this.dialog = dialog;
		this.runner = runner;
		this.progress = progress;
		this.format = format;
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		DialogResult result;
		try {
			result = this.runner.execute();
		} catch (EvaluationException e) {
			this.progress.close();
			TextUtils.showUnavailableMessage(this.dialog);
			return;
		}
		this.progress.close();
		AppConfig.exportSettings = this.runner.request.source;
		if (result == DialogResult.OK) {
			this.dialog.setVisible(false);
			Dialogs.showInfo(this.format + " export finished: file \"" + this.filePath + "\" written.", this.dialog.frame);
		} else if (result == DialogResult.ABORTED) {
			Dialogs.showWarning("Export cancelled: file \"" + this.filePath + "\" is incomplete.", this.dialog);
		}
	}
}
