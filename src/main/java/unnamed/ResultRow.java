package unnamed;

/**
 * One row of the SFTP browser: a file or folder, its size and date texts, and the target of a
 * link.
 */
public final class ResultRow {
	public final String name;
	public final boolean directory;
	/** Same as directory: the renderer shows a folder icon. */
	public final boolean folder;
	public final String column1Text;
	public final String column2Text;
	public final String linkTarget;

	public ResultRow(String name, boolean directory, String column1Text, String column2Text, String linkTarget) {
		this.name = name;
		this.directory = directory;
		this.folder = directory;
		this.column1Text = column1Text;
		this.column2Text = column2Text;
		this.linkTarget = linkTarget;
	}

	public final boolean isLink() {
		return this.linkTarget != null;
	}
}
