package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The only filter of the open dialog's file chooser: every file and folder is shown.
 */
final class ChooserFileFilter extends FileFilter {
	ChooserFileFilter(FileChooserPanel panel) {
	}

	@Override
	public final boolean accept(File file) {
		return true;
	}

	@Override
	public final String getDescription() {
		return "All files";
	}
}
