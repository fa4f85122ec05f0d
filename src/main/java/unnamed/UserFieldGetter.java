/*
 * Reads one user-defined field, named at construction, from each log entry given; the lookup
 * result is returned as is, and any exception while reading yields null.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

// Getter for user-defined fields
final class UserFieldGetter implements ValueExtractor
{
	private String fieldName = null;

	// Constructor
	UserFieldGetter(EntryFilter filter, String name)
	{
		this.fieldName = name;
	}

	// Get field value
	@Override
	public final Object getValue(LogEntry e)
	{
		try
		{
			return e.getUserDefinedFields().get(fieldName);
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
