package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ordered set of LogURLParameter instances, keyed by parameter name.
 */
public class LogURL
{
	/**
	 * Set of parameters, keyed by their name, in insertion order.
	 */
	private LinkedHashMap<String, LogURLParameter> parameters = new LinkedHashMap<String, LogURLParameter>();

	/**
	 * Builds an empty LogURL instance.
	 */
	public LogURL()
	{
		// Empty
	}
	
	/**
	 * Adds a parameter into current LogURL, replacing any parameter with the same name.
	 * 
	 * @param parameter Parameter to add.
	 */
	public void addParameter(final LogURLParameter parameter)
	{
		// A parameter with an existing name replaces the old one and keeps its place in the order.
		this.parameters.put(parameter.getName(), parameter);
	}
	
	/**
	 * Access to a contained parameter by its name.
	 *
	 * @see LogURLParameter#getName()
	 * @param name Name of parameter to search.
	 * @return Found parameter, null if not found.
	 */
	public LogURLParameter getParameter(final String name)
	{
		// Null when no parameter has this name.
		final LogURLParameter searchedParameter = this.parameters.get(name);
		return searchedParameter;
	}
	
	/**
	 * Size of set of parameters.
	 * 
	 * @return Size of the collection of parameters.
	 */
	public int getSize()
	{
		return this.parameters.size();
	}
	
	/**
	 * Access to (a copy of) the entire list of parameters.
	 * This list is re-built upon each call.
	 * 
	 * @return Set of parameters (values) as an ArrayList.
	 */
	public List<LogURLParameter> getParameters()
	{
		// Changes to the returned list do not change this LogURL, but the parameters in it are the
		// same objects.
		return new ArrayList<LogURLParameter>(this.parameters.values());
	}
	
	/**
	 * Builds a LogURL instance identical to current one, with
	 * cloned parameters.
	 */
	@Override
	public Object clone()
	{
		final LogURL newClone = new LogURL();
		// Each parameter is cloned in order, so the copy keeps the same order and the same values.
		for (final LogURLParameter parameter : this.parameters.values())
		{
			final LogURLParameter parameterClone = (LogURLParameter) parameter.clone();
			newClone.addParameter(parameterClone);
		}
		return newClone;
	}
}
