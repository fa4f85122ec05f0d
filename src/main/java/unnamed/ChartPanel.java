package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Clickable title of a help text in the tags settings window: a click shows or hides the text.
 */
@SuppressWarnings("serial")
final class ChartPanel extends JComponent
{
    private final String title;
    /** Help text shown or hidden by a click. */
    final TextViewerPane content;
    /** Lays the window out again once the text is shown or hidden. */
    final Runnable layoutTask;
    boolean expanded = false;
    boolean mouseOver = false;

    ChartPanel(String title, TextViewerPane content, ParserFlagListener layoutTask)
    {
        this.title = title;
        this.content = content;
        this.layoutTask = layoutTask;
        setCursor(GuiUtils.handCursor);
        addMouseListener(new PanelToggleListener(this));
    }

    @Override
    public Dimension getPreferredSize()
    {
        return new Dimension(100, 22);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Image icon = expanded ? Log4jTagsDialog.collapseIcon : Log4jTagsDialog.expandIcon;
        g.drawImage(icon, 4, (getHeight() - 16) / 2, 16, 16, this);
        g.setFont(Log4jTagsDialog.boldFont);
        g.setColor(mouseOver ? GuiUtils.accentColor : Color.BLACK);
        g.drawString(title, 24, getHeight() / 2 + g.getFontMetrics().getAscent() / 2 - 1);
    }
}
