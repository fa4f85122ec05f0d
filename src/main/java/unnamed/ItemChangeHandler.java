package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Items state listener class
 */
final class ItemChangeHandler implements ItemListener {
	private ConfigDialog owner;

	ItemChangeHandler(final ConfigDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(final ItemEvent event) {
		// enable or disable the dependent component
		if (event.getSource() == owner.toggleCheck) {
			// The logic is inverted: checking toggleCheck disables toggledComponent.
			owner.toggledComponent.setEnabled(!owner.toggleCheck.isSelected());
		}

		// update dialog state
		owner.updateState();
		// The state update and view refresh run for every item change, not only for toggleCheck.
		owner.view.refresh();
	}
}
