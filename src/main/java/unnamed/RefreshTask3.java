package unnamed;

/**
 * Scrolls a rebuilt emitter tree back to its top once it has been laid out.
 */
final class RefreshTask3 implements Runnable
{
	private FileSource tree;

	RefreshTask3(MainWindow window, FileSource tree)
	{
		this.tree = tree;
	}

	public final void run()
	{
		if (tree.getRowCount() != 0)
			tree.scrollRowToVisible(0);
	}
}
