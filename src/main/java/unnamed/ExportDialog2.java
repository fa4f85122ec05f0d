/*
 * Dialog that edits the saved workspaces and their elements, shown as a tree of bookmarks, URLs
 * and directories. showDialog fills the working list workspaces with clones, and the listener
 * classes edit that list in place. After each edit they call reloadTree and queue a selection
 * task. updateButtons enables and retitles the side buttons from the selected node. OK or
 * openWorkspace set confirmed, and only then does showDialog write the list and the close-files
 * option back to AppConfig.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.tortaria.logmx.AppConfig;

public final class ExportDialog2 extends TreeController
{
  /**
   * Tree nodes map onto this list by index: a workspace node's index under the root is its index
   * here.
   */
  List<Workspace> workspaces = null;

  private JButton okButton = new JButton("OK");
  /**
   * Set by OK and openWorkspace; cleared by Cancel and at the start of each showDialog.
   */
  boolean confirmed = false;

  MainWindow mainWindow = null;
  /**
   * Reuses the icon of the main window's open menu item.
   */
  private JButton openButton = new JButton(MainWindow.getInstance().getFileMenu().openItem.getIcon());
  private JButton editButton = new JButton(OptionsDialog.editIcon);
  private JButton addWorkspaceButton = new JButton(new ImageIcon(UiHelper.picPath("btn_add_workspace.png")));
  private JButton addElementButton = new JButton(new ImageIcon(UiHelper.picPath("btn_add_workspace_element.png")));
  private JButton duplicateButton = new JButton(OptionsDialog.duplicateIcon);
  private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);

  SourceTree tree = null;

  /**
   * Word used in the side buttons' tooltips: "workspace", "URL", "bookmark" or "directory", or
   * null with no selection.
   */
  String selectedType = null;

  /**
   * Turned off during reloadTree so updateButtons does nothing while the tree is rebuilt.
   */
  private boolean updatesEnabled = true;

  private JCheckBox closeFilesCheckBox = new JCheckBox("Close all opened files before opening Workspace");

  JButton moveUpButton = new JButton(OptionsDialog.upIcon);
  private JButton moveDownButton = new JButton(OptionsDialog.downIcon);

  /**
   * Shared by all instances and built lazily by getElementDialog.
   */
  private static WorkspaceElementDialog elementDialog = null;

  public ExportDialog2(MainWindow mainWindow)
  {
    super(mainWindow, "Workspaces", true);
    this.mainWindow = mainWindow;
    this.okButton.addActionListener(new OkListener(this));
    CancelAction cancelAction;
    // The same cancel action serves the Cancel button and the Escape key binding below.
    JButton cancelButton = new JButton(cancelAction = new CancelAction(this, "Cancel"));
    this.addWorkspaceButton.setToolTipText("Add a Workspace");
    this.addElementButton.setToolTipText("Add workspace element(s) to selected workspace (i.e. Bookmarks, URLs, or Logs Directories)");
    this.tree = new SourceTree(this);
    MoveListener moveListener = new MoveListener(this);
    this.moveUpButton.addActionListener(moveListener);
    this.moveDownButton.addActionListener(moveListener);
    this.addWorkspaceButton.addActionListener(new AddWorkspaceListener(this));
    this.deleteButton.addActionListener(new RemoveNodeListener(this));
    AddElementListener addElementListener = new AddElementListener(this);
    this.addElementButton.addActionListener(addElementListener);
    this.duplicateButton.addActionListener(new CopyListener(this));
    this.editButton.addActionListener(new NodeActionListener(this));
    this.openButton.addActionListener(new RefreshActionListener2(this));
    this.closeFilesCheckBox.setSelected(AppConfig.closeFilesAtWorkspaceOpening);
    JLabel titleLabel;
    (titleLabel = new JLabel("Current workspaces: ")).setBorder(new EmptyBorder(7, 10, 5, 0));

    JPanel treePanel;
    (treePanel = new JPanel(new BorderLayout())).add(new JScrollPane(this.tree, 20, 30), "Center");
    treePanel.setBorder(new EmptyBorder(0, 10, 7, 5));

    JPanel buttonsColumn = new JPanel(new BorderLayout());
    JPanel buttonsGrid;
    (buttonsGrid = new JPanel(new GridLayout(8, 1))).add(this.openButton);
    buttonsGrid.add(this.editButton);
    buttonsGrid.add(this.addWorkspaceButton);
    buttonsGrid.add(this.addElementButton);
    buttonsGrid.add(this.duplicateButton);
    buttonsGrid.add(this.deleteButton);
    buttonsGrid.add(this.moveUpButton);
    buttonsGrid.add(this.moveDownButton);
    buttonsGrid.setBorder(new EmptyBorder(0, 0, 0, 10));
    buttonsColumn.add(buttonsGrid, "North");
    JPanel bottomPanel;
    (bottomPanel = new JPanel(new BorderLayout())).setBorder(new EmptyBorder(0, 8, 7, 5));
    JPanel buttonBar;
    (buttonBar = new JPanel(new FlowLayout(2))).add(this.okButton);
    buttonBar.add(cancelButton);
    bottomPanel.add(this.closeFilesCheckBox, "West");
    bottomPanel.add(buttonBar, "East");
    getContentPane().add(titleLabel, "North");
    getContentPane().add(treePanel, "Center");
    getContentPane().add(buttonsColumn, "East");
    getContentPane().add(bottomPanel, "South");
    this.okButton.setDefaultCapable(true);
    // Enter triggers OK through the root pane's default button.
    getRootPane().setDefaultButton(this.okButton);
    UiHelper.bindEscapeKey(getRootPane(), (AbstractAction)cancelAction);
    setSize(700, 444);
    UiHelper.centerOver((Window)this, this.mainWindow);
  }

  public final void showDialog()
  {
    // Edits go to clones in a fresh list; the stored list is replaced only when confirmed.
    this.workspaces = new ArrayList<Workspace>(AppConfig.workspaces.size());
    for (Workspace workspace : AppConfig.workspaces) {
      this.workspaces.add((Workspace)workspace.clone());
    }
    this.tree.setItems(this.workspaces);
    this.confirmed = false;
    setVisible(true);
    // confirmed is read after setVisible(true) returns, so the result depends on the dialog
    // staying open until it is hidden.
    if (this.confirmed)
    {
      AppConfig.workspaces = this.workspaces;
      AppConfig.closeFilesAtWorkspaceOpening = this.closeFilesCheckBox.isSelected();
    }
  }

  public final void updateButtons()
  {
    if (!this.updatesEnabled) {
      return;
    }
    TreeNodeItem selectedNode;
    boolean hasSelection;
    if (hasSelection = (selectedNode = this.tree.getSelectedNode()) != null)
    {
      this.openButton.setEnabled(true);
      this.editButton.setEnabled(true);
      this.deleteButton.setEnabled(true);
      this.addElementButton.setEnabled(true);
      this.duplicateButton.setEnabled(true);
    } else {
      this.openButton.setEnabled(false);
      this.editButton.setEnabled(false);
      this.deleteButton.setEnabled(false);
      this.addElementButton.setEnabled(false);
      this.duplicateButton.setEnabled(false);
    }
    if (selectedNode == null)
    {
      this.selectedType = null;
      this.moveUpButton.setEnabled(false);
      this.moveDownButton.setEnabled(false);
    } else {
      // For a workspace node the parent is the root, so these are positions among workspaces; e.g.
      // the last of 4 workspaces has index 3 and cannot move down.
      int index = selectedNode.getParent().getIndex(selectedNode);
      int childCount = selectedNode.getParent().getChildCount();
      if (selectedNode.isRoot())
      {
        this.selectedType = "workspace";
        this.moveUpButton.setEnabled((hasSelection) && (index > 0));
        this.moveDownButton.setEnabled((hasSelection) && (index != childCount - 1));
      } else {
        // An element can also move into the previous or next workspace
        TreeNode parent;
        // parentIndex is the owning workspace's position: the first element of a workspace other
        // than the first can still move up into the previous workspace.
        int parentIndex = ((TreeNode)(parent = selectedNode.getParent()).getParent()).getIndex(parent);
        int parentChildCount = parent.getParent().getChildCount();
        this.moveUpButton.setEnabled((hasSelection) && ((index > 0) || (parentIndex > 0)));
        this.moveDownButton.setEnabled((hasSelection) && ((index != childCount - 1) || (parentIndex != parentChildCount - 1)));
        // Element nodes that are neither URL nor bookmark nodes are labelled as directories.
        if (selectedNode.isUrlLinkNode()) {
          this.selectedType = "URL";
        } else if (selectedNode.isBookmarkNode()) {
          this.selectedType = "bookmark";
        } else {
          this.selectedType = "directory";
        }
      }
    }
    if (this.selectedType != null)
    {
      this.openButton.setToolTipText("Open " + this.selectedType);
      this.editButton.setToolTipText("Edit " + this.selectedType);
      this.duplicateButton.setToolTipText("Duplicate " + this.selectedType);
      this.deleteButton.setToolTipText("Delete selected " + this.selectedType);
      this.moveUpButton.setToolTipText("Move " + this.selectedType + " up");
      this.moveDownButton.setToolTipText("Move " + this.selectedType + " down");
      return;
    }
    this.openButton.setToolTipText("Open");
    this.editButton.setToolTipText("Edit");
    this.duplicateButton.setToolTipText("Duplicate");
    this.deleteButton.setToolTipText("Delete");
    this.moveUpButton.setToolTipText("Move up");
    this.moveDownButton.setToolTipText("Move down");
  }

  // Warns and returns false when the name is blank or already used
  static boolean isValidName(String name, List<Workspace> currentWorkspaces_, Window parent)
  {
    // A null name, which JOptionPane.showInputDialog returns when the prompt is cancelled, fails
    // without a warning.
    if (name == null) {
      return false;
    }
    if (name.trim().length() == 0)
    {
      Dialogs.showWarning("Invalid Workspace name.", parent);
      return false;
    }
    for (Workspace workspace : currentWorkspaces_) {
      // Names must match exactly, case and surrounding spaces included, to count as duplicates.
      if (((Workspace)workspace).getName().equals(name))
      {
        Dialogs.showWarning("Workspace name already used.", parent);
        return false;
      }
    }
    return true;
  }

  final void openWorkspace()
  {
    TreeNodeItem selectedNode;
    List items;
    // A workspace opens all its elements and is passed to setActiveFilter; an element opens only
    // itself.
    if ((selectedNode = this.tree.getSelectedNode()).isRoot())
    {
      items = selectedNode.getQueue().getItems();
      this.mainWindow.setActiveFilter(selectedNode.getQueue());
    } else {
      items = new ArrayList(1);
      items.add(selectedNode.getItem());
    }
    List requests = new ArrayList(items.size());
    // Each request is a clone of the default request, with a clone of the element's source as
    // encoding and its own path.
    AutoRefreshRequest template = AutoRefreshRequest.getDefault();
    AutoRefreshRequest request = null;
    for (WorkspaceElement item : (List<WorkspaceElement>)items)
    {
      WorkspaceElement source;
      if ((source = item) instanceof DirectoryEntry)
      {
        File directory;
        File[] files;
        // listFiles returns null when the path is not a readable directory; the error is shown and
        // the remaining elements still open.
        if ((files = (directory = new File(source.getLabel())).listFiles()) == null)
        {
          Dialogs.showError(
          
            "Unable to read directory \"" + source.getLabel() + "\".\n" + 
            "Please make sure it exists and that you have " + 
            "the rights to read it.", this);
          continue;
        }
        File[] children = files;
        int length = files.length;
        // Only plain files directly inside the directory are opened; subdirectories are skipped,
        // not searched.
        for (int i = 0; i < length; i++)
        {
          File child;
          if (!(child = children[i]).isDirectory())
          {
            (request = template.clone()).encoding = source.getSource().clone();
            request.path = child.getAbsolutePath();
            requests.add(request);
          }
        }
      } else {
        (request = template.clone()).encoding = source.getSource().clone();
        request.path = source.getLabel();
        requests.add(request);
      }
    }
    // Marking confirmed makes showDialog save the working list too; the dialog is hidden before
    // the files load.
    this.confirmed = true;
    setVisible(false);
    // Open tabs are closed only when a whole workspace is opened with the box ticked.
    if ((selectedNode.isRoot()) && (this.closeFilesCheckBox.isSelected())) {
      this.mainWindow.getTabBar().closeAll();
    }
    this.mainWindow.loadFiles(requests, null);
  }

  final void replaceSelectedElement()
  {
    // Expects an element node. The dialog result replaces it in place and may hold several
    // elements, e.g. replacing index 1 with two items puts them at 1 and 2.
    TreeNodeItem selectedNode = this.tree.getSelectedNode();
    WorkspaceElementDialog dialog;
    (dialog = getElementDialog()).setElement(selectedNode.getItem());
    List selectedItems;
    if ((selectedItems = dialog.showDialog()) == null) {
      return;
    }
    TreeNodeItem parent;
    int groupIndex = ((TreeNode)(parent = (TreeNodeItem)selectedNode.getParent()).getParent()).getIndex(parent);
    int childIndex = parent.getIndex(selectedNode);
    List parentItems;
    (parentItems = parent.getQueue().getItems()).remove(childIndex);
    parentItems.addAll(childIndex, selectedItems);

    reloadTree();
    SwingUtilities.invokeLater(new SelectGroupChildDeferredTask(this, groupIndex, childIndex));
  }

  final void reloadTree()
  {
    this.updatesEnabled = false;
    this.tree.setItems(this.workspaces);
    this.updatesEnabled = true;
  }

  final WorkspaceElementDialog getElementDialog()
  {
    // The first call builds the dialog with this instance as owner; later calls reuse it and
    // reload its bookmarks.
    if (elementDialog == null) {
      elementDialog = new WorkspaceElementDialog(this);
    } else {
      elementDialog.loadBookmarks();
    }
    return elementDialog;
  }

  final void renameSelectedWorkspace()
  {
    TreeNodeItem selectedNode = this.tree.getSelectedNode();
    int index = SourceTree.getRootNode().getIndex(selectedNode);
    Workspace workspace = selectedNode.getQueue();
    String newName;
    // The new name must differ from every workspace's name, this workspace's current name
    // included.
    if (isValidName(newName = JOptionPane.showInputDialog("New Workspace name:", workspace.getName()), this.workspaces, this))
    {
      workspace.setName(newName);
      this.workspaces.set(index, workspace);
      reloadTree();
      SwingUtilities.invokeLater(new SelectRenamedWorkspaceTask(this, index));
    }
  }

  final void selectNode(TreeNode node)
  {
    // The node must be a TreeNodeItem; its path is selected and scrolled into view.
    TreePath path = new TreePath(((TreeNodeItem)node).getPath());
    this.tree.setSelectionPath(path);
    this.tree.scrollPathToVisible(path);
  }
}
