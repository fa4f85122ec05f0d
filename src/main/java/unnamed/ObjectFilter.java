package unnamed;

/**
 * An operator of a filter: tells whether one value passes.
 */
public interface ObjectFilter
{
	boolean accept(Object objectToFilter);
}
