/*
 * List renderer that draws a LogLevel as its right-aligned name followed by a small box filled
 * with the level's color. One panel is reused for every row, so each call overwrites the colors,
 * text and font from the list's current state.
 */
package unnamed;

import com.tortaria.logmx.business.LogLevel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Renders a level as its name followed by a swatch of its color.
 */
final class NamedColorListCellRenderer extends JPanel implements ListCellRenderer {

	private JLabel nameLabel = new JLabel();
	/**
	 * The blank text sets the swatch width, and the label is made opaque so that its background
	 * color shows.
	 */
	private JLabel colorSwatch = new JLabel("       ");


	public NamedColorListCellRenderer() {
		super();
		this.setLayout(new BorderLayout(2, 2));
		this.add(this.nameLabel, BorderLayout.CENTER);
		this.add(this.colorSwatch, BorderLayout.EAST);
		this.nameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.colorSwatch.setOpaque(true);
		this.colorSwatch.setBorder(
				BorderFactory.createLineBorder(LogMxMetalTheme.secondary1Color, 1));
		this.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}
	
	@Override
	public final Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		// Any other value returns the panel still showing the previous row's content.
		if ((value != null) && (value instanceof LogLevel)) {
			LogLevel level = (LogLevel)value;
			// Selection colors are copied from the list so that the selected row matches the other
			// list rows.
			if (isSelected) {
				this.setBackground(list.getSelectionBackground());
				this.setForeground(list.getSelectionForeground());
				this.nameLabel.setBackground(list.getSelectionBackground());
			} else {
				this.setBackground(list.getBackground());
				this.setForeground(list.getForeground());
				this.nameLabel.setBackground(list.getBackground());
			}

			this.nameLabel.setText(level.name + ": ");
			this.colorSwatch.setBackground(level.color);
			this.setEnabled(list.isEnabled());
			this.setOpaque(true);
			this.setFont(list.getFont());
		}

		return this;
	}

}
