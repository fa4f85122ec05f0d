/*
 * Runnable that makes the owner's window reload when it is run.
 */
package unnamed;

final class ReloadTask implements Runnable {
	private AppContext owner = null;

	ReloadTask(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.window.reload();
	}
}
