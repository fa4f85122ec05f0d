package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

// Manages a label that displays a path name and can be clicked by the user
final class PathLink extends JLabel
{
    String path = null;

    // Constructor
    PathLink(SftpBrowserPanel panel, String path)
    {
        super(path);
        setForeground(Color.BLUE);
        setCursor(GuiUtils.handCursor);
        setFont(panel.labelFont);
        setToolTipText("Go to directory \"" + path + "\"");
        // Every link registers the panel's shared mouse listener rather than its own.
        addMouseListener(panel.mouseListener);
    }
}
