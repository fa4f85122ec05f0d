package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogURL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog allowing user to create a workspace element (an existing 
 * bookmark, a new bookmark or URL, or a logs directory)
 *
 */
public final class WorkspaceElementDialog extends JDialog implements PanelListener, FlagListener {
    /** Tabbed pane displaying bookmark/URL, existing bookmark and directory tabs */
    JTabbedPane tabs = new JTabbedPane();

    /** Tab allowing user to enter new bookmark or URL */
    private final JPanel bookmarkPanel;

    /** Tab allowing user to select an existing bookmark */
    final JPanel existingPanel;

    /** Tab allowing user to select a directory */
    private final JPanel logsPanel;

    /** OK button */
    private JButton okButton = new JButton("OK");

    /** Edit field displaying the bookmark name */
    private JTextField nameField = new JTextField();

    /** Edit field displaying selected directory */
    JTextField dirField = new JTextField();

    /** URL chooser used inside the dialog */
    private ManagerSelectionPanel urlChooser = null;

    /** This flag is used to track OK button state  */
    private boolean okEnabled = false;

    /** Custom encoding selector */
    EncodingSelector encSelector = null;

    /** 
     * This flag is used to track the confirmation state. Its value is 
     * true if the dialog was confirmed, and false otherwise
     */
    boolean confirmed = false;

    /** List of known bookmarks */
    private EntriesTable bookmarkList = null;

    /**
     * Constructor of WorkspaceElementDialog class.
     * 
     * @param parent parent dialog
     */
    public WorkspaceElementDialog(JDialog parent) {
        // Modal, so setVisible(true) in showDialog blocks until the dialog is hidden.
        super(parent, "Workspace element editor", true);

        // Components
        okButton.addActionListener(new OkListener(this));

        CancelAction cancelAction = new CancelAction(this, "Cancel");
        JButton cancelButton = new JButton(cancelAction);

        // BOOKMARK / URL panel 
        //---------------------------------------------------------------------------------------------
        bookmarkList = new EntriesTable(this);
        bookmarkPanel = new JPanel(new BorderLayout(0, 10));
        tabs.add("New Bookmark/URL", bookmarkPanel);

        // Edit field allowing to specify a name
        JPanel nameFieldPanel = new JPanel();
        UiHelper.gridLayout(nameFieldPanel,
            new Component[] { new JLabel("Name: "), nameField }, 1);
        nameFieldPanel.setBorder(new CompoundBorder(
                new TitledBorder("Bookmark name (leave empty to create URL)"),
                new EmptyBorder(10, 10, 10, 10)));

        // URL chooser panel contained in the dialog
        urlChooser = new ManagerSelectionPanel(this, this);
        urlChooser.setBorder(new LineBorder(getBackground().darker(), 1));
        // The file chooser starts in the application's default directory.
        urlChooser.getFileChooser().setCurrentDirectory(LogViewController.getDefaultDirectory());

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new CompoundBorder(new TitledBorder("URL"), new EmptyBorder(10, 10, 10, 10)));
        panel.add(urlChooser, BorderLayout.CENTER);

        // Assemble both panels        
        bookmarkPanel.add(nameFieldPanel, BorderLayout.NORTH);
        bookmarkPanel.add(panel, BorderLayout.CENTER);
        bookmarkPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        //---------------------------------------------------------------------------------------------

        
        
        // EXISTING BOOKMARK Panel
        //---------------------------------------------------------------------------------------------
        existingPanel = new JPanel(new BorderLayout());
        tabs.add("Existing Bookmark", existingPanel);

        JLabel jLabel = new JLabel("Select existing bookmark(s): ");
        jLabel.setBorder(new EmptyBorder(10, 0, 5, 0));
        existingPanel.add(jLabel, BorderLayout.NORTH);

        // Bookmark list in a scroll pane
        JScrollPane scrollPane = new JScrollPane(bookmarkList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        existingPanel.add(scrollPane, BorderLayout.CENTER);
        existingPanel.setBorder(new EmptyBorder(0, 10, 7, 10));
        //---------------------------------------------------------------------------------------------

        
        
        // FOLDER OR DIRECTORY PANEL
        //---------------------------------------------------------------------------------------------
        logsPanel = new JPanel(new BorderLayout());
        tabs.add("Logs Directory", logsPanel);

        // Directory label
        jLabel = new JLabel("Include all files in directory: ");
        jLabel.setBorder(new EmptyBorder(10, 0, 5, 0));

        // Directory chooser button
        BrowseButton browseButton = new BrowseButton(this, "Browse...", GuiUtils.folderAltIcon);
        browseButton.addActionListener(new BrowseListener(this));

        // Listen to directory field changes
        dirField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new DirectoryDocumentListener(this)));

        // Assemble label, button and directory field
        JPanel addPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // A single constraints object is reused. Fill, weight and insets are set only after the
        // label and button are added, so they affect only dirField.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        addPanel.add(jLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        addPanel.add(browseButton, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // dirField sits left of the button on row 1 and takes all the extra width. The 10-pixel
        // right inset keeps it clear of the button.
        gridBagConstraints.weightx = 100;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        addPanel.add(dirField, gridBagConstraints);

        logsPanel.add(addPanel, BorderLayout.NORTH);
        logsPanel.setBorder(new EmptyBorder(0, 10, 7, 10));
        //---------------------------------------------------------------------------------------------

        
        
        // Build/assemble panel
        tabs.setBorder(new EmptyBorder(10, 10, 0, 10));
        tabs.addChangeListener(new TabChangeListener(this));

        JPanel panel1 = new JPanel(new BorderLayout());
        encSelector = new EncodingSelector(false, null, 10);
        encSelector.setBorder(new CompoundBorder(
                new EmptyBorder(18, 10, 0, 10),
                new TitledBorder("Encoding to use")));
        // Starts from the selector's default settings until an element or bookmark supplies
        // others.
        encSelector.reset();

        // Assemble panels
        panel1.add(tabs, BorderLayout.CENTER);
        panel1.add(encSelector, BorderLayout.SOUTH);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // First add OK then Cancel button
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(new EmptyBorder(7, 0, 7, 7));

        // Add both panels to dialog
        getContentPane().add(panel1, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Update OK button availability
        apply();

        // Configure key bindings
        okButton.setDefaultCapable(true);
        // Enter triggers OK and Escape runs the same action as the Cancel button.
        getRootPane().setDefaultButton(okButton);
        UiHelper.bindEscapeKey(getRootPane(), cancelAction);

        // Sizing and position relative to parent
        setSize(650, 750);
        UiHelper.centerOver(this, parent);
    }


    /**
     * Show modal dialog allowing user to add bookmarks, URL or 
     * directories to the workspace.
     *
     * @return list of elements indicating the sources user selected
     * in the dialog, or null if user canceled the dialog
     */
    public final List<? extends WorkspaceElement> showDialog() {
        List<? extends WorkspaceElement> items = null;

        // Reload bookmarks
        loadBookmarks();

        // Update OK button state
        updateOkButton();

        // Display dialog modally
        confirmed = false;
        setVisible(true);

        // Retrieve and format data
        if (confirmed) {
            EncodingSettings encSettings = encSelector.getSettings();

            
            // BOOKMARK or URL
            if (tabs.getSelectedComponent() == bookmarkPanel) {
                items = BookmarkDialog2.buildBookmarks(urlChooser, nameField.getText(), encSettings);
            }
            // EXISTING BOOKMARK
            else if (tabs.getSelectedComponent() == existingPanel) {
                List<Bookmark> list = bookmarkList.getSelectedEntries();
                List<Bookmark> newList = new ArrayList<Bookmark>(list.size());
                
                for (Bookmark bkm: list) {
                    // Clones are returned so that changes made by the caller do not touch the list
                    // entries.
                    newList.add((Bookmark)bkm.clone());
                }
                
                items = newList;
            }
            // DIRECTORY
            else {
                List<DirectoryEntry> list = new ArrayList<DirectoryEntry>(1);
                // Always exactly one entry, built from the trimmed directory text.
                list.add(new DirectoryEntry(dirField.getText().trim()));
                items = list;
            }

            // Configure encoding
            for (WorkspaceElement item : items) {
                // The dialog's encoding overrides whatever each item carried.
                item.setSource(encSettings);
            }
        }

        // Null when the dialog was not confirmed.
        return items;
    }

    /**
     * Load list of bookmarks from configuration.
     */
    public final void loadBookmarks() {
        List<Bookmark> newList = new ArrayList<Bookmark>(AppConfig.bookmarks.size());

        for (Bookmark bookmark : AppConfig.bookmarks) {
            // Clones let edits in the dialog leave AppConfig.bookmarks unchanged.
            newList.add((Bookmark)bookmark.clone());
        }

        bookmarkList.setEntries(newList);
        bookmarkList.reloadData();
    }

    /**
     * Update component state according to given workspace element.
     * 
     * @param item workspace element
     */
    public final void setElement(WorkspaceElement item) {
        // Every field is cleared first so values from the previous element do not remain. With a
        // null item, everything stays cleared and the tab is unchanged.
        urlChooser.loadUrl(null);
        nameField.setText(null);
        dirField.setText(null);

        if (item != null) {
            // Load url first
            urlChooser.loadUrl(item.getLabel());

            // Configure panel depending on the element kind
            if (item instanceof Bookmark) {
                nameField.setText(((Bookmark)item).getTitle());
                tabs.setSelectedComponent(bookmarkPanel);
            } else if (item instanceof DirectoryEntry) {
                dirField.setText(item.getLabel());
                tabs.setSelectedComponent(logsPanel);
            } else {
                tabs.setSelectedComponent(bookmarkPanel);
            }

            // Update encoding
            encSelector.setSettings(item.getSource());
        }
    }

    @Override
    public final void apply() {
        List<Bookmark> selectedBookmarks = bookmarkList.getSelectedEntries();
        // OK needs at least one selected bookmark.
        okButton.setEnabled(selectedBookmarks.size() >= 1);

        if (selectedBookmarks.size() == 0) {
            encSelector.setEnabled(true);
            encSelector.setSettings(null);
        } else if (selectedBookmarks.size() == 1) {
            encSelector.setEnabled(true);
            encSelector.setSettings(selectedBookmarks.get(0).getSource());
        } else {
            encSelector.setEnabled(false);
            encSelector.setSettings(null);
        }
    }


    @Override
    public final void cancel() {
        confirmed = true;
        // Hiding the modal dialog lets showDialog continue past setVisible(true).
        setVisible(false);
    }

    
    @Override
    public final void setLocked(boolean flag) {
        // Closing with flag false leaves the dialog unconfirmed, so showDialog returns null.
        if (flag) {
            LogURL[] cList = urlChooser.getCurrentUrls();

            // We require to select at least one file
            if (cList == null || cList.length == 0) {
                Dialogs.showInfo("Please select a file.", this);

                return;
            }
        }

        confirmed = flag;
        setVisible(false);
    }

    
    @Override
    public final void setFiltered(boolean flag) {
    }

    
    @Override
    public final void setPaused(boolean flag) {
        // Stored because the bookmark tab's OK state comes only from this flag.
        okEnabled = flag;
        updateOkButton();
    }

    
    /**
     * Refresh OK button state 
     */
    public final void updateOkButton() {
        // Each tab has its own rule: the stored flag, at least one selected bookmark, or a
        // non-blank directory.
        if (tabs.getSelectedComponent() == bookmarkPanel) {
            okButton.setEnabled(okEnabled);
        } else if (tabs.getSelectedComponent() == existingPanel) {
            apply();
        } else if (tabs.getSelectedComponent() == logsPanel) {
            okButton.setEnabled(dirField.getText().trim().length() > 0);
        }
    }
}
