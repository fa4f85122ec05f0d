package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Switches a label's icon while the mouse is over it and runs a task when the label is clicked.
 */
final class HoverLabelAdapter extends MouseAdapter
{
    private JLabel label;
    private Runnable task;
    private ImageIcon enteredIcon;
    private ImageIcon exitedIcon;

    HoverLabelAdapter(JLabel label, Runnable task, ImageIcon enteredIcon, ImageIcon exitedIcon)
    {
        this.label = label;
        this.task = task;
        this.enteredIcon = enteredIcon;
        this.exitedIcon = exitedIcon;
    }

    @Override
    public final void mouseEntered(MouseEvent e)
    {
        label.setIcon(enteredIcon);
    }

    @Override
    public final void mouseExited(MouseEvent e)
    {
        label.setIcon(exitedIcon);
    }

    @Override
    public final void mouseClicked(MouseEvent e)
    {
        task.run();
    }
}
