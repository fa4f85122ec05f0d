package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener to increment the counter.
 */
final class CounterIncrementListener implements ActionListener {

	/**
	 * The associated counter.
	 */
	private Counter counter;
	
	/**
	 * Constructor.
	 * 
	 * @param counter counter to increment
	 */
	CounterIncrementListener(Counter counter) {
		this.counter = counter;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Implementation parts: increments the associated counter.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Reads the public value field and writes through setValue, so each action raises the
		// counter by exactly one.
		counter.setValue(counter.value + 1);
	}
}
