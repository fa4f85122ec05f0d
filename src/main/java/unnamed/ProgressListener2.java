package unnamed;

/**
 * What follows a long task: the progress dialog, or nothing in console mode.
 */
public interface ProgressListener2
{
}
