/*
 * Named action that calls reset on the binding's owner when fired; the parent handler given to the
 * constructor is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetAction extends AbstractAction
{
	private ActionBinding binding;
	
	ResetAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		binding.owner.reset();
	}
}
