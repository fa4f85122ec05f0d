/*
 * Button listener that hands each click to OptionsPanel.flushRecentFiles with the panel it was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Flushes the recent files list.
 */
final class FlushButtonListener implements ActionListener {

    private OptionsPanel panel;

    FlushButtonListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        OptionsPanel.flushRecentFiles(panel);
    }
}
