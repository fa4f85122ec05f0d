package unnamed;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cell renderer for the account list.
 */
@SuppressWarnings("serial")
public final class UserCellRenderer extends JLabel implements ListCellRenderer {

	/**
	 * The icon for the account list.
	 */
	private static ImageIcon userIcon =
		new ImageIcon(UiHelper.picPath("gfx_user.png"));

	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part (this renderer): return the component that
	 * renders a property.
	 */
	@Override
	public final Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Any other value, null included, gets the label back exactly as it was left by the
		// previous cell.
		if (value == null || !(value instanceof ServerAddress))
			return this;

		// Get the rendered address
		ServerAddress addr = (ServerAddress) value;
		
		// Set the properties of the label
		if (isSelected) {
			// One label instance renders every cell, so each property below is set on every call
			// to avoid carrying state over.
			this.setBackground(list.getSelectionBackground());
			this.setForeground(list.getSelectionForeground());
		} else {
			this.setBackground(list.getBackground());
			this.setForeground(list.getForeground());
		}
		this.setText(addr.toDisplayString());
		this.setEnabled(list.isEnabled());
		this.setOpaque(true);
		this.setIcon(userIcon);
		this.setFont(list.getFont());

		// Return the result
		return this;
	}
}
