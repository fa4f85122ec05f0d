/*
 * Turns the path field's edit state on and repaints it when the task runs.
 */
package unnamed;

final class EnableRepaintTask
implements Runnable
{

    private PathTextField ptf;

    EnableRepaintTask(PathTextField pathtextfield)
    {
        ptf = pathtextfield;
    }

    public final void run()
    {
        ptf.active = true;
        ptf.repaint();
    }
}
