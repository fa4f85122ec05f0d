/*
 * Runnable that re-checks whether the bookmark editor's OK button should be enabled.
 */
package unnamed;

final class UpdateOkStateTask implements Runnable
{
	private BookmarkDialog2 dialog;

	UpdateOkStateTask(BookmarkDialog2 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.updateOkButton();
	}
}
