package unnamed;

/**
 * Chart mode. Defines if chart displays activity or records distribution.
 */
public enum ChartMode {

    /**
     * Declaration order fixes ordinal() and values(), with DISTRIBUTION first.
     */
    DISTRIBUTION,

    ACTIVITY;

}
