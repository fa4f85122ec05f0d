package unnamed;

/**
 * Kind of filter, one per log field: emitter, thread or level.
 */
public enum FilterType
{
    EMITTER,
    
    THREAD,
    
    LEVEL
};
