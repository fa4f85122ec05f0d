package unnamed;

import javax.swing.JScrollPane;

/**
 * Read-only help text of the tags settings window, hidden until its title is clicked.
 */
@SuppressWarnings("serial")
final class TextViewerPane extends JScrollPane
{
    TextViewerPane(String text)
    {
        ScrollableTextArea area = new ScrollableTextArea(this, text);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        setViewportView(area);
        setVisible(false);
    }
}
