/*
 * Tracks the pointer over a path field to set the cursor and tooltip for its zones. The left 16 px
 * is a drag-and-drop handle, the right 22 px is the bookmark area, and the rest is for text.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HoverMotionListener3 extends MouseMotionAdapter
{

    private PathTextField ptf;

    HoverMotionListener3(PathTextField pathtextfield)
    {
        super();
        ptf = pathtextfield;
    }

    @Override
    public final void mouseMoved(MouseEvent mouseevent)
    {
        // With a field width of 300, x = 279 falls in the bookmark area and x = 278 does not.
        boolean flag = mouseevent.getX() > ptf.getWidth() - 22;
        if(mouseevent.getX() < 16)
        {
            ptf.setCursor(GuiUtils.boxHandCursor);
            ptf.setToolTipText("Drag'n'Drop file");
        }
        else if(flag)
        {
            ptf.setCursor(GuiUtils.defaultCursor);         
        }
        else
        {
            ptf.setCursor(GuiUtils.textCursor);
            ptf.setToolTipText(null);
        }
        // Hover state, tooltip and repaint change only when the pointer crosses into or out of the
        // bookmark area, not on every move.
        if(flag != ptf.bookmarkHovered)
        {
            ptf.bookmarkHovered = flag;
            if(ptf.bookmarkHovered)
            {
                ptf.setToolTipText(ptf.bookmarked ? "File is bookmarked" : "Bookmark file");
            }
            else
            {
                ptf.setToolTipText(null);
            }
            ptf.repaint();
        }
    }
}
