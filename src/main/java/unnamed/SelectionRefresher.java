/*
 * Tree selection listener that asks the SourceTree's controller to update its buttons on each
 * selection change, but only while the tree's reloading flag is set.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class SelectionRefresher implements TreeSelectionListener {
    private SourceTree owner;

    SelectionRefresher(SourceTree owner) {
        this.owner = owner;
    }

    public final void valueChanged(TreeSelectionEvent evt) {
        if (owner.reloading) {
            owner.controller.updateButtons();
        }
    }
}
