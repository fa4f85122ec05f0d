package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Logo column of the About dialog: the logo fades in and out; a click on it closes the dialog.
 */
final class LogoPanel extends JPanel
{
    /** Logo size, and its distance from the top. */
    private static final int LOGO_SIZE = 32;
    private static final int LOGO_TOP = 12;

    final AboutDialog dialog;
    private float transparency = 1.0f;

    LogoPanel(AboutDialog dialog)
    {
        this.dialog = dialog;
        addMouseListener(new CloseClickListener(this, dialog));
        addMouseMotionListener(new CloseHoverListener(this, dialog));
    }

    /**
     * @param alpha opacity of the logo, from 0 (invisible) to 1
     */
    final void setTransparency(float alpha)
    {
        transparency = Math.max(0f, Math.min(1f, alpha));
    }

    @Override
    protected final void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
        g2.drawImage(AboutDialog.LOGO_IMAGE, (getWidth() - LOGO_SIZE) / 2, LOGO_TOP, LOGO_SIZE, LOGO_SIZE, null);
        g2.dispose();
    }

    /**
     * @return true when (x, y) is over the logo, which closes the dialog
     */
    static boolean isOverCloseIcon(LogoPanel panel, int x, int y)
    {
        final int left = (panel.getWidth() - LOGO_SIZE) / 2;
        return x >= left && x < left + LOGO_SIZE && y >= LOGO_TOP && y < LOGO_TOP + LOGO_SIZE;
    }
}
