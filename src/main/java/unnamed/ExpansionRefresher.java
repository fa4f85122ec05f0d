/*
 * Tree expansion listener for a SourceTree: on every expand or collapse it asks the tree's
 * controller to update its buttons, but only while the tree's reloading flag is set.
 */
package unnamed;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class ExpansionRefresher implements TreeExpansionListener {
    private SourceTree owner;

    ExpansionRefresher(SourceTree owner) {
        this.owner = owner;
    }

    public final void treeCollapsed(TreeExpansionEvent evt) {
        if (owner.reloading) {
            owner.controller.updateButtons();
        }
    }

    public final void treeExpanded(TreeExpansionEvent evt) {
        if (owner.reloading) {
            owner.controller.updateButtons();
        }
    }
}
