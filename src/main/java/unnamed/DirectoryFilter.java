package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A File Filter to navigate directories only.
 */
final class DirectoryFilter extends FileFilter {
    /**
     * A File Filter to navigate directories only.
     * @param controller browse action listener
     */
    DirectoryFilter(final BrowseActionListener controller) { }

    /**
     * {@inheritDoc}
     */
    public final boolean accept(final File f) {
        // Plain files are hidden. Every directory is listed so the user can still navigate into
        // it.
        return f.isDirectory();
    }

    /**
     * {@inheritDoc}
     */
    public final String getDescription() {
        return "Directories";
    }
}
