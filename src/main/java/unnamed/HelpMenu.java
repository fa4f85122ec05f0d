/*
 * Builds a fixed Help menu with about, tips and update-check actions. Each action is shared by an
 * icon button, which receives the action, and a menu item that shows that button's hover icon.
 * populate has no work to do because every item is added once, in the constructor.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

/**
 * Help menu class
 */
public final class HelpMenu extends PopulatingMenu {
	/**
	 * Actions
	 */
	private AbstractAction aboutAction, tipsAction, updateAction;

	/**
	 * Items
	 */
	private ActionMenuItem aboutItem, tipsItem, updateItem;

	/**
	 * Button styles
	 */
	private IconButton aboutIcon = UiHelper.itemIcon("about");

	/**
	 * tips button styles
	 */
	private IconButton tipsIcon = UiHelper.itemIcon("info");

	/**
	 * Update button styles
	 */
	private IconButton updateIcon = UiHelper.itemIcon("check_update");

	/**
	 * Constructor
	 */
	public HelpMenu(final MainWindow owner) {
		super("Help", KeyEvent.VK_H, owner);

		// actions
		aboutAction = new AboutAction(this, "About...", aboutIcon.getIcon());
		// The field initializers have already created the icon buttons by this point, so their
		// icons can be handed to the actions.
		tipsAction = new TipsAction(this, "First use tips...", tipsIcon.getIcon());
		updateAction = new CheckUpdateAction(this, "Check for updates", updateIcon.getIcon());

		// icons
		aboutIcon.setAction(aboutAction);
		tipsIcon.setAction(tipsAction);
		updateIcon.setAction(updateAction);

		// items
		aboutItem = new ActionMenuItem(aboutAction, KeyEvent.VK_A, aboutIcon.getHoverIcon());
		tipsItem = new ActionMenuItem(tipsAction, 116, tipsIcon.getHoverIcon());
		updateItem = new ActionMenuItem(updateAction, KeyEvent.VK_C, updateIcon.getHoverIcon());

		// The display order differs from the construction order: update check first, then a
		// separator, then tips and about.
		add(updateItem);
		addSeparator();
		add(tipsItem);
		add(aboutItem);
	}

	/**
	 * Nothing to do here
	 */
	@Override
	public final void populate() {
	}
}
