package unnamed;

/**
 * Run once the SFTP browser is shown: lays the dialog out again and gives the file list the
 * focus, its first entry selected.
 */
final class ShowBrowsePanelTask implements Runnable {
	private UrlParamsPanel panel;
	private SftpBrowserPanel browsePanel;

	ShowBrowsePanelTask(UrlParamsPanel panel, SftpBrowserPanel browsePanel) {
		this.panel = panel;
		this.browsePanel = browsePanel;
	}

	@Override
	public final void run() {
		GuiUtils.refreshLayout(this.panel.owner.getContentPane());
		this.browsePanel.getFileList().selectFirstEntry();
		this.browsePanel.getFileList().requestFocus();
	}
}
