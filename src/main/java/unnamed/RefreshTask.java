package unnamed;

/**
 * Task that reloads the current page of the help window.
 */
final class RefreshTask implements Runnable
{
    /** Owning help display. */
    private HelpDisplay owner;

    /**
     * Creates a refresh task.
     *
     * @param owner  Owning help display.
     */
    RefreshTask(HelpDisplay owner) {
        this.owner = owner;
    }

    public final void run() {
        // Reloads the page that is current when the task runs, not when it was created.
        owner.showPage(owner.currentUrl, true, true);
    }
}
