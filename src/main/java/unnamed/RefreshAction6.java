/*
 * Unnamed action that cancels the main window's current search when performed, through
 * MainWindow.cancelSearch.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction6 extends AbstractAction {
    private MainWindow app;

    RefreshAction6(MainWindow app) {
        super();

        this.app = app;
    }

    public final void actionPerformed(ActionEvent e) {
        app.cancelSearch();
    }
}
