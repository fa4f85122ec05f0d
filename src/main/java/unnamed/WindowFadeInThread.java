/*
 * Background thread that widens the tags dialog from startWidth by step, one size per event-thread
 * call with a 10 ms pause between calls. It then sets the width to 500 and shows the dialog's
 * content.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Widens the tags settings window step by step up to 500 pixels, then shows its content.
 */
final class WindowFadeInThread extends Thread
{
    private static final int FINAL_WIDTH = 500;

    private final Log4jTagsDialog dialog;
    private final int startWidth;
    private final int step;
    private final int height;

    WindowFadeInThread(Log4jTagsDialog dialog, String name, int startWidth, int step, int height)
    {
        super(name);
        this.dialog = dialog;
        this.startWidth = startWidth;
        this.step = step;
        this.height = height;
    }

    @Override
    public final void run()
    {
        try {
            int width = startWidth;
            // A step of zero or less skips the growth. The loop stops before exceeding 500, so
            // startWidth 100 and step 150 give 250, 400, then the final 500.
            while (step > 0 && width + step < FINAL_WIDTH) {
                width += step;
                final int w = width;
                // invokeAndWait makes this thread wait until the event thread has applied each
                // size.
                SwingUtilities.invokeAndWait(() -> dialog.setSize(w, height));
                Thread.sleep(10);
            }
            SwingUtilities.invokeAndWait(() -> {
                dialog.setSize(FINAL_WIDTH, height);
                dialog.contentPanel.setVisible(true);
                dialog.validate();
            });
        } catch (InterruptedException | InvocationTargetException e) {
            // The content is still made visible when the wait is interrupted or fails.
            dialog.contentPanel.setVisible(true);
        }
    }
}
