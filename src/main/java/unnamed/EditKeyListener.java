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
        // Enter runs the field's enter action and stops.
        if(keyevent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            ptf.enterAction.loadTypedFile();
            return;
        }
        // Escape restores the text from before editing, leaves edit mode and hands focus to the
        // entry table.
        if(keyevent.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            ptf.setText(ptf.originalText);
            ptf.active = false;
            ptf.repaint();
            ptf.mainWindow.getEntryTable().requestFocus();
        }
    }
}
