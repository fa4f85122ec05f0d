/*
 * Shows animated icon frames on a label through a background thread that runs an AnimationRunner
 * built with this emulator, which reaches the label, frames, index and delay through the package
 * fields. The label shows the default icon from construction onward and again after stop. Only
 * start creates threads, and only when no earlier thread is still alive.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

public final class AnimatedPngEmulator {
	JLabel label = null;
	Icon[] frames = null;
	int frameIndex = -1;
	int frameDelay = -1;

	private Thread animator = null;
	private Icon defaultIcon = null;

	public AnimatedPngEmulator(JLabel label, Icon[] frames, int frameIndex, Icon defaultIcon, int frameDelay) {
		this.label = label;
		this.frames = frames;
		this.frameIndex = frameIndex;
		this.defaultIcon = defaultIcon;
		this.frameDelay = frameDelay;

		label.setIcon(this.defaultIcon);
	}

	/**
	 * Starts the animation, if it was not yet started.
	 */
	public final void start() {
		// A finished thread is replaced by a new one, so start works again once the previous
		// runner has ended.
		if (animator != null) {	//- Already running
			if (animator.isAlive())
				return;
		}

		final AnimationRunner runner = new AnimationRunner(this);
		animator = new Thread(runner, "AnimatedPNGEmulator");
		animator.start();
	}

	/**
	 * Stops the animation.
	 */
	public final void stop() {
		if (animator != null)
			animator.interrupt();
		// The default icon is set right after the interrupt, without waiting for the thread to
		// end.
		label.setIcon(defaultIcon);
	}
}
