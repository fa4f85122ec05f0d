/*
 * Renders every cell of a parser table from the row's ParserDescriptor: column 1 shows an icon and
 * tooltip for the parser type, column 2 a status icon, columns 3 and 4 the parser's name and
 * pattern. The one label instance is reused for every cell, so each call resets text and tooltip
 * and sets colours and alignment before filling in content.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer for a parser cell.
 */
public final class ParserCellRenderer extends TranslucentLabel implements TableCellRenderer
{
    public ParserCellRenderer ()
    {
        // Starts fully opaque; setOpaque makes the label paint the selection or white background.
        super(1.0f);
        setOpaque(true);
    }


    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        // Column -1 is expected to give the row's ParserDescriptor rather than a cell value.
        ParserDescriptor	descriptor = (ParserDescriptor) table.getValueAt(row, -1);

        // set colors
        setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
        // Disabled parsers are drawn in light grey whether selected or not.
        setForeground(descriptor.isEnabled() ? table.getForeground() : Color.LIGHT_GRAY);

        // The icon columns 0 to 2 are centred; the text columns are left-aligned.
        setHorizontalAlignment(column <= 2 ? JLabel.CENTER : JLabel.LEFT);

        // text and icon
        setText("");
        // Cleared for every cell, so only the type column can end up with a tooltip.
        setToolTipText(null);
        if (column == 0)
            setIcon(null);
        else if (column == 1)
        {
            // Codes 1, 2 and 0 are the same ones ParserDefinition.describe uses.
            int	type = descriptor.parser.getParserType();
            if (type == 1)
            {
                setIcon(ChangeCallback.simpleIcon);
                setToolTipText("Simple parser (format description)");
            }
            else if (type == 2)
            {
                setIcon(ChangeCallback.log4jIcon);
                setToolTipText("Log4j pattern parser");
            }
            else if (type == 0)
            {
                setIcon(ChangeCallback.javaIcon);
                setToolTipText("Java class parser");
            }

            // Disabled parsers' icons are drawn at 40% opacity.
            setTransparency(descriptor.isEnabled() ? 1.0f : 0.4f);
        }
        else if (column == 2)
        {
            // A Java class parser whose log file parser is null shows the warning icon when its
            // selected flag is set and the error icon otherwise; every other row shows the ok
            // icon.
            if ((descriptor.parser instanceof ClassParserSetting) &&
                (descriptor.logFileParser == null))
            {
                if (descriptor.selected)
                    setIcon(OptionsDialog.warningIcon);
                else
                    setIcon(OptionsDialog.errorIcon);
            }
            else
                setIcon(OptionsDialog.okIcon);

            setTransparency(descriptor.isEnabled() ? 1.0f : 0.4f);
        }
        else if (column == 3)
        {
            setText(descriptor.getParser().getName());
            setIcon(null);
        }
        else if (column == 4)
        {
            setText(descriptor.getParser().getPattern());
            setIcon(null);
        }

        return this;
    }
}
