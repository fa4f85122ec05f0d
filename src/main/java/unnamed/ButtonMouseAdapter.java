/*
 * Drives an IconButton's look from mouse events: entering selects it, leaving resets it, and a
 * left press on an enabled button shows the pressed border and beige background and sets
 * restoreIconOnChange. A later left release selects the button again only if that flag was set and
 * the pointer is still within the button's bounds.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener used to select buttons.
 */
final class ButtonMouseAdapter extends MouseAdapter {

    /** Parent button. */
    private IconButton button;

    /**
     * Constructor.
     *
     * @param button Parent button.
     */
    ButtonMouseAdapter(IconButton button) {
        super();
        this.button = button;
    }

    public final void mouseEntered(MouseEvent e) {
        this.button.select();
    }

    public final void mouseExited(MouseEvent e) {
        this.button.reset();
    }

    public final void mousePressed(MouseEvent e) {
        if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
            return;
        }

        if (!this.button.isEnabled()) {
            return;
        }

        this.button.setBorder(IconButton.pressedBorder);
        this.button.setBackground(IconButton.beigeColor);
        this.button.restoreIconOnChange = true;
    }

    public final void mouseReleased(MouseEvent e) {
        if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
            return;
        }
        if (this.button.restoreIconOnChange) {

            // The flag is cleared before the bounds check, so a release outside the button still
            // ends the press; for example, x = -3 returns without calling select().
            this.button.restoreIconOnChange = false;
            if (e.getX() < 0 ||
                    e.getY() < 0 ||
                    e.getX() > this.button.getWidth() ||
                    e.getY() > this.button.getHeight()) {
                return;
            }
            this.button.select();
        }
    }
}
