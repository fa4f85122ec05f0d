package com.tortaria.logmx.business;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node in a tree which will represent one entry in the log tree.
 * <p>
 * Each node of the tree contains a instance of {@link NodeData} as
 * its user-defined data and implements a tri-state checkbox.
 * When a LogTreeNode is checked or unchecked, its children can be
 * checked as well, and its parents' "partial" indicator is updated.
 */
public final class LogTreeNode extends DefaultMutableTreeNode {
    
    /**
     * New nodes start checked and not partial.
     */
    private boolean checked = true;
    private boolean selected = false;
    private boolean dirty = false;
    private boolean partial = false;
    private LogTreeListener listener = null;

    /**
     * Creates a new node with the specified name.
     * 
     * @param name the name of the node
     * @param l the listener notified of checked state changes, may be null
     */
    public LogTreeNode(String name, LogTreeListener l) {
        super(new NodeData(name), true);
        listener = l;
    }

    /**
     * Changes the checked state of this node. Optionally the children get the
     * same checked state, and the "partial" state of the parent nodes is
     * updated to keep the tree coherent.
     * <p>
     * This method will also update this node's "partial" status to
     * indicate that some of its children have a different checked status.
     * 
     * @param checked the checked status of this node
     * @param updateChildren whether the children get the same checked status
     * @param notify whether the listener is notified
     * @param updateLog selects which listener method is notified
     * @see #isPartial()
     */
    public final void setChecked(boolean checked, boolean updateChildren, boolean notify, boolean updateLog) {
        // The listener call depends on both flags. When checked, updateLog picks addPath or
        // removePath; when unchecked, it picks addSelectedPath or removeSelectedPath.
        this.checked = checked;
        if (notify && listener != null) {
            String path = getPathName(this);
            if (checked)
                if (updateLog)
                    listener.addPath(path);
                else
                    listener.removePath(path);
            else
                if (updateLog)
                    listener.addSelectedPath(path);
                else 
                    listener.removeSelectedPath(path);
        }
        // Children always recurse with updateLog true, whatever this call passed.
        if (updateChildren && children != null) {
            Enumeration child = children.elements();
            while (child.hasMoreElements()) {
                LogTreeNode node = (LogTreeNode) child.nextElement();
                node.setChecked(checked, true, notify, true);
            }
        }
        // Partial is recomputed only after the children are updated, so it reflects their new
        // state.
        if (children != null) {
            partial = false;
            Enumeration child = children.elements();
            while (child.hasMoreElements()) {
                LogTreeNode node = (LogTreeNode) child.nextElement();
                if (node.partial || node.checked != this.checked) {
                    partial = true;
                    break;
                }
            }
        }
        // Must run last, after this node's state is final, because parents compare against it.
        updateParentState(this);
    }

    /**
     * Updates the partial state of the specified node's parent by checking
     * the checked state of all of the parent's children.
     * <p>
     * The parent is partial when its own checked state or the state of one of
     * its children differs from the specified node's checked state, or when one
     * of its children is partial.
     * <p>
     * This method updates recursively its parents' partial status.
     * 
     * @param node the node whose parent is being updated
     */
    private static final void updateParentState(final LogTreeNode node)
    {
        LogTreeNode parentNode = (LogTreeNode) node.getParent();
        if (parentNode == null)
            return;

        final boolean SELECTION_STATE = node.checked;

        // The parent is partial if its own state differs from the node's. The loop below stops at
        // the first mismatching or partial child.
        parentNode.partial = (parentNode.checked != SELECTION_STATE);
        Enumeration child = parentNode.children.elements();
        while (child.hasMoreElements() && !parentNode.partial) {
            LogTreeNode node1 = (LogTreeNode) child.nextElement();
            if (node1.partial || node1.checked != SELECTION_STATE)
                parentNode.partial = true;
        }

        // Walks up to the root. The cost is depth times the number of siblings per level.
        updateParentState(parentNode);
    }

    /**
     * Returns true if this node is checked.
     * 
     * @return true if this node is checked, false otherwise
     */
    public final boolean isChecked()
    {
        return checked;
    }

    public final boolean isSelected()
    {
        return selected;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public final Object clone()
    {
        // Copies the name, maxLevel, count and checked state only. Children, entries, selection
        // and partial are not copied. With notify true, the listener fires for the clone's path.
        LogTreeNode clone = new LogTreeNode(((NodeData) getUserObject()).getName(), listener);
        ((NodeData) clone.getUserObject()).setMaxLevel(((NodeData) getUserObject()).getMaxLevel());
        ((NodeData) clone.getUserObject()).setCount(((NodeData) getUserObject()).getCount());
        clone.setChecked(this.checked, false, true, false);
        return clone;
    }
    
    public static final String getPathName(LogTreeNode node)
    {
        String pathName = "";
        final TreeNode[] PATH = node.getPath();
        // Starts at 1 to skip the root. For example, root > "com" > "app" gives "com.app".
        for (int i = 1; i < PATH.length; i++) {
            if (i != 1)
                // add separator between path elements
                pathName += ".";
            LogTreeNode pathNode = (LogTreeNode)PATH[i];
            pathName += ((NodeData)pathNode.getUserObject()).getName();
        }
        return pathName;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final void markDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Indicates whether this node is in a partial state. A node is in a partial
     * state when its checked state is different from at least one of its
     * children's checked state, or when one of its children is partial.
     * 
     * @return true a this node is in a partial state or false otherwise
     */
    public final boolean isPartial()
    {
        return partial;
    }

}
