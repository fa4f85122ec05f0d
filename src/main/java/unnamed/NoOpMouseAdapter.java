/*
 * Mouse adapter whose enter and exit handlers do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter extends MouseAdapter {

  NoOpMouseAdapter(IconMenu owner) {
  }


  @Override
  public final void mouseEntered(MouseEvent e) {
  }


  @Override
  public final void mouseExited(MouseEvent e) {
  }
}
