package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List cell renderer for LabeledItem values. 
 */
public final class EntryCellRenderer extends JLabel implements ListCellRenderer {

	// normal font
	private static final Font plainFont = new JLabel().getFont();
	
	// font for marked items
	private static final Font boldBlueFont = 
		plainFont.deriveFont(Font.BOLD);
	
	/**
	 * Use label with set background.
	 */
	public EntryCellRenderer() {
		
		super();
		
		// set opaque, so background color works
		setOpaque(true);
	}


	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(
	 * javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		// set text from item
		if (value != null && value instanceof LabeledItem) {
		
			LabeledItem vent = (LabeledItem) value;
			
			setText(vent.text);

			// make marked items blue and bold
			if (vent.marked) {

				// Marked items stay blue even when selected; only the background follows
				// selection.
				setForeground(Color.BLUE);
				setFont(boldBlueFont);
			
			} else {

				setForeground(isSelected ? list.getSelectionForeground() :
					list.getForeground());
				setFont(plainFont);
			}
	
			// set background color of cell according to selection
			setBackground(isSelected ? list.getSelectionBackground() : 
				list.getBackground());
		}		
		return this;
	}
}
