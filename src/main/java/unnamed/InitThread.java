package unnamed;

/**
 * Background thread that creates a {@link Counter} for its owner.
 */
final class InitThread extends Thread
{
    private StartupListener owner;

    /**
     * Creates a named thread.
     *
     * @param owner  Owning listener.
     * @param threadName  Thread name.
     */
    InitThread(StartupListener owner, String threadName) {
        super(threadName);
        this.owner = owner;
    }

    public final void run() {
        // The Counter is built on this background thread, and this method keeps no reference to
        // it.
        new Counter(owner.window);
    }

}
