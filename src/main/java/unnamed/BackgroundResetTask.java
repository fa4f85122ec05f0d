package unnamed;

import java.util.TimerTask;

/**
 * Puts the normal background back on a number field once its validity color has been shown.
 */
final class BackgroundResetTask extends TimerTask
{
    private NumberField field;

    BackgroundResetTask(NumberField field, boolean valid)
    {
        this.field = field;
    }

    @Override
    public final void run()
    {
        field.setBackground(NumberField.normalBackground);
    }
}
