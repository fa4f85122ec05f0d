package unnamed;

import com.tortaria.logmx.business.LogURL;

import javax.swing.JPanel;

/**
 * Configuration panel of one log file manager in the manager selection panel: gives the URLs
 * chosen, and tells its listener whether they are valid (setPaused), whether several files are
 * selected (setFiltered) and when the choice is final (setLocked).
 */
public abstract class ManagerConfigView extends JPanel {
	final FlagListener listener;
	private boolean valid = false;

	ManagerConfigView(FlagListener listener) {
		this.listener = listener;
	}

	public abstract LogURL[] getLogURLs();

	public abstract void setLogURL(LogURL url);

	public boolean hasMultipleSelection() {
		return false;
	}

	public boolean isSpecialView() {
		return false;
	}

	/** Views whose state depends only on their selection override this. */
	void updateEnabledState() {
		this.validateFields();
	}

	/** Views with fields to fill override this; a view without any is valid. */
	void validateFields() {
		this.setValid(true);
	}

	final void setValid(boolean valid) {
		this.valid = valid;
		this.listener.setPaused(valid);
	}

	/**
	 * Called when the user picked the file(s) in the view itself (double click): a valid choice
	 * closes the dialog as OK would.
	 */
	final void setFinished(boolean finished) {
		if (finished && this.valid) {
			this.listener.setLocked(true);
		}
	}

	final void refreshState() {
		this.updateEnabledState();
	}

	/** Called when the view is shown: its state goes to the listener again. */
	final void activate() {
		this.updateEnabledState();
	}

	final LogURL[] getUrls() {
		return this.getLogURLs();
	}

	final void setUrl(LogURL url) {
		this.setLogURL(url);
		this.updateEnabledState();
	}

	final boolean isFiltered() {
		return this.hasMultipleSelection();
	}
}
