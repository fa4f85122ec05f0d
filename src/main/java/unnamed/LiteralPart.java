package unnamed;

import java.awt.Color;

/**
 * Box of literal text in the pattern editor.
 */
@SuppressWarnings("serial")
public final class LiteralPart extends DraggableBox {

	public LiteralPart() {
		this("");
	}

	public LiteralPart(String text) {
		super(DraggableBox.BLUE, DraggableBox.LIGHT_BLUE, new Color(45, 48, 219), DraggableBox.BLUE);
		setText(text);
	}
}
