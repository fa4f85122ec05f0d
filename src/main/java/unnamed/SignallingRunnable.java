package unnamed;

/**
 * Runs the task, then wakes threads waiting on lock. If the task throws, no notification is sent.
 */
final class SignallingRunnable implements Runnable {
	private Runnable task = null;
	private Object lock = null;

	SignallingRunnable(MainWindow owner, Runnable task, Object lock) {
		this.task = task;
		this.lock = lock;
	}

	@Override
	public final void run() {
		task.run();
		if (lock != null) {
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}
}
