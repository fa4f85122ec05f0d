package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// ItemListener to notify main dialog
final class OwnerItemListener implements ItemListener
{
	private EncodingSelector owner;

	// Constructor
	OwnerItemListener(EncodingSelector selector)
	{
		owner = selector;
	}

	// Handle item selection
	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// Fires for both selection and deselection, so each change refreshes the controls.
		owner.updateControls();
	}
}
