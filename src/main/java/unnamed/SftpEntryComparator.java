package unnamed;

import java.util.Comparator;

/**
 * Orders the SFTP browser rows: ".." first, then folders, then files, each by name ignoring case.
 */
final class SftpEntryComparator implements Comparator<ResultRow> {
	SftpEntryComparator(SftpBrowserPanel panel) {
	}

	@Override
	public final int compare(ResultRow row1, ResultRow row2) {
		if (row1.name.equals("..") != row2.name.equals("..")) {
			return row1.name.equals("..") ? -1 : 1;
		}
		if (row1.directory != row2.directory) {
			return row1.directory ? -1 : 1;
		}
		return row1.name.compareToIgnoreCase(row2.name);
	}
}
