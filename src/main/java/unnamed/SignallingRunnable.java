package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the task, then counts the latch down, which frees a thread waiting on it even if it only
 * starts waiting later. If the task throws, the latch is not counted down.
 */
final class SignallingRunnable implements Runnable {
	private Runnable task = null;
	private CountDownLatch lock = null;

	SignallingRunnable(MainWindow owner, Runnable task, CountDownLatch lock) {
		this.task = task;
		this.lock = lock;
	}

	@Override
	public final void run() {
		task.run();
		if (lock != null) {
			lock.countDown();
		}
	}
}
