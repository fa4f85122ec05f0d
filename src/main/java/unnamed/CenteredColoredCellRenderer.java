/*
 * Renders each table cell as a text pane whose whole text is centered in the default label font
 * and colored red or black. The row object, fetched through column -1, picks the color: a negative
 * type index gives red. One pane and one attribute set serve every cell, so each call rewrites the
 * text and attributes before returning the same component.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Renders a centered cell text, in red when the row's type index is negative.
 */
final class CenteredColoredCellRenderer extends JTextPane implements TableCellRenderer {

	private static final Font defaultFont = (new JLabel()).getFont();
	private final MutableAttributeSet attributes = new SimpleAttributeSet();

	public CenteredColoredCellRenderer() {
		super();
		StyleConstants.setAlignment(this.attributes, StyleConstants.ALIGN_CENTER);
		StyleConstants.setFontFamily(this.attributes, defaultFont.getFamily());
		StyleConstants.setFontSize(this.attributes, defaultFont.getSize());
	}

	@Override
	public synchronized final Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		// column -1 gives the row object itself
		ParserConfig parser = (ParserConfig)table.getValueAt(row, -1);
		// Text is set before styling so that the character attributes below cover its full new
		// length.
		setText((value == null) ? "" : value.toString());
		StyleConstants.setForeground(this.attributes, (parser.getTypeIndex() < 0) ? Color.RED : Color.BLACK);
		StyledDocument doc = getStyledDocument();
		doc.setParagraphAttributes(0, 0, this.attributes, true);
		doc.setCharacterAttributes(0, doc.getLength(), this.attributes, true);

		return this;
	}

}
