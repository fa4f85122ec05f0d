/*
 * Map from each key to the list of values put under it, in insertion order. put creates the list
 * on first use and keeps duplicate values. entries exposes the backing map's live entry set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiValueMap<K,V>
{
    private Map<K, List<V>> map = null;

    public MultiValueMap()
    {    	
    	List<V> test = new ArrayList<V>();    	
        map = new HashMap<K, List<V>>();
    } // Fine costruttore.

    public final void put(K key, V value)
    {
        List<V> a = map.get(key);
        if(a == null)
        {
            a = new ArrayList<V>();
            map.put(key, a);
        } // Fine controllo collezione.

        a.add(value);
    }

    public final Set<Map.Entry<K, List<V>>> entries()
    {
        return map.entrySet();
    }
}
