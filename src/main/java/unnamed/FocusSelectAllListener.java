/*
 * Selects the whole text of a path field each time it gains focus, so typing replaces the old
 * path.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusSelectAllListener extends FocusAdapter
{

    private PathTextField ptf;

    FocusSelectAllListener(PathTextField pathtextfield)
    {
        super();
        ptf = pathtextfield;
    }

    public final void focusGained(FocusEvent focusevent)
    {
        ptf.selectAll();
    }
}
