package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action associated to the cancel button.
 */
@SuppressWarnings("serial")
final class DialogCancelAction2 extends AbstractAction {

	/**
	 * Associated dialog.
	 */
	private LoginDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog dialog that we are attaching to
	 * @param caption caption of the button in the UI
	 */
	DialogCancelAction2(LoginDialog dialog, String caption) {
		super(caption);
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: cancel the dialog by closing the form and
	 * flagging that the user did not complete it.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// validated is cleared before dispose so code reading it after the dialog closes sees a
		// cancellation.
		dialog.validated = false;
		dialog.dispose();
	}

}
