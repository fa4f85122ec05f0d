/*
 * Orders Map.Entry objects by the string form of their keys, with null keys placed after non-null
 * ones.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

// Map keys comparator
final class EntryKeyComparator implements Comparator
{
	// Compare two keys
	@Override
	public final int compare(Object o1, Object o2)
	{
		Map.Entry e1 = (Map.Entry)o1;
		Map.Entry e2 = (Map.Entry)o2;
		Object k1 = e1.getKey();
		Object k2 = e2.getKey();
		
		if(k1 == null && k2 != null) return 1;
		if(k1 != null && k2 == null) return -1;
		if(k1 == null && k2 == null) return 1;

		// Compares toString results, so Integer keys 10 and 9 order as "10" before "9".
		return k1.toString().compareTo(k2.toString());
	}
}
