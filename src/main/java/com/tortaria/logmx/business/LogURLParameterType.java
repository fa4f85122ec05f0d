package com.tortaria.logmx.business;

/**
 * Enumeration describing supported parameter types.
 */
public enum LogURLParameterType
{
	/** Simple String parameter. */
	STRING("string"),
	/** Simple Integer parameter. */
	INTEGER("integer"),
	/** Simple Boolean parameter. */
	BOOLEAN("boolean"),
	/** Host name or address. */
	HOST("string"),
	/** Authentication login information. */
	LOGIN("string"),
	/** Authentication password information. */
	PASSWORD("string"),
	/** Simple file-path. */
	FILEPATH("string");

	/**
	 * Several constants share the label "string", so toString does not tell them apart; name()
	 * does.
	 */
	private final String label;
	
	private LogURLParameterType(final String label)
	{
		this.label = label;
	}
	/**
	 * @return Type name.
	 */
	@Override
	public final String toString()
	{
		return this.label;
	}
}
