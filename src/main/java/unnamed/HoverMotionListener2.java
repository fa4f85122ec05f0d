package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion listener used to select buttons.
 */
final class HoverMotionListener2 extends MouseMotionAdapter {

    /** Parent button. */
    private IconButton button;

    /**
     * Constructor.
     *
     * @param button Parent button.
     */
    HoverMotionListener2(IconButton button) {
        super();
        this.button = button;
    }

    /**
     * Selects button.
     */
    public final void mouseMoved(MouseEvent e) {
        // Skips select() while the button is already selected, so repeated motion events don't
        // reselect it on every move.
        if (!this.button.selected) {
            this.button.select();
        }
    }
}
