package unnamed;

/**
 * A component whose level thumb is dragged in a ColorIndicatorPanel.
 */
interface SliderParent
{
}
