/*
 * Holds the settings of one manager as public fields for other code to fill and read. It has no
 * behaviour of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ManagerConfig
{

    public String names[];
    public ParserConfig entries[][];
    public String label;
    public final Set<String> keys = new HashSet<String>(2);
    public String version;
    public String description;
    public ParserConfig extraEntries[][];
    public List<Object> extras;
    public boolean enabled;
    public boolean visible;
    public boolean editable;
    public Locale locale;

    public ManagerConfig()
    {
        names = null;
        label = null;
        version = null;
        description = null;
        // Two rows are allocated, but each row stays null until assigned.
        extraEntries = new ParserConfig[2][];
        extras = new ArrayList<Object>();
        enabled = false;
        visible = false;
        editable = false;
        // Every flag starts false and every string and the locale start null; only extraEntries,
        // extras and keys are created here.
        locale = null;
    }

}
