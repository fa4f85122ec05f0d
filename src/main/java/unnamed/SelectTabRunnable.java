/*
 * Runs on a tab change in the owner's dialog. It first applies the edits of the page that was
 * selected before, then records the new page. Finally it refreshes the parser tab when needed, the
 * description, the OK button and the dialog state.
 */
package unnamed;

final class SelectTabRunnable implements Runnable {
	private TabChangeListener owner;

	SelectTabRunnable(TabChangeListener owner)  {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// On the first run no page has been recorded yet, so there are no edits to apply.
		if (owner.selectedTab != null) {
			//- Apply previous page edits
			owner.selectedTab.updateView();
		}

		//- Keep tab reference for later
		owner.selectedTab = (AbstractEditorPage) owner.dialog.tabs.getSelectedComponent();
		// Only selecting the tab at index 2 schedules a refresh of the Java class parser tab.
		if (owner.dialog.tabs.getSelectedIndex() == 2) {
			owner.dialog.javaClassParserTab.scheduleRefresh();
		}

		if (owner.dialog.tabListening) {
			owner.dialog.refreshDescription();
		}

		owner.dialog.updateOkButton(true);
		owner.dialog.refreshState();
	}
}
