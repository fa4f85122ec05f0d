/*
 * Checkbox fixed at 15 by 15 pixels whose whole look is the on or off image for its selection
 * state. Both images are loaded once, when the class is first used.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

/**
 * Checkbox drawn with on/off slider images.
 */
public final class SliderCheckBox extends JCheckBox {

  /**
   * The same static Dimension is set at construction and returned by both size getters.
   */
  private static final Dimension size = new Dimension(15, 15);
  private static final Image checkedIcon = new ImageIcon(UiHelper.picPath("gfx_slider_check_on.png")).getImage();
  private static final Image uncheckedIcon = new ImageIcon(UiHelper.picPath("gfx_slider_check_off.png")).getImage();

  public SliderCheckBox() {
    super();
    setPreferredSize(size);
    setSize(size);
  }


  /**
   * Fills the background and draws the image matching the selection state.
   */
  @Override
  public final void paint(Graphics g) {
    // This replaces all inherited painting, so no text, border or focus mark appears. Filling the
    // background first clears the whole area before the image is drawn.
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    // The image is drawn one pixel below the top edge.
    g.drawImage(isSelected() ? checkedIcon : uncheckedIcon, 0, 1, null);
  }


  @Override
  public final Dimension getPreferredSize() {
    return size;
  }


  @Override
  public final Dimension getMinimumSize() {
    return size;
  }
}
