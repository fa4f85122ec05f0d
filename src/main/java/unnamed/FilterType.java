package unnamed;

/**
 * Kind of filter: emitter, thread or level, and the text, date and id kinds of a filter row.
 */
public enum FilterType
{
    EMITTER,
    
    THREAD,
    
    LEVEL,

    /** Kinds of the rows of the filter panel, by the field and operator chosen. */
    STRING,

    DATE,

    ID
};
