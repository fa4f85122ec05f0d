/*
 * Border for menu items and menus, with 2-pixel insets on every side. Its drawing depends on where
 * the component sits: a top-level menu gets an outline, an item placed directly in a menu bar gets
 * shaded edges, and any other item gets top and bottom lines. In each case the lines are drawn
 * only while the item is armed or selected, or, for a top-level menu, also when its delay is 1.
 * Because it implements UIResource, Swing treats it as a look-and-feel default.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class MenuItemBorder extends AbstractBorder implements UIResource {

  /**
   * The one-argument getBorderInsets returns this static instance itself, while the two-argument
   * form copies its values into the caller's object.
   */
  private static Insets margin = new Insets(2, 2, 2, 2);

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {

    JMenuItem b = (JMenuItem) c;
    ButtonModel model = b.getModel();

    // Drawing is shifted to the border's origin, so the coordinates below run from 0 to w - 1 and
    // from 0 to h - 1.
    g.translate(x, y);

    Object menu = null;
    if (c instanceof JMenu) {
      menu = c;
    }

    // Only a JMenu can be top-level. Any other item falls through to the menu-bar or plain cases.
    if (menu != null && ((JMenu) menu).isTopLevelMenu()) {
      if (model.isArmed() || model.isSelected()) {
        g.setColor(LogMxMetalTheme.primary1Color);
        // The height passed is h rather than h - 1, so the bottom edge lands at y = h, just below
        // the border area.
        g.drawRect(0, 0, w - 1, h);
      } else if (((JMenu) c).getDelay() == 1) {
        g.setColor(LogMxMetalTheme.primary1Color);
        g.drawRect(0, 0, w - 1, h - 1);
      } // end if

    } else if (c.getParent() instanceof JMenuBar) {
      if (model.isArmed() || model.isSelected()) {
        g.setColor(MetalLookAndFeel.getControlDarkShadow());

        g.drawLine(0, 0, w - 2, 0);
        g.drawLine(0, 0, 0, h - 1);
        g.drawLine(w - 2, 2, w - 2, h - 1);

        g.setColor(MetalLookAndFeel.getPrimaryControlHighlight());
        g.drawLine(w - 1, 1, w - 1, h - 1);

        g.setColor(MetalLookAndFeel.getMenuBackground());
        g.drawLine(w - 1, 0, w - 1, 0);
      } // end if

    } else {
      // Plain items are marked only when armed. A submenu is marked when armed or selected.
      if (model.isArmed() || (c instanceof JMenu && model.isSelected())) {
        g.setColor(LogMxMetalTheme.primary1Color);

        g.drawLine(0, 0, w - 1, 0);
        g.drawLine(0, h - 1, w - 1, h - 1);
      } // end if
    } // end if

    // Restores the Graphics origin for whatever paints after this border.
    g.translate(-x, -y);
  }


  @Override
  public Insets getBorderInsets(Component c) {
    return margin;
  }


  @Override
  public Insets getBorderInsets(Component c, Insets newMargin) {
    newMargin.top = margin.top;
    newMargin.left = margin.left;
    newMargin.bottom = margin.bottom;
    newMargin.right = margin.right;
    return newMargin;
  }
}
