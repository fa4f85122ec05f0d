package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

/**
 * Dialog for adding bookmarks. Makes it possible to select the workspace associated in
 * the equivalent of a Save As dialog.
 */
public final class BookmarkDialog extends JDialog {
    // Singleton instance.
    private static BookmarkDialog instance = null;
    // Files bookmarked, set from caller
    private List<FileContext> bookmarks = null;
    // Controls
    // "OK" button
    private JButton okButton = new JButton("OK");
    /**
     * showBookmarks clears this before showing the dialog and reads it once the modal dialog
     * returns.
     */
    boolean accepted = false;
    // Reference application's main window
    private MainWindow mainWindow = null;
    // Multiple bookmarks flag. If false, then the name field is enabled. Otherwise it is
    // disabled.
    private boolean multipleBookmarks = false;
    // Bookmark name control
    private JLabel nameLabel = new JLabel();
    private JTextField nameField = new JTextField();
    // Workspaces control
    private JComboBox workspaceCombo = new JComboBox();
    // Item to add a new workspace
    final static Workspace newWorkspaceItem = new Workspace("New workspace...");

    /**
     * Private. Instantiates dialog upon request.
     */
    private BookmarkDialog() {
        // Modal, so setVisible(true) in showBookmarks blocks until the dialog is hidden.
        super(MainWindow.getInstance(), true);
        mainWindow = MainWindow.getInstance();
        okButton.addActionListener(new DialogOkListener(this));
        // Create Cancel button and bind method to close dialog
        final DialogCancelAction cancelAction = new DialogCancelAction(this, "Cancel");
        final JButton cancelButton = new JButton(cancelAction);
        // Labels
        final JLabel lblWorkspaceName = new JLabel("Add to Workspace: ");
        nameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        lblWorkspaceName.setHorizontalAlignment(SwingConstants.RIGHT);
        workspaceCombo.setRenderer(new WorkspaceRenderer(this));
        // Build dialog
        final JPanel centerPanel = new JPanel();
        centerPanel.setBorder(new EmptyBorder(7, 7, 7, 7));
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5, 5, 5, 5);
        // Two rows of label and control, with the labels right-aligned beside their fields.
        UiHelper.gridLayout(centerPanel, new Component[][]{{nameLabel, nameField}, {lblWorkspaceName, workspaceCombo}}, 1, constraints);
        // Create buttons panel
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(new EmptyBorder(0, 0, 7, 5));
        // Add components to the content pane
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Set default buttons
        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);
        // Enable escape keyboard to cancel changes even when field is not focused
        UiHelper.bindEscapeKey(getRootPane(), cancelAction);
        // Define size and center dialog
        setSize(400, 150);
        UiHelper.centerOver(this, mainWindow);
    }

    /**
     * Single instance access.
     *
     * @return BookmarkDialog
     */
    public static BookmarkDialog getInstance() {
        // Created on the first call, with the main window existing at that moment as its owner.
        if (instance == null) {
            instance = new BookmarkDialog();
        }
        return instance;
    }

    /**
     * Prompts to confirm bookmarking and to edit options in the process.
     *
     * @param aFiles List of FileContext for files to bookmark
     */
    public final void showBookmarks(final List<FileContext> aFiles) {
        // An empty list gives an empty name, and accepting it adds no bookmark.
        bookmarks = aFiles;
        // Multiple bookmarks?
        multipleBookmarks = (bookmarks.size() > 1);
        // Title pluralizes label if required
        final String pl = multipleBookmarks ? "s" : "";
        // With two files, the title reads "Bookmark files..." and the label reads "Bookmarks
        // names: ".
        setTitle("Bookmark file" + pl + "...");
        // Change label for singular or plural
        nameLabel.setText("Bookmark" + pl + " name" + pl + ": ");
        final StringBuilder bookmarkName = new StringBuilder();
        {
            // Loop for each file, computing name
            boolean first = true;
            for (FileContext fc : bookmarks) {
                if (!first) {
                    bookmarkName.append(", ");
                }
                first = false;
                // Names are joined with a comma and a space, with no trailing separator.
                bookmarkName.append(TextUtils.getFileName(fc.fileName));
            }
        }
        // Set name, disabling field if appropriate
        nameField.setText(bookmarkName.toString());
        // With several files the field is disabled; each bookmark then takes its own fileName as
        // its title, and this text is ignored.
        nameField.setEnabled(!multipleBookmarks);
        // Workspace field
        workspaceCombo.removeAllItems();
        // Add empty item
        workspaceCombo.addItem(null);
        // Add new workspace item
        workspaceCombo.addItem(newWorkspaceItem);
        // Determine what workspace to set as default selection (based on active filter)
        String defaultWorkspaceName = null;
        {
            final Workspace filter = mainWindow.getActiveFilter();
            if (filter != null) {
                defaultWorkspaceName = filter.getName();
            }
        }
        // Populating combo
        for (Workspace ws : AppConfig.workspaces) {
            // The combo holds null (no workspace) first, then the new-workspace marker, then the
            // saved workspaces; with no name match, the null entry stays selected.
            workspaceCombo.addItem(ws);
            // defaultWorkspaceName may be null; equals(null) is false, so nothing is preselected
            // then.
            if (ws.getName().equals(defaultWorkspaceName)) {
                workspaceCombo.setSelectedItem(ws);
            }
        }
        // Show dialog
        accepted = false;
        // Blocks here until the modal dialog closes.
        setVisible(true);
        // Edit bookmarks if accepted
        if (accepted) {
            Workspace workspace = (Workspace) workspaceCombo.getSelectedItem();
            // Add a new workspace if requested
            if (workspace == newWorkspaceItem) {
                final String newName = JOptionPane.showInputDialog(this, "New workspace name:", "New workspace name", JOptionPane.QUESTION_MESSAGE);
                // A rejected name ends the method before any bookmark or workspace is added.
                if (ExportDialog2.isValidName(newName, AppConfig.workspaces, this)) {
                    workspace = new Workspace(newName);
                    AppConfig.workspaces.add(workspace);
                } else {
                    return;
                }
            }
            // Create new bookmarks
            Bookmark newBookmark = null;
            {
                // Build set of names to avoid duplicates
                final Set<String> names = new HashSet<String>(AppConfig.bookmarks.size());
                // These are the titles taken before this call; they are used only for the numeric
                // suffix below.
                for (Bookmark bk : AppConfig.bookmarks) {
                    names.add(bk.getTitle());
                }
                // Processing bookmarks
                for (FileContext file : bookmarks) {
                    Bookmark duplicateBookmark = null;
                    // Create bookmark
                    {
                        // With several files each bookmark is titled by its file name; with one
                        // file, by the text of the name field.
                        newBookmark = multipleBookmarks ? new Bookmark(file.fileName, file.fileManager.getCurrentURL(), file.selection) : new Bookmark(
                                nameField.getText(), file.fileManager.getCurrentURL(), file.selection);
                        // Check bookmark equals to another (not only based on name)
                        for (Bookmark bookmark : AppConfig.bookmarks) {
                            // Duplicates are found with sameAs, not by title; each match shows a
                            // message, and the last match is kept.
                            if (bookmark.sameAs(newBookmark)) {
                                duplicateBookmark = bookmark;
                                Dialogs.showInfo("File \"" + newBookmark.getFilePath() + "\"\nalready bookmarked as \""
                                        + duplicateBookmark.getTitle() + "\".", this);
                            }
                        }
                        // Extend title with a number for uniqueness
                        if (duplicateBookmark == null && names.contains(newBookmark.getTitle())) {
                            // - start at name (2) for first duplicate
                            for (int n = 2; true; n++) {
                                // If "app.log" is taken, this tries "app.log (2)", then "app.log
                                // (3)", and so on; the loop ends because names is finite.
                                String title = newBookmark.getTitle() + " (" + n + ")";
                                if (!names.contains(title)) {
                                    newBookmark.setTitle(title);
                                    break;
                                }
                            }
                        }
                    }
                    // Save bookmark in AppConfig if not exists already
                    if (duplicateBookmark == null) {
                        // A duplicate is not stored again, but the new bookmark is still added to
                        // the chosen workspace below.
                        AppConfig.bookmarks.add(newBookmark);
                    }
                    // Add bookmark in workspace
                    if (workspace != null) {
                        // The workspace receives a clone rather than the object held in
                        // AppConfig.bookmarks.
                        workspace.getItems().add((Bookmark) newBookmark.clone());
                    }
                }
            }
            // Force refresh bookmarks tab.
            final boolean showWorkspaces = true;
            // Runs even when no bookmark was added.
            mainWindow.updateFileInfo(mainWindow.getCurrentTab());
        }
    }
}
