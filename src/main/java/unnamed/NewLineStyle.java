/*
 * A draggable box labelled NewLine, built from the green palette plus one custom green.
 */
package unnamed;

import java.awt.Color;

/**
 * Green box labelled "NewLine".
 *
 */
public final class NewLineStyle extends DraggableBox {

	public NewLineStyle() {
		super(
				DraggableBox.GREEN,
				DraggableBox.LIGHT_GREEN,
				new Color(61, 219, 45),
				DraggableBox.GREEN);
		this.setText("NewLine");
	}

}
