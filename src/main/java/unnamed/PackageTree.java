/*
 * Swing tree that builds a package hierarchy of ParserSource nodes from dotted names, under one
 * static root shared by every instance. Callers add top-level nodes with createNode and feed
 * dotted names through addPackagePath, which descends into or creates one package node (kind 1)
 * per segment and then appends a leaf (kind 2). compactTree can then merge chains of single
 * package children, reload2 makes the view pick up changes, and clearNodes empties the shared
 * root. The constructor hides the root, sets angled lines, the cell renderer, a double-click
 * listener and a discontiguous selection model with a collecting listener.
 */
package unnamed;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

public final class PackageTree extends JTree {
	   /**
	    * Static, so every PackageTree shows the same node set; createNode and clearNodes change
	    * all of them at once.
	    */
	   private static final ParserSource rootNode = new ParserSource("<root>");
	    private PackageCellRenderer renderer = null;
	    FieldListener owner = null;

	    public PackageTree(FieldListener owner) {
	        super(rootNode);

	        this.owner = owner;
	        this.renderer = new PackageCellRenderer();

	        setRootVisible(false);
	        setShowsRootHandles(true);
	        setCellRenderer(renderer);
	        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	        putClientProperty("JTree.lineStyle", "Angled");

	        addMouseListener(new TreeDoubleClickAdapter(this));

	        DefaultTreeSelectionModel utsm = new DefaultTreeSelectionModel();
	        
	        utsm.setSelectionMode(DefaultTreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	        setSelectionModel(utsm);

	        // The collector listener is given the replacement selection model installed just
	        // above, not the one configured earlier.
	        addTreeSelectionListener(new TreeSelectionCollector(this, utsm));
	    }

	    /**
	     * Nodes are changed directly without model events, so this reload is what makes a
	     * displayed tree show the new structure.
	     */
	    public final void reload2() {
	        ((DefaultTreeModel)getModel()).reload();
	    }

	    /**
	     * Starts at each child of the root; those top-level nodes themselves are never merged,
	     * only their descendants.
	     */
	    public final void compactTree() {
	        for (int i = 0; i < rootNode.getChildCount(); i++) {
	            compactNode((ParserSource)rootNode.getChildAt(i));
	        }
	    }

	    // Merges a package node having a single package child into one "parent.child" node
	    private void compactNode(ParserSource node) {
	        // Only a node with exactly one child that is not directly under the root qualifies for
	        // merging.
	        if (node.getChildCount() == 1 && node.getParent() != rootNode) {
	            int i = node.getParent().getIndex(node);

	            ParserSource child = (ParserSource)node.getChildAt(0);

	            // Merges only when the single child is a package; a lone leaf stays where it is.
	            // Example: lib > org > app > Foo gives lib > org.app > Foo, since org's only child
	            // app is a package and Foo is a leaf.
	            if (child.getKind() == 1) {
	                child.setName(node.getName() + '.' + child.getName());
	                ((ParserSource)node.getParent()).insert(child, i);
	                node.removeFromParent();
	                // Continuing with the merged node lets the loop below walk its children
	                // instead of the removed node's.
	                node = child;

	                compactNode(child);
	            }
	        }

	        for (int j = 0; j < node.getChildCount(); j++) {
	            compactNode((ParserSource)node.getChildAt(j));
	        }
	    }

	    /**
	     * Removes index 0 until the root has no children, which clears the tree for every
	     * instance.
	     */
	    public static void clearNodes() {
	        while (rootNode.getChildCount() != 0) {
	            ((DefaultMutableTreeNode)rootNode.getChildAt(0)).removeFromParent();
	        }
	    }

	    /**
	     * Splits at the last dot: "a.b.C" walks or creates packages a and b under pkgNode and adds
	     * leaf C carrying the full string; a name with no dot becomes a leaf directly under
	     * pkgNode.
	     */
	    public final void addPackagePath(String str, ParserSource pkgNode) {
	        int offset = str.lastIndexOf('.');

	        if (offset != -1) {
	            String pkgName = str.substring(0, offset);
	            insertPath(str.substring(offset + 1), pkgName.split("\\."), 0, pkgNode, str);
	        } else {
	            pkgNode.add(new ParserSource(str, 2, str));
	        }
	    }

	    /**
	     * Handles one package segment per call, reusing a package child (kind 1) of the same name or creating one,
	     * and adds the leaf after the last segment.
	     */
	    private void insertPath(String key, String[] pfxs, int idx, ParserSource parent, String pfx) {
	        String val = pfxs[idx];
	        ParserSource node = parent;

	        int i = 0;
	        ParserSource child = null;

	        // Looks for an existing package child with the same name; leaves with that name are
	        // not reused.
	        for (; i < node.getChildCount(); i++) {
	            child = (ParserSource)node.getChildAt(i);

	            if (val.equals(child.getName()) && child.getKind() == 1) {
	                break;
	            }
	        }

	        // Not found: create the package node in name order, before the leaf nodes
	        if (i == node.getChildCount()) {
	            child = new ParserSource(val, 1);
	            i = node.getChildCount();

	            if (i == 0) {
	                node.add(child);
	            } else {
	                int j = 0;

	                for (; j < i; j++) {
	                    ParserSource child2 = (ParserSource)node.getChildAt(j);

	                    // Stops at the first child that sorts after the name ignoring case, or at
	                    // the first leaf. Example: children alpha, gamma, Foo(leaf) and name beta
	                    // gives index 1, so packages stay sorted and ahead of leaves.
	                    if (child2.toString().compareToIgnoreCase(val) > 0 || child2.getKind() == 2) {
	                        break;
	                    }
	                }

	                node.insert(child, j);
	            }
	        }

	        node = child;

	        // After the last package segment the leaf is appended at the end, so leaves keep
	        // insertion order rather than being sorted.
	        if (idx == pfxs.length - 1) {
	            node.add(new ParserSource(key, 2, pfx));
	        } else {
	            insertPath(key, pfxs, idx + 1, node, pfx);
	        }
	    }

	    /**
	     * Adds straight to the shared root without notifying the model; a displayed tree needs
	     * reload2 to show it.
	     */
	    public static ParserSource createNode(String name, int kind) {
	        ParserSource node = new ParserSource(name, kind);
	        rootNode.add(node);

	        return node;
	    }

	    public final FieldListener getOwner() {
	        return owner;
	    }
}
