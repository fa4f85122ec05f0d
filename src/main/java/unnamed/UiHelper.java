package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Miscellaneous UI helpers.
 */
public abstract class UiHelper
{
    /**
     * Every default path below is built with the platform separator, so it reads "pics/" on
     * Unix-like systems and "pics\" on Windows.
     */
    private static char separatorChar = File.separatorChar;
    private static String picsPath = "pics"+separatorChar; // Default path for "pics" folder.
    private static String lnfPath = "pics"+separatorChar+"lnf"; // Default path for look'n'feel-related graphics.
    static {
        // Static initializers run in textual order, so this runs after the field above and leaves
        // lnfPath ending with a separator. lnfPicPath relies on that, just as picPath relies on
        // the trailing separator of picsPath.
        lnfPath += separatorChar;
    }
    /**
     * One toolkit is kept for all screen-size lookups.
     */
    private static Toolkit toolkit = Toolkit.getDefaultToolkit();

    /**
     * Installs the look'n'feel used by the program.
     */
    public static void setLookAndFeel() {
        // UIManager is only switched after getInstance and install both succeed. Any exception is
        // printed and reported as a warning with no parent window, and the program goes on.
        try {
            MxLookAndFeel mxLookAndFeel = MxLookAndFeel.getInstance();
            mxLookAndFeel.install();
            UIManager.setLookAndFeel(mxLookAndFeel);
        } catch (Exception exc) {
            exc.printStackTrace();
            Dialogs.showWarning("Error while setting look'n'feel/theme:\n"+exc.getMessage(), null);
        }
    }

    /**
     * Centers window on screen.
     *
     * @param window  Which window to center.
     */
    public static final void center(Window window) {
        final Dimension screenSize = toolkit.getScreenSize();
        final Dimension dlgSize = window.getSize();
        // Example: on a 1920x1080 screen an 800x600 window goes to (560, 240). A window larger
        // than the screen gets negative coordinates, which keepOnScreen clamps to 0.
        window.setLocation((screenSize.width-dlgSize.width) / 2, (screenSize.height-dlgSize.height) / 2);
        keepOnScreen(window, screenSize);
    }

    /**
     * Centers one window over another.
     * @param toBeCentered  Window to be centered.
     * @param centerOver  Window to be centered over.
     */
    public static final void centerOver(Window toBeCentered, Window centerOver) {
        final Dimension dlgSize = toBeCentered.getSize();
        // Example: a 400x300 dialog over a 1000x800 frame at (100, 50) goes to (400, 300). The
        // result may fall off screen, hence the clamp below.
        toBeCentered.setLocation(centerOver.getX()+(centerOver.getWidth()-dlgSize.width) / 2,
                                 centerOver.getY()+(centerOver.getHeight()-dlgSize.height) / 2);
        final Dimension screenSize = toolkit.getScreenSize();
        keepOnScreen(toBeCentered, screenSize);
    }

    /**
     * Clamps each axis on its own. The top-left corner never goes above or left of 0, and never
     * goes further right or down than 40 px from the screen edge. On a 1920-wide screen, x is
     * capped at 1880.
     */
    private static void keepOnScreen(Window window, Dimension screenSize) {
        if (window.getX() < 0) {
            window.setLocation(0, window.getY());
        } else if (window.getX() > screenSize.width-40) {
            window.setLocation(screenSize.width-40, window.getY());
        }
        if (window.getY() < 0) {
            window.setLocation(window.getX(), 0);
        } else if (window.getY() > screenSize.height-40) {
            window.setLocation(window.getX(), screenSize.height-40);
        }
    }

    /**
     * Calculates a path to a "pics" subfolder, for example:<br>"pics/gfx_icon.gif"
     *
     * @param subPath  The subfolder inside "pics" folder: for example, <i>"my_icon.png"</i>.
     */
    public static final String picPath(String subPath) {
        // Plain concatenation with no separator added, so picsPath must end with one. For example,
        // "pics/" + "a.png" gives "pics/a.png".
        return picsPath + subPath;
    }

    /**
     * Calculates a path to a "pics/lnf" subfolder, for example:<br>"pics/lnf/gfx_icon.gif"
     *
     * @param subPath  The subfolder inside "pics/lnf" folder: for example, <i>"my_icon.png"</i>.
     */
    public static final String lnfPicPath(String subPath) {
        return lnfPath + subPath;
    }

    /**
     * Creates an icon button based on a name provided.<br>
     * It adheres to the convention that its two images are "item_icon_" + [icon name] + ".png" plus "_hot".
     *
     * @param iconName Base icon name.
     */
    public static final IconButton itemIcon(String iconName) {
        // Example: "save" gives "pics/item_icon_save.png" and "pics/item_icon_save_hot.png" with
        // the default path.
        return new IconButton(picPath("item_icon_" + iconName + ".png"),
                              picPath("item_icon_" + iconName + "_hot.png"));
    }

    /**
     * Creates a toggle button based on a name provided.<br>
     * It adheres to the convention that its two images are "item_icon_" + [icon name] + ".png" plus "_hot".
     *
     * @param iconName Base icon name.
     */
    public static final FlatToggleButton hotItemIcon(String iconName) {
        return new FlatToggleButton(picPath("item_icon_" + iconName + ".png"),
                                    picPath("item_icon_" + iconName + "_hot.png"));
    }

    /**
     * Binds the action given to the <Esc> key on the root pane specified.
     */
    public static final void bindEscapeKey(JRootPane rootPane, AbstractAction action) {
        // The root pane's hash code keeps the action key distinct per root pane. Binding twice on
        // the same pane replaces the earlier action.
        final String cancelActionName = "cancelAction"+rootPane.hashCode();
        // WHEN_IN_FOCUSED_WINDOW fires Esc whichever component in the window has focus.
        final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelActionName);
        final ActionMap actionMap = rootPane.getActionMap();
        actionMap.put(cancelActionName, action);
    }

    /**
     * Sets up a grid bag layout with <code>components[rows][cols]</code> components.<br>
     * You can make just one column sized horizontally or specify <code>-1</code> to make them all scale with dialog.
     *
     * @param container  Where to set up grid bag layout.
     * @param components  Two-dimensional array with components; each row of the array will be laid out horizontally.
     * @param horizontalGrowColumn  Column that will be adjusted horizontally when layout size changes.<br>Set to <code>-1</code> to make them all scale.
     * @param template  GridBagConstraints template to be applied (if null a default one will be created).
     */
    public static final void gridLayout(JPanel container, Component[][] components, int horizontalGrowColumn,
                                        GridBagConstraints template) {
        final GridBagLayout gridbag = new GridBagLayout();
        // A passed template is changed in place: gridwidth, gridx, gridy and weightx are
        // overwritten. Other fields such as fill, insets and weighty carry over to every cell.
        GridBagConstraints c = template;
        container.setLayout(gridbag);
        if (c == null) {
            c = new GridBagConstraints();
            c.fill = GridBagConstraints.BOTH;
        }
        // GridBagLayout.setConstraints stores a copy, so one constraints object can be reused for
        // every cell.
        c.gridwidth = 1;
        for (int row=0; row < components.length; row++) {
            c.gridy = row;
            for (int i=0; i < components[row].length; i++) {
                c.gridx = i;
                // Only the grow column gets weightx 1.0, so it takes all extra width. With -1
                // every column gets 1.0 and extra width is shared evenly. Example: with grow
                // column 2 in a row of 4, columns 0, 1 and 3 keep their preferred widths.
                c.weightx = (horizontalGrowColumn == i || horizontalGrowColumn == -1)? 1.0f : 0.0f;
                gridbag.setConstraints(components[row][i], c);
                container.add(components[row][i]);
            }
        }
    }

    /**
     * Sets up a single row grid bag layout which will compact components to the left, except for the marked-for-growing component.<br>
     * You can make just one column sized horizontally or specify <code>-1</code> to make them all scale with dialog.
     *
     * @param container  Where to set up grid bag layout.
     * @param components  Components that will be added to the container; they will be laid out horizontally in a row.
     * @param horizontalGrowColumn  Column that will be adjusted horizontally when layout size changes.<br>Set to <code>-1</code> to make them all scale.
     * @param template Grid bag constraints (if null a default one will be created).
     */
    public static final void gridLayout(JPanel container, Component[] components, int horizontalGrowColumn,
                                        GridBagConstraints template) {
        // The single row is laid out as row 0 of a one-row grid.
        gridLayout(container, new Component[][] { components }, horizontalGrowColumn, template);
    }

    /**
     * Sets up a single row grid bag layout which will compact components to the left, except for the marked-for-growing component.<br>
     * You can make just one column sized horizontally or specify <code>-1</code> to make them all scale with dialog.
     *
     * @param container  Where to set up grid bag layout.
     * @param components  Components that will be added to the container; they will be laid out horizontally in a row.
     * @param horizontalGrowColumn  Column that will be adjusted horizontally when layout size changes.<br>Set to <code>-1</code> to make them all scale.
     */
    public static final void gridLayout(JPanel container, Component[] components, int horizontalGrowColumn) {
        // A null template gets fresh constraints with fill BOTH.
        gridLayout(container, new Component[][] { components }, horizontalGrowColumn, null);
    }

    /**
     * Sets a new path to the folder with item icons (default is "pics" folder).
     */
    public static final void setPicsPath(String picsPath) {
        // Used verbatim and must end with a separator. Paths computed before this call keep the
        // old folder.
        UiHelper.picsPath = picsPath;
    }

    /**
     * Sets a new path to the folder with look'n'feel-specific icons.
     */
    public static final void setLnfPath(String lnfPath) {
        // Used verbatim and must end with a separator, since lnfPicPath only concatenates.
        UiHelper.lnfPath = lnfPath;
    }

}
