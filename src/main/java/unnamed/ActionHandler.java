package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel of rules with a context menu (ActionBinding) on each rule: clear, delete the rule,
 * highlight it, apply the rules again, refresh them, reset them.
 */
abstract class ActionHandler extends JPanel
{
	ActionHandler(LayoutManager layout)
	{
		super(layout);
	}

	/** Removes every rule */
	abstract void clear();

	/** Removes the given rule */
	abstract void delete(Object rule);

	/** Applies the rules again */
	abstract void reapply();

	/** Reloads what the rules offer */
	public abstract void refresh();

	/** Puts the rules back to their defaults, without applying them */
	abstract void reset();

	/** Brings the given rule forward */
	abstract void highlight(Object rule);
}
