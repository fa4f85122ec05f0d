package unnamed;

/**
 * Empty implementation of ConfigListener.
 */
final class NoOpConfigListener implements ConfigListener {

    /**
     * Constructor.
     *
     * @param panel Parent filter panel.
     */
    NoOpConfigListener(FilterPanel panel) {
    }
}
