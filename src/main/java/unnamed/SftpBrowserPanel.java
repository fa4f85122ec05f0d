package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A pane to browse SFTP folder structure.
 */
public final class SftpBrowserPanel extends JPanel
{
    private ChannelSftp sftpChannel = null;
    private SftpFileTable fileList = null;
    private String currentPath = "/";
    private SftpPathListener listener = null;
    private JDialog dialog = null;
    private JPanel pathBar = null;
    /**
     * Resolved once, when the class loads, so a later setPicsPath doesn't change this icon.
     */
    private static final ImageIcon folderIcon = new ImageIcon(UiHelper.picPath("gfx_right_arrow.png"));
    private final JScrollPane pathScroll;
    final Font labelFont;
    MouseListener mouseListener = null;

    /**
     * Creates a new SFTP browser panel.
     *
     * @param channel  Channel to be used to load SFTP files.
     * @param listener  Listener for path update events.
     * @param parentDlg  Where to show possible error messages.
     * @param topPath  Path to be shown first (if null "/" is assumed).
     */
    public SftpBrowserPanel(ChannelSftp channel, SftpPathListener listener, JDialog parentDlg, String topPath) {
        this.sftpChannel = channel;
        this.listener = listener;
        this.dialog = parentDlg;
        setLayout(new BorderLayout());
        this.labelFont = new JLabel().getFont().deriveFont(Font.BOLD);
        pathBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.pathScroll = new PathBarScrollPane(this, pathBar, 21, 30);
        pathScroll.setBorder(null);
        mouseListener = new PathLinkMouseListener(this);
        List<ResultRow> dirEntries = null;
        // A null topPath keeps the "/" default.
        if (topPath != null) {
            currentPath = topPath;
        }
        dirEntries = loadEntries();
        // If the first listing fails, the error has already been shown and the panel opens with an
        // empty list.
        if (dirEntries == null) {
            dirEntries = new ArrayList<ResultRow>();
        }
        // rebuildPathBar uses the dialog's content pane, so parentDlg must not be null.
        rebuildPathBar();
        fileList = new SftpFileTable(this);
        fileList.setEntries(dirEntries);
        add(new JScrollPane(fileList), BorderLayout.CENTER);
        add(pathScroll, BorderLayout.NORTH);
    }

    /**
     * Lists currentPath. Returns null after showing an error if the listing fails, and callers
     * treat null as "stay where you are".
     */
    private List<ResultRow> loadEntries() {
        Vector<ChannelSftp.LsEntry> entries = null;
        try {
            entries = sftpChannel.ls(currentPath);
        } catch (SftpException e) {
            Dialogs.showError("Error while reading SFTP directory \""+currentPath+"\":\n" + TextUtils.describeError(e), dialog);
            e.printStackTrace();
            return null;
        }
        final List<ResultRow> dirEntries = new ArrayList<ResultRow>(entries.size());
        ChannelSftp.LsEntry entry = null;
        String filename;
        SftpATTRS attrs = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        String link = null;
        long size = 0;
        Date date = null;
        boolean isDir = false;
        for (Iterator<ChannelSftp.LsEntry> iter = entries.iterator(); iter.hasNext(); ) {
            entry = iter.next();
            filename = entry.getFilename();
            // "." is always hidden. ".." is hidden only at the root, so elsewhere it stays as the
            // way up.
            if (filename.equals(".") || (currentPath.equals("/") && filename.equals(".."))) {
                continue;
            }
            attrs = entry.getAttrs();
            if (attrs.isLink()) {
                // For a link, the target is stat'ed to decide whether the entry is shown as a
                // folder.
                final String linkPath = currentPath + "/" + filename;
                link = null;
                isDir = false;
                try {
                    link = sftpChannel.readlink(linkPath);
                    if (!link.startsWith("/")) {
                        // A relative target is resolved against the current folder. For example,
                        // "current" in "/var/log" becomes "/var/log/current".
                        link = currentPath + "/" + link;
                    }
                    final SftpATTRS linkAttrs = sftpChannel.stat(link);
                    isDir = linkAttrs.isDir();
                } catch (SftpException e1) {
                    // A link that can't be read is logged and still listed.
                    System.err.println("Can't read link ["+linkPath+"]: "+e1);
                }
            } else {
                link = null;
                isDir = attrs.isDir();
            }
            size = attrs.getSize();
            // MTime is in seconds. The 1000L factor makes the product a long, so times after 2038
            // don't overflow an int.
            date = new Date(attrs.getMTime() * 1000L);
            // Folders with size 0 show an empty size cell.
            final String sizeStr = (isDir && size == 0) ? "" : TextUtils.formatFileSize(size, true);
            dirEntries.add(new ResultRow(filename, isDir, sizeStr, dateFormat.format(date), link));
        }
        Collections.sort(dirEntries, new SftpEntryComparator(this));
        return dirEntries;
    }

    /**
     * Called when the user selected a set of entries: the files are passed to the listener, or, if no file
     * was selected and <code>noPassOnFolders</code> is set, the first folder is opened.
     *
     * @param list  Files (plus folders) selected by the user.
     * @param noPassOnFolders  If <code>true</code> and the selection holds no file, navigates into the first folder
     *                          instead of passing the selection on.
     */
    public final void selectEntries(List<ResultRow> list, boolean noPassOnFolders) {
        ResultRow row;
        boolean foundFiles = false;
        // First pass: finds whether the selection holds at least one file.
        for (ResultRow row1 : list) {
            row = row1;
            if (!row.directory) {
                foundFiles = true;
                break;
            }
        }
        String fullPath;
        String basePath;
        String filename;
        final List<String> paths = new ArrayList<String>();
        for (ResultRow row2 : list) {
            row = row2;
            filename = row.name;
            // Drops one trailing slash so exactly one "/" joins the parts. "/home/" becomes
            // "/home", and "/" becomes "", giving "/file".
            basePath = currentPath.replaceFirst("^(.*)\\/$", "$1");
            fullPath = basePath + "/" + filename;
            if (row.directory) { // it's a folder
                // Only the first folder is opened, and the listener is not called in that case.
                if (noPassOnFolders && !foundFiles) { // only navigate if no usable files were included in the selection
                    if (filename.equals("..")) {
                        goUp();
                    } else {
                        changeDirectory(fullPath);
                    }
                    return;
                }
            } else { // It's a file
                paths.add(fullPath);
            }
        }
        // Files are passed as one quoted list. With only folders selected and noPassOnFolders
        // false, the list is empty.
        final String result = QuotedListUtil.joinQuotedList(paths);
        listener.setRemotePath(result, noPassOnFolders);
    }
    
    /**
     * Changes current directory to the one selected, loading new file entries and rebuilding breadcrumb path bar.
     *
     * @param newPath  New path to navigate into.
     */
    final void changeDirectory(String newPath) {
        final String oldPath = currentPath;
        // loadEntries reads currentPath, so the new path is set first and restored if listing
        // fails.
        currentPath = newPath;
        final List<ResultRow> files = loadEntries();
        if (files == null) { // Looks like something went wrong...
            currentPath = oldPath; // It's okay; we stay in the original folder.
            return;
        }
        fileList.clearEntries();
        fileList.setEntries(loadEntries());
        fileList.selectFirstEntry();
        rebuildPathBar();
        fileList.requestFocus();
    }

    /**
     * Rebuilds component bar that displays the current path; this is lined up horizontally.
     */
    private void rebuildPathBar() {
        pathBar.removeAll();
        // Example: "/home/user" splits into "", "home", "user", shown as the links "/", "home" and
        // "user". "/" splits into nothing, hence the fallback below.
        String[] components = currentPath.split("/");
        if (components.length == 0) {
            components = new String[] { "/" };
        }
        JComponent comp = null;
        String thisPath = "";
        for (int i=0; i < components.length; i++) {
            String path = components[i];
            // Builds each link's cumulative path. A leading "//" collapses to "/", giving "/",
            // then "/home", then "/home/user".
            thisPath = (thisPath + "/" + path).replaceFirst("^\\/\\/(.*)$", "/$1");
            if (path.equals("")) {
                path = "/";
            }
            comp = new PathLink(this, path);
            ((PathLink) comp).path = thisPath;
            pathBar.add(comp);
            if (i != components.length - 1) {
                pathBar.add(new JLabel(folderIcon));
            }
        }
        GuiUtils.refreshLayout(pathBar);
        GuiUtils.refreshLayout(pathScroll);
        GuiUtils.refreshLayout(dialog.getContentPane());
        final Dimension prefSize = pathScroll.getPreferredSize();
        // The height depends on whether the horizontal scroll bar is showing after the relayout
        // above.
        prefSize.height = pathBarHeight();
        pathScroll.setPreferredSize(prefSize);
    }

    /**
     * Depending on whether path bar has many elements thus a horizontal scroll, calculates path bar height.
     */
    final int pathBarHeight() {
        // pathScroll may still be null while the constructor is running. The height is 35 px with
        // a horizontal scroll bar and 20 px without.
        return (pathScroll != null && pathScroll.getHorizontalScrollBar().isVisible())? 35 : 20;
    }

    /**
     * Navigates to parent folder (unless we're in the root folder).
     */
    public final void goUp() {
        // Only the exact string "/" counts as the root.
        if (currentPath.equals("/")) { // It's the root folder: exit
            TextUtils.beep2();
            return;
        }
        String newPath = null;
        // Examples: "/var/log/" gives "/var", "/var" gives "/", and a relative "logs" gives
        // "logs/..".
        final String currPath = currentPath.replaceFirst("^(.*)\\/$", "$1");
        int pathPos = currPath.lastIndexOf('/');
        if (pathPos == -1) { // Relative path, presumably a subfolder
            newPath = currPath + "/..";
        } else if (pathPos == 0) { // Navigate up to top folder
            newPath = "/";
        } else {
            newPath = currPath.substring(0, pathPos);
        }
        changeDirectory(newPath);
    }

    /**
     * Obtains associated file list.
     *
     * @return File list associated to this browser panel.
     */
    public final SftpFileTable getFileList() {
        return fileList;
    }

}
