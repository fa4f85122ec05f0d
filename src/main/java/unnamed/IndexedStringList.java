package unnamed;

import java.util.ArrayList;

// A list of string objects with an index and a name
public final class IndexedStringList extends ArrayList<String>
{
	/**
	 * The values -1 and null remain when the no-argument constructor is used.
	 */
	public int index = -1;
	public String label = null;

	// Constructor
	public IndexedStringList()
	{
	}

	// Constructor
	public IndexedStringList(int index, String label)
	{
		this.index = index;
		this.label = label;
	}
}
