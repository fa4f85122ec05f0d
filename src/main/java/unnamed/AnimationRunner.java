package unnamed;

/**
 * Shows the frames of an AnimatedPngEmulator one after the other, until its thread is interrupted.
 */
final class AnimationRunner implements Runnable
{
    private AnimatedPngEmulator owner;

    AnimationRunner(AnimatedPngEmulator owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        while (!Thread.currentThread().isInterrupted())
        {
            owner.frameIndex = (owner.frameIndex + 1) % owner.frames.length;
            owner.label.setIcon(owner.frames[owner.frameIndex]);
            try { Thread.sleep(owner.frameDelay); }
            catch (final InterruptedException e) { return; }
        }
    }
}
