package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EditKeyListener extends KeyAdapter
{

    private PathTextField ptf;

    EditKeyListener(PathTextField pathtextfield)
    {
        super();
        ptf = pathtextfield;
    }

    @Override
    public final void keyPressed(KeyEvent keyevent)
    {
        // 10 is KeyEvent.VK_ENTER: runs the field's enter action and stops.
        if(keyevent.getKeyCode() == 10)
        {
            ptf.enterAction.loadTypedFile();
            return;
        }
        // 27 is VK_ESCAPE: restores the text from before editing, leaves edit mode and hands focus
        // to the entry table.
        if(keyevent.getKeyCode() == 27)
        {
            ptf.setText(ptf.originalText);
            ptf.active = false;
            ptf.repaint();
            ptf.mainWindow.getEntryTable().requestFocus();
        }
    }
}
