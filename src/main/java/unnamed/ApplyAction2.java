package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAction2 extends AbstractAction
{

	private FilterManager owner;

	/**
	 * Constructor for ApplyAction2.
	 * @param owner FilterManager
	 * @param name String
	 */
	ApplyAction2(FilterManager owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	/* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        // Sets the owner's confirmed flag, then hides it, in that order.
        owner.confirmed = true;

        owner.setVisible(false);
    }
}
