/*
 * Modal dialog for editing a working copy of the bookmark list, which is written back only when a
 * handler marks it modified. showBookmarks clones every configured bookmark into the table, blocks
 * while the dialog is shown, then reads the modified flag. While the dialog is open, editBookmark,
 * the button listeners and cancel change the table's entry list. apply sets which side buttons are
 * enabled from the current table selection. One dialog is shared through getInstance, and one
 * editor dialog is shared through a static field.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

/**
 * Modal dialog listing the bookmarks, shared through getInstance().
 */
public final class BookmarksDialog extends JDialog implements PanelListener {

  /**
   * Lazily created by getInstance, so the table and listeners persist between showings.
   */
  private static BookmarksDialog instance = null;

  private javax.swing.JButton okButton = new JButton("OK");

  /**
   * Reset to false before each showing and read after the modal show returns; only a true value
   * makes the edits reach the configuration.
   */
  boolean modified = false;

  MainWindow owner = null;
  EntriesTable bookmarkTable = null;
  /**
   * Static, so the editor built with the first dialog as its parent is reused by every later
   * getEditor call.
   */
  private static BookmarkDialog2 bookmarkEditor = null;

  private JButton openButton = new JButton(MainWindow.getInstance().getFileMenu().openItem.getIcon());
  private JButton editButton = new JButton(OptionsDialog.editIcon);
  private JButton addButton = new JButton(OptionsDialog.addIcon);
  private JButton duplicateButton = new JButton(OptionsDialog.duplicateIcon);
  private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
  JButton moveUpButton = new JButton(OptionsDialog.upIcon);
  private JButton moveDownButton = new JButton(OptionsDialog.downIcon);

  public BookmarksDialog() {

    super(MainWindow.getInstance(), "Bookmarks", true); // modal

    owner = MainWindow.getInstance();

    okButton.addActionListener(new ConfirmListener(this));

    Action cancelAction = new CancelAction2(this, "Cancel");
    javax.swing.JButton cancelButton = new javax.swing.JButton(cancelAction);

    // create buttons

    openButton.setToolTipText("Open bookmark");
    editButton.setToolTipText("Edit bookmark");
    addButton.setToolTipText("Add a bookmark");
    duplicateButton.setToolTipText("Duplicate bookmark");
    deleteButton.setToolTipText("Delete selected bookmark(s)");
    moveUpButton.setToolTipText("Move bookmark up");
    moveDownButton.setToolTipText("Move bookmark down");

    // The table is given this dialog, and apply reads its selection, so the table must exist
    // before apply runs below.
    bookmarkTable = new EntriesTable(this);

    MoveBookmarkListener moveListener = new MoveBookmarkListener(this);
    moveUpButton.addActionListener(moveListener);
    moveDownButton.addActionListener(moveListener);
    addButton.addActionListener(new AddBookmarkListener(this));
    duplicateButton.addActionListener(new CopyRowListener(this));
    deleteButton.addActionListener(new DeleteBookmarkListener(this));
    editButton.addActionListener(new ActionListenerOne(this));
    openButton.addActionListener(new OpenBookmarkListener(this));

    // create header
    JLabel headerLabel = new JLabel("Current bookmarks: ");
    headerLabel.setBorder(new EmptyBorder(10, 10, 5, 0));

    // create list panel

    JPanel listPane = new JPanel(new BorderLayout());
    listPane.add(new JScrollPane(bookmarkTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
    listPane.setBorder(new EmptyBorder(0, 10, 7, 5));

    // create buttons panel

    JPanel rightPane = new JPanel(new BorderLayout());

    // Seven rows for the seven buttons, so each button gets the same height.
    JPanel buttonsPanel = new JPanel(new GridLayout(7, 1));
    buttonsPanel.add(openButton);
    buttonsPanel.add(editButton);
    buttonsPanel.add(addButton);
    buttonsPanel.add(duplicateButton);
    buttonsPanel.add(deleteButton);
    buttonsPanel.add(moveUpButton);
    buttonsPanel.add(moveDownButton);

    buttonsPanel.setBorder(new EmptyBorder(0, 0, 0, 10));
    rightPane.add(buttonsPanel, BorderLayout.NORTH);

    // create buttons panel

    JPanel okPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    okPanel.add(okButton);
    okPanel.add(cancelButton);
    okPanel.setBorder(new EmptyBorder(0, 0, 7, 5));

    // arrange elements in the dialog

    getContentPane().add(headerLabel, BorderLayout.NORTH);
    getContentPane().add(listPane, BorderLayout.CENTER);
    getContentPane().add(rightPane, BorderLayout.EAST);
    getContentPane().add(okPanel, BorderLayout.SOUTH);

    // Nothing is selected yet, so this call disables every side button.
    apply();

    okButton.setDefaultCapable(true);
    // Enter triggers OK, and Escape is bound through UiHelper to the same action as the Cancel
    // button.
    getRootPane().setDefaultButton(okButton);
    UiHelper.bindEscapeKey(getRootPane(), (AbstractAction) cancelAction);

    setSize(600, 405);
    UiHelper.centerOver(this, owner);
  }


  /**
   * Builds the dialog on the first call. Later calls return that same instance.
   */
  public static BookmarksDialog getInstance() {
    if (instance == null) {
      instance = new BookmarksDialog();
    }
    return instance;
  }


  public final void showBookmarks() {

    java.util.List copies = new ArrayList(AppConfig.bookmarks.size());
    for (Iterator it = AppConfig.bookmarks.iterator(); it.hasNext();) {
      Bookmark bookmark = (Bookmark) it.next();
      copies.add((Bookmark) bookmark.clone());
    }

    bookmarkTable.setEntries(copies);
    bookmarkTable.reloadData();
    modified = false;
    // The dialog is modal, so this call blocks until the dialog is hidden. A handler that must
    // keep the edits sets modified to true before hiding it, as cancel does.
    setVisible(true);
    if (modified) {
      AppConfig.bookmarks = bookmarkTable.getEntries();
    }
  }


  public final void editBookmark() {

    java.util.List entries = bookmarkTable.getSelectedEntries();
    // The selected row is the index in the entry list that the editor's result replaces.
    int row = bookmarkTable.getSelectedRow();
    if (entries.isEmpty()) {
      return;
    }

    Bookmark bm = (Bookmark) entries.get(0);

    BookmarkDialog2 dialog = getEditor();
    dialog.setBookmark(bm);

    List list = dialog.showAndGetBookmarks();

    // A null result leaves the table unchanged.
    if (list == null) {
      return;
    }

    java.util.List objects = bookmarkTable.getEntries();
    // The edited bookmark is replaced by every bookmark the editor returned. For example, editing
    // row 2 and getting two bookmarks back puts them at rows 2 and 3, and the old row 3 moves to
    // 4. selectRow then reloads the table and selects row 2.
    objects.remove(row);
    objects.addAll(row, list);

    selectRow(row);
  }


  @Override
  public final void apply() {

    int row = bookmarkTable.getSelectedRow();
    int rowCnt = bookmarkTable.getSelectedRows().length;
    // With nothing selected, row is -1 and the count is 0, so only the single-selection checks and
    // the count checks below decide what is enabled.
    boolean singleSelection = rowCnt == 1;

    openButton.setEnabled(rowCnt >= 1);
    editButton.setEnabled(singleSelection);
    duplicateButton.setEnabled(singleSelection);
    moveUpButton.setEnabled(singleSelection && row > 0);
    // Disabled on the last row. For example, with five rows and row 4 selected, 4 equals 5 - 1.
    moveDownButton.setEnabled(singleSelection && row != bookmarkTable.getModel().getRowCount() - 1);
    deleteButton.setEnabled(rowCnt > 0);
  }


  @Override
  public final void cancel() {

    java.util.List entries = bookmarkTable.getSelectedEntries();
    if (entries.isEmpty()) {
      return;
    }

    // Each selected bookmark becomes a copy of one default request, with only its path and
    // encoding taken from the bookmark. An empty selection returns before anything changes.
    AutoRefreshRequest prototype = AutoRefreshRequest.createDefault();

    java.util.List requests = new ArrayList(entries.size());
    for (Iterator it = entries.iterator(); it.hasNext();) {
      Bookmark bmark = (Bookmark) it.next();

      AutoRefreshRequest autoReq = prototype.clone();
      autoReq.path = bmark.getLocation();
      autoReq.encoding = bmark.getEncoding();
      requests.add(autoReq);
    }

    // Set before hiding so that, once the modal show in showBookmarks returns, the table's list is
    // written back to the configuration.
    modified = true;
    setVisible(false);
    owner.loadFiles(requests, null);
  }


  final void selectRow(int row) {

    // Reloading first makes the table show the changed entry list before the row is selected and
    // scrolled into view through its first-column cell.
    bookmarkTable.reloadData();
    bookmarkTable.getSelectionModel().setSelectionInterval(row, row);
    bookmarkTable.scrollRectToVisible(bookmarkTable.getCellRect(row, 0, false));
  }


  final BookmarkDialog2 getEditor() {

    if (bookmarkEditor == null) {
      bookmarkEditor = new BookmarkDialog2(this);
    }
    return bookmarkEditor;
  }
}
