package unnamed;

// Grouping options
public enum GroupMode
{
    /**
     * Declaration order fixes ordinal() and values(), so reordering changes both.
     */
    EMITTER,
    THREAD,
    LEVEL
}
