/*
 * Named action that calls refresh on the binding's owner when fired; the parent handler given to
 * the constructor is not stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction extends AbstractAction
{
	private ActionBinding binding;
	
	RefreshAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		binding.owner.refresh();
	}
}
