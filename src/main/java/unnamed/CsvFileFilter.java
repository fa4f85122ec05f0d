/*
 * File chooser filter that accepts directories and files whose absolute path ends in .csv,
 * compared case-insensitively, and describes itself as CSV files.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FileFilter associated with CSV file chooser
 *
 */
final class CsvFileFilter extends FileFilter {
	CsvFileFilter(CsvExportPanel csvFrame1) {
    }

	public final boolean accept(File file) {
        // A null file is rejected; directories are accepted so the user can still browse into
        // folders.
        if (file != null) {
            if (file.isDirectory() ||
                    file.getAbsolutePath().toLowerCase().endsWith(".csv")) {
                return true;
            } else {
                return false;
            }
        }

        return false;
	}

    public final String getDescription() {
        return "CSV files (*.csv)";
    }
}
