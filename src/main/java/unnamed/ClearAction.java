/*
 * Named action that calls clear on the binding's owner when fired; the parent handler passed to
 * the constructor is not stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClearAction extends AbstractAction
{
	private ActionBinding binding;
	
	ClearAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
        binding.owner.clear(); 
	}
}
