package unnamed;

import javax.swing.SwingUtilities;

/**
 * Shows the progress dialog once the task has run for a short while, unless it is already over.
 */
final class ProgressMonitorThread extends Thread
{
    private ProgressDialog owner;

    ProgressMonitorThread(ProgressDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            try { sleep(300); }
            catch (final InterruptedException e) { return; }
            // A Thread is a Runnable: the second pass of run() happens on the event thread.
            SwingUtilities.invokeLater(this);
            return;
        }
        // On the event thread: the modal dialog blocks here until close() hides it.
        if (!owner.cancelled && owner.dialog != null)
            owner.dialog.setVisible(true);
    }
}
