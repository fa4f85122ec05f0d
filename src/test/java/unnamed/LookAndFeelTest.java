/*
 * Swing checks run on the event thread through invokeAndWait, so an assertion that fails there
 * reaches the test as an InvocationTargetException and still fails it. The checks are these: the
 * look and feel installs and its delegates can be built; ActionMenuItem takes its text, icon and
 * mnemonic from its action and swaps to a hover icon while the mouse is over it; a toggle button
 * paints its text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.gui.lnf.ui.MXTreeUI;

/**
 * The look and feel installs, and menus built from ActionMenuItem work (needs a display: xvfb).
 */
class LookAndFeelTest {

    @Test
    void lookAndFeelInstalls() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            UiHelper.setLookAndFeel();
            assertSame(MxLookAndFeel.getInstance(), UIManager.getLookAndFeel());
            // A JTree created after the install gets the MXTreeUI delegate, so UIManager maps
            // trees to the look and feel's own class.
            assertTrue(new JTree().getUI() instanceof MXTreeUI);
            // every delegate the look and feel names can be created
            final JFrame frame = new JFrame();
            final JMenuBar bar = new JMenuBar();
            bar.add(new JMenu("Menu"));
            frame.setJMenuBar(bar);
            frame.getContentPane().add(new javax.swing.JButton("b"));
            frame.getContentPane().add(new javax.swing.JComboBox<String>());
            frame.getContentPane().add(new javax.swing.JScrollBar());
            frame.getContentPane().add(new javax.swing.JInternalFrame("f"));
            frame.pack();
            frame.dispose();
        });
    }

    @Test
    void menuItemRunsItsActionAndShowsHoverIcon() throws Exception {
        // Incremented on the event thread and read on the test thread after invokeAndWait returns;
        // the atomic keeps the count visible across the two.
        final AtomicInteger runs = new AtomicInteger();
        // Blank 16 by 16 images are enough because the icons are only compared by identity.
        final ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        final ImageIcon hoverIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        final AbstractAction action = new AbstractAction("Run it", icon) {
            @Override
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final JMenuBar bar = new JMenuBar();
            final JMenu menu = new JMenu("Tools");
            final ActionMenuItem item = new ActionMenuItem(action, KeyEvent.VK_R, hoverIcon);
            menu.add(item);
            bar.add(menu);
            frame.setJMenuBar(bar);
            frame.pack();
            // The item sits in a visible frame, as it would in use, before mouse events are sent
            // to it.
            frame.setVisible(true);

            assertEquals("Run it", item.getText());
            assertEquals(KeyEvent.VK_R, item.getMnemonic());
            assertSame(icon, item.getIcon());
            // Entering switches the item to the hover icon, and exiting puts the action's icon
            // back.
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_ENTERED, 0L, 0, 1, 1, 0, false));
            assertSame(hoverIcon, item.getIcon());
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_EXITED, 0L, 0, 1, 1, 0, false));
            assertSame(icon, item.getIcon());

            // doClick fires the action once; the count of 1 is checked after invokeAndWait
            // returns.
            item.doClick();
            frame.dispose();
        });
        assertEquals(1, runs.get());
    }

    /** A toggle button's picture depends on its text. */
    @Test
    void toggleButtonDrawsItsText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            UiHelper.setLookAndFeel();
            // Paints a button with text and one with empty text into 80 by 24 images and compares
            // every pixel; equal pictures would mean the text is not drawn.
            final int[][] pixels = new int[2][];
            final String[] texts = { "Text", "" };
            for (int i = 0; i < 2; i++) {
                final JToggleButton button = new JToggleButton(texts[i]);
                button.setSize(80, 24);
                final BufferedImage image = new BufferedImage(80, 24, BufferedImage.TYPE_INT_RGB);
                button.paint(image.getGraphics());
                pixels[i] = image.getRGB(0, 0, 80, 24, null, 0, 80);
            }
            assertFalse(Arrays.equals(pixels[0], pixels[1]));
        });
    }
}
