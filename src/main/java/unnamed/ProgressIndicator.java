package unnamed;

import javax.swing.JProgressBar;

/**
 * Progress bar of the progress dialog: it moves back and forth while a task runs.
 */
final class ProgressIndicator extends JProgressBar
{
    final void setRunning(boolean running)
    {
        setIndeterminate(running);
    }
}
