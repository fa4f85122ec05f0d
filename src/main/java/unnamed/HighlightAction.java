package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards to ActionHandler.highlight with the binding's owner and argument. The parent is not
 * kept.
 */
final class HighlightAction extends AbstractAction
{
	private ActionBinding binding;
	
	HighlightAction(ActionBinding binding, String name, ActionHandler parent)
	{
		super(name);
		this.binding = binding;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		binding.owner.highlight(binding.argument); 
	}
}
