package unnamed;

import javax.swing.JMenuItem;

/**
 * Context menu of one rule of an ActionHandler.
 */
final class ActionBinding extends EscClosingPopupMenu
{
	/** The panel of rules */
	final ActionHandler owner;
	/** The rule the menu was opened on */
	final Object argument;

	ActionBinding(ActionHandler owner, Object argument)
	{
		this.owner = owner;
		this.argument = argument;
		add(new JMenuItem(new HighlightAction(this, "Edit this rule", owner)));
		add(new JMenuItem(new DeleteAction(this, "Remove this rule", owner)));
		addSeparator();
		add(new JMenuItem(new ReapplyAction(this, "Apply the filter", owner)));
		add(new JMenuItem(new ClearAction(this, "Clear the filter", owner)));
		add(new JMenuItem(new ResetAction(this, "Reset the rules", owner)));
		add(new JMenuItem(new RefreshAction(this, "Refresh fields and levels", owner)));
	}
}
