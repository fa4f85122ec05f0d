package com.tortaria.logmx.business;

/**
 * The LogURLParameter class describes a named and typed parameter of a LogURL.
 */
public class LogURLParameter
{
	/**
	 * Never null and never changed; LogURL uses it as the key.
	 */
	private final String name;
	private Object value = null;
	private LogURLParameterType type = null;
	private Object defaultValue = null;
	private boolean optional = false;

	/**
	 * Builds a parameter with given name and type.
	 * 
	 * @param name Name of parameter to build. Mustn't be null.
	 * @param type Type of parameter value. Mustn't be null.
	 */
	public LogURLParameter(final String name, final LogURLParameterType type)
	{
		this(name, type, null);
	}
	
	/**
	 * Builds a parameter with given name, type and default value.
	 * 
	 * @param name Name of parameter to build. Mustn't be null.
	 * @param type Type of parameter value. Mustn't be null.
	 * @param defaultValue Default value of parameter. May be null.
	 */
	public LogURLParameter(final String name, final LogURLParameterType type, final Object defaultValue)
	{
		this(name, type, defaultValue, false);
	}
	
	/**
	 * Builds a parameter with given name, type and default value.
	 * 
	 * @param name Name of parameter to build. Mustn't be null.
	 * @param type Type of parameter value. Mustn't be null.
	 * @param defaultValue Default value of parameter. May be null.
	 * @param optional Whether parameter value is optional or required.
	 */
	public LogURLParameter(final String name, final LogURLParameterType type, final Object defaultValue, final boolean optional)
	{
		// Checked before anything is stored, so no instance exists with a null name or type.
		if (name == null || type == null)
		{
			throw new IllegalArgumentException("name and type can't be null");
		}
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
		this.optional = optional;
		// A default value that does not fit the type makes the constructor throw
		// IllegalArgumentException.
		if (defaultValue != null)
		{
			this.validate(defaultValue);
		}
	}

	/**
	 * Builds a parameter identical to current one (*AND* with value
	 * populated, if any).
	 */
	@Override
	public Object clone()
	{
		// The constructor checks the default value again.
		final LogURLParameter newClone = new LogURLParameter(this.name, this.type, this.defaultValue, this.optional);
		// Value is copied without being validated again
		newClone.value = this.value;
		return newClone;
	}
	
	/**
	 * Access to current parameter name.
	 * 
	 * @return Parameter name.
	 */
	public String getName()
	{
		return this.name;
	}
	/**
	 * Access to current parameter value.
	 * 
	 * @return Parameter value (might be null).
	 */
	public Object getValue()
	{
		return this.value;
	}
	/**
	 * Sets parameter value after checking it against parameter type.
	 * 
	 * @param value New value (may be null).
	 */
	public void setValue(final Object value)
	{
		// On an invalid value this throws before assigning, so the old value stays.
		this.validate(value);
		this.value = value;
	}

	/**
	 * Access to current parameter default value.
	 * 
	 * @return Parameter default value (might be null).
	 */
	public Object getDefaultValue()
	{
		return this.defaultValue;
	}
	/**
	 * Sets parameter default value after checking it against parameter type.
	 * 
	 * @param defaultValue New default value (may be null).
	 */
	public void setDefaultValue(final Object defaultValue)
	{
		// On an invalid value this throws before assigning, so the old default stays.
		this.validate(defaultValue);
		this.defaultValue = defaultValue;
	}

	/**
	 * Access to current parameter type.
	 * 
	 * @return Parameter type.
	 */
	public LogURLParameterType getType()
	{
		return this.type;
	}

	/**
	 * Whether current parameter is an optional one or required one.
	 * 
	 * @return True if parameter is optional, false if required. 
	 */
	public boolean isOptional()
	{
		return this.optional;
	}
	/**
	 * Whether current parameter is an optional one or required one.
	 * 
	 * @param optional True if parameter is optional, false if required. 
	 */
	public void setOptional(final boolean optional)
	{
		this.optional = optional;
	}

	/**
	 * Checks that given value matches parameter type.
	 * 
	 * @param inputValueToValidate value to test (null is accepted).
	 * 
	 * @throws IllegalArgumentException if value is invalid.
	 */
	private void validate(final Object inputValueToValidate) {
		// Null always passes, whatever the type.
		if (inputValueToValidate == null)
		{
			return;
		}
		// Boolean and integer types need those exact wrapper classes; a Long for an integer
		// parameter is rejected.
		if (this.type == LogURLParameterType.BOOLEAN)
		{
			if (! (inputValueToValidate instanceof Boolean))
			{
				throw new IllegalArgumentException("non-boolean value (" +
					 inputValueToValidate.getClass().getName() + ") specified for boolean parameter");				
			}
		}
		else if (this.type == LogURLParameterType.INTEGER)
		{
			if (! (inputValueToValidate instanceof Integer))
			{
				throw new IllegalArgumentException("non-integer value (" +
					 inputValueToValidate.getClass().getName() + ") specified for integer parameter");				
			}
		}
		else
		{
			// Assume that value is a string
			if (! (inputValueToValidate instanceof String))
			{
				// Every other type, including host, login, password and file path, needs a String.
				throw new IllegalArgumentException("non-string value (" +
					 inputValueToValidate.getClass().getName() + ") specified for string parameter");				
			}
		}
	}
}
