package unnamed;

/**
 * Revalidates the OK button of the mail configuration dialog when a field changes.
 */
final class DialogFieldWatcher implements Runnable
{
	private MailConfigDialog dialog;

	DialogFieldWatcher(MailConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		MailConfigDialog.updateOkButton(dialog);
	}
}
