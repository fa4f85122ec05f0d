/*
 * File-chooser filter that accepts directories, so the user can browse into them, and files whose
 * path ends in .xml in any letter case.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class XmlFileFilter extends FileFilter
{

	XmlFileFilter(XmlOptionsPanel panel)
	{
	}

	/* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    @Override
    public final boolean accept(File file)
    {
        // A null file is rejected rather than dereferenced.
        if (file == null) {
            return false;
        }

        // The path is lower-cased first, so "DATA.XML" passes just like "data.xml".
        if (file.isDirectory() ||
            (file.getAbsolutePath().toLowerCase().endsWith(".xml"))) {
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public final String getDescription()
    {
        return "XML files (*.xml)";
    }
	
}
