/*
 * Named action that calls delete on the binding's owner with the binding's stored argument; the
 * parent handler given to the constructor is not stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteAction extends AbstractAction
{
	private ActionBinding binding;
	
	DeleteAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
        binding.owner.delete(binding.argument);           
	}
}
