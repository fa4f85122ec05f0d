package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Listener handling the expand/collapse status of the panel.
 */
final class PanelToggleListener extends MouseAdapter {

    /** Parent panel. */
    private ChartPanel panel;

    /**
     * Constructor.
     *
     * @param panel Parent panel.
     */
    PanelToggleListener(ChartPanel panel) {
        super();
        this.panel = panel;
    }

    /**
     * Sets the mouse-over flag and repaints the panel.
     *
     * @param e Mouse event.
     */
    public final void mouseEntered(MouseEvent e) {
        // The repaint shows the hover state at once.
        this.panel.mouseOver = true;
        this.panel.repaint();
    }

    /**
     * Clears the mouse-over flag and repaints the panel.
     *
     * @param e Mouse event.
     */
    public final void mouseExited(MouseEvent e) {
        this.panel.mouseOver = false;
        this.panel.repaint();
    }

    /**
     * Expands or collapses the parent panel.
     *
     * @param e Mouse event.
     */
    public final void mousePressed(MouseEvent e) {
        // Any mouse button toggles the panel, not only the left one.
        panel.expanded = !panel.expanded;

        panel.content.setVisible(panel.expanded);
        // Layout is queued with invokeLater, so it runs after this event has finished and the
        // content visibility has changed.
        SwingUtilities.invokeLater(panel.layoutTask);
    }

}
