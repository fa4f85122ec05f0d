/*
 * Escape-closable popup menu with four check-box items: errors, warnings, search results and
 * marked entries. Each item is built from its own action, which gets this menu, the item label and
 * the shared owner. The items are created, checked and then added in that order, so the menu lists
 * them as declared.
 */
package unnamed;

import javax.swing.JCheckBoxMenuItem;

public final class LogFilterMenu extends EscClosingPopupMenu {
	JCheckBoxMenuItem errorsItem;
	JCheckBoxMenuItem warningsItem;
	JCheckBoxMenuItem searchResultsItem;
	JCheckBoxMenuItem markedItem;

	final GraphLocks owner;

	public LogFilterMenu(GraphLocks owner) {
		super();

		this.owner = owner;

		final ToggleHighlightAction errorsAction = new ToggleHighlightAction(this, "Errors", owner);
		final WarningFilter warnAction = new WarningFilter(this, "Warnings", owner);
		final ToggleSearchResultsAction searchAction = new ToggleSearchResultsAction(this, "Search results", owner);
		final ToggleMarkedAction markAction = new ToggleMarkedAction(this, "Marked entries", owner);

		errorsItem = new JCheckBoxMenuItem(errorsAction);
		warningsItem = new JCheckBoxMenuItem(warnAction);
		searchResultsItem = new JCheckBoxMenuItem(searchAction);
		markedItem = new JCheckBoxMenuItem(markAction);

		// All four items start checked, so the menu opens with every category selected.
		errorsItem.setSelected(true);
		warningsItem.setSelected(true);
		searchResultsItem.setSelected(true);
		markedItem.setSelected(true);

		add(errorsItem);
		add(warningsItem);
		add(searchResultsItem);
		add(markedItem);
	}
}
