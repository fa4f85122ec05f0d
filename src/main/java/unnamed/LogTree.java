package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;

/**
 * JTree control used to display records grouped by their level.
 */
public final class LogTree extends JTree {

    /** Parent filter panel. */
    LevelsPanel controller = null;

    /** Tree cell renderer. */
    private GroupTreeCellRenderer renderer = null;

    /** Root of the tree view. */
    private static final LogTreeNode root = new LogTreeNode(null);

    /** Max level found in the records. */
    private int maxLevel = -1;

    /** Level just below the max level. */
    private int secondMaxLevel = -1;

    /**
     * Constructor.
     *
     * @param controller Parent filter panel.
     */
    public LogTree(LevelsPanel controller) {
        // Every LogTree shares one static root node, so the static methods and every instance read
        // and change the same nodes.
        super(root);

        this.controller = controller;

        /*
         * Constructs the tree and its components.
         */
        renderer = new GroupTreeCellRenderer();

        // The hidden root leaves the level groups as top-level rows, and root handles keep those
        // groups expandable.
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(renderer);

        /*
         * Sets the selection mode so that only one node can be selected at a time.
         */
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        /*
         * Draws angled lines between nodes.
         */
        putClientProperty("JTree.lineStyle", "Angled");

        /*
         * Adds mouse and selection listeners.
         */
        addMouseListener(new TreeDoubleClickListener(this));
        addTreeSelectionListener(new TreeSelectionHandler(this));
    }

    /**
     * Refresh the whole tree display.
     */
    public final void refresh() {
        final LogTree tree = this;

        /*
         * Refreshes the whole tree.
         */
        ((DefaultTreeModel)this.getModel()).reload();

        /*
         * Expands all nodes.
         */
        for (int i = 0; i < tree.getRowCount(); i++) {
            // getRowCount() is read again on each pass, so rows revealed by an expansion get
            // expanded too. This runs after reload(), which collapses the tree.
            tree.expandRow(i);
        }

        /*
         * Updates the parent panel.
         */
        this.controller.updateButtons();
    }

    /**
     * Adds a record into the tree.
     *
     * @param log Record to add.
     *
     * @return Added node
     */
    public static LogTreeNode addRecord(LogLevel log) {
        // Groups under the root are kept in descending level order, and records within a group in
        // ascending name order. setRecords() builds the groups in that same order.
        LogTreeNode groupNode = null;
        LogTreeNode recordNode = null;

        /*
         * Looks for the group node of the record level, creating it at its place if missing.
         */
        for (int i = 0; i < root.getChildCount(); i++) {
            LogTreeNode node = (LogTreeNode)root.getChildAt(i);
            // The first group with a lower level is where a missing level belongs. Example: with
            // groups 5, 3, 1, level 4 gets a new group at index 1.
            if (node.getIndex() < log.level) {
                groupNode = new LogTreeNode(log.level);
                root.insert(groupNode, i);
                break;
            }

            if (node.getIndex() == log.level) {
                groupNode = node;
                break;
            }
        }

        /*
         * If group was not found, creates it.
         */
        if (groupNode == null) {
            // Reached when the root is empty or every group has a higher level, so the new group
            // goes last.
            groupNode = new LogTreeNode(log.level);
            root.add(groupNode);
        }

        /*
         * Adds the record node to the group. Records are stored in alphabetical order.
         */
        recordNode = new LogTreeNode(log);

        boolean added = false;
        for (int j = 0; j < groupNode.getChildCount(); j++) {
            LogTreeNode child = (LogTreeNode)groupNode.getChildAt(j);
            // compareTo is case-sensitive, so "Zeta" sorts before "alpha". Only a greater name
            // stops the scan, so an equal name goes after the existing ones.
            if (child.getQuery().name.compareTo(log.name) > 0) {
                groupNode.insert(recordNode, j);
                added = true;
                break;
            }
        }

        if (!added) {
            groupNode.add(recordNode);
        }

        return recordNode;
    }

    /**
     * Gets the node currently selected (the single selected node
     * is allowed because of the selection mode).
     *
     * @return The selected node.
     */
    protected final LogTreeNode getSelectedNode() {
        LogTreeNode selectedNode = null;
        int[] rows = this.getSelectionRows();

        // With no selection the method returns null instead of failing.
        if (rows == null || rows.length == 0) {
            return null;
        }

        // Single selection mode makes rows[0] the only selected row.
        TreePath path = this.getPathForRow(rows[0]);
        selectedNode = (LogTreeNode)path.getLastPathComponent();

        return selectedNode;
    }

    /**
     * Recursively detaches a node and all its descendants.
     *
     * @param node Node to clear.
     */
    private static final void removeChildNodes(DefaultMutableTreeNode node) {
        DefaultMutableTreeNode child = null;
        // The count is read once because children are removed inside the loop. Taking index 0 each
        // time follows the shift left by each removal.
        int count = node.getChildCount();
        for (int i = 0; i < count; i++) {
            child = (DefaultMutableTreeNode)node.getChildAt(0);
            removeChildNodes(child);
            child.removeFromParent();
        }
        // For a node without a parent, such as the root, removeFromParent() does nothing.
        node.removeFromParent();
    }

    /**
     * Gets the parent filter panel.
     *
     * @return The parent filter panel.
     */
    public final LevelsPanel getController() {
        return this.controller;
    }

    /**
     * Removes selected record from tree.
     */
    public final void removeSelected() {
        LogTreeNode recordNode = getSelectedNode();
        if (recordNode != null) {
            // A selected group node is detached together with all its records.
            recordNode.removeFromParent();
        }
    }

    /**
     * Gets the group of the record currently selected.
     *
     * @return The group of selected record.
     */
    public final LogTreeNode getSelectedGroup() {
        LogTreeNode recordNode = getSelectedNode();
        if (recordNode == null) {
            return null;
        }

        /*
         * Checks if node selected is a group or a record.
         */
        if (recordNode.isGroupNode()) {
            return recordNode;
        } else {
            // Records sit directly under a group, so the parent of a record is its group.
            return (LogTreeNode)recordNode.getParent();
        }
    }

    /**
     * Selects the row in the tree.
     *
     * @param log Record to select in the tree.
     */
    protected final void selectRecord(LogLevel log) {
        LogTreeNode groupNode = null;
        LogTreeNode recordNode = null;
        LogLevel n = null;

        /*
         * Get the group node.
         */
        for (int i = 0; i < root.getChildCount(); i++) {
            groupNode = (LogTreeNode)root.getChildAt(i);

            /*
             * Sets the selection path of the record.
             */
            for (int j = 0; j < groupNode.getChildCount(); j++) {
               recordNode = (LogTreeNode)groupNode.getChildAt(j);
               n = recordNode.getQuery();
               // break ends only the inner loop, and the remaining groups are still scanned.
               if (n.equals(log)) {
                  TreeNode[] nodes = recordNode.getPath();
                  TreePath path = new TreePath(nodes);
                  setSelectionPath(path);
                  scrollPathToVisible(path);
                  break;
               }
            }
        }
    }

    /**
     * Gets the record map from the tree nodes.
     *
     * @return The record map.
     */
    public static Map<String, LogLevel> getRecordMap() {
       Map<String, LogLevel> map = new HashMap<String, LogLevel>();
       LogTreeNode groupNode = null;
       LogTreeNode recordNode = null;
       LogLevel qun = null;

       /*
        * Loops through all group nodes.
        */
       for (int i = 0; i < root.getChildCount(); i++) {
          groupNode = (LogTreeNode)root.getChildAt(i);

          /*
           * Loops through all record nodes.
           */
          for (int j = 0; j < groupNode.getChildCount(); j++) {
             recordNode = (LogTreeNode)groupNode.getChildAt(j);
             qun = recordNode.getQuery();
             // The map is keyed by name. A name found in several groups keeps the record of the
             // last group scanned, which is the one with the lowest level.
             map.put(qun.name, qun);
          }
       }

       return map;
    }

    public final int getMaxLevel() {
       // This stays -1 until setRecords() has run.
       return this.maxLevel;
    }

    public final int getSecondMaxLevel() {
       return this.secondMaxLevel;
    }

    /**
     * Replaces the tree content with the given records.
     *
     * @param records Records to add to the tree.
     * @param clone If the record must be cloned before adding to this tree.
     */
    public final void setRecords(Collection<LogLevel> records, boolean clone) {
       LogTree tree = LogTree.this;
       // Detaches every group and record from the shared root before the groups are rebuilt.
       tree.removeChildNodes(root);
       while (root.getChildCount() != 0) {
          ((DefaultMutableTreeNode)root.getChildAt(0)).removeFromParent();
       }

       // Levels are normalized before the max is computed, so maxLevel reflects the normalized
       // values.
       LogLevels.normalizeLevels(records);

       /*
        * Computes the max level.
        */
       int maxLevel = Integer.MIN_VALUE;
       for (LogLevel log : records) {
          if (log.level > maxLevel) {
             maxLevel = log.level;
          }
       }

       /*
        * Creates the group nodes; levels 1 and 2 always exist.
        */
       for (int i = 1; i <= 2; i++) {
          LogTreeNode node = new LogTreeNode(i);
          // Each group is inserted at index 0, so the final order is descending. For example,
          // maxLevel 5 yields 5, 4, 3, 2, 1, which is the order addRecord() expects.
          root.insert(node, 0);
       }

       for (int i = 3; i <= maxLevel; i++) {
          LogTreeNode node = new LogTreeNode(i);
          root.insert(node, 0);
       }

       /*
        * Stores the max level and the second max level.
        */
       // With no records both levels keep the -1 value used before setRecords() has run.
       this.maxLevel = records.isEmpty() ? -1 : maxLevel;
       this.secondMaxLevel = records.isEmpty() ? -1 : maxLevel - 1;

       /*
        * Adds the records, cloning them if requested.
        */
       for (LogLevel log : records) {
          if (clone) {
             // When clone is true, the tree holds the object returned by clone() instead of the
             // caller's record.
             log = (LogLevel)log.clone();
          }

          this.addRecord(log);
       }

       /*
        * Refreshes the whole tree.
        */
       this.refresh();
    }

    /**
     * Refreshes the tree by forcing it to reload the records.
     */
    public final void refreshRecords() {
       // The values are copied into a new map before setRecords() clears the tree. Records that
       // share a name collapse into one.
       this.setRecords(LogTree.getRecordMap().values(), false);
    }

}
