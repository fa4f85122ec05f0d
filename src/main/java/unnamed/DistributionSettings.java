package unnamed;

/**
 * Settings of the entries distribution (statistics): the field entries are grouped by, and
 * whether emitters are grouped by their package. Stored as "GROUP,processPackage", such as
 * "LEVEL,false".
 */
public final class DistributionSettings
{
	public GroupMode groupMode = GroupMode.LEVEL;
	public boolean processPackage = false;

	/** Returns the settings the text stores, or the default ones if it is not valid. */
	public static DistributionSettings parse(String text)
	{
		DistributionSettings settings = defaultSettings();
		String[] parts = text.split(",");
		try {
			settings.groupMode = GroupMode.valueOf(parts[0].trim());
			settings.processPackage = parts.length > 1 && Boolean.parseBoolean(parts[1].trim());
		} catch (IllegalArgumentException e) {
			return defaultSettings();
		}
		return settings;
	}

	public static DistributionSettings defaultSettings()
	{
		return new DistributionSettings();
	}

	@Override
	public String toString()
	{
		return groupMode + "," + processPackage;
	}
}
