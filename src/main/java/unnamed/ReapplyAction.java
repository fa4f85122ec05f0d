/*
 * Named action that calls reapply on the binding's owner when fired; the parent handler given to
 * the constructor is not stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReapplyAction extends AbstractAction
{
	private ActionBinding binding;
	
	ReapplyAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{        
		binding.owner.reapply();
	}
}
