/*
 * Queued task that moves keyboard focus into the bookmark editor's name field.
 */
package unnamed;

final class FocusNameFieldTask implements Runnable
{
	private BookmarkDialog2 dialog;

	FocusNameFieldTask(BookmarkDialog2 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.nameField.requestFocus();
		dialog.nameField.requestFocusInWindow();
	}
}
