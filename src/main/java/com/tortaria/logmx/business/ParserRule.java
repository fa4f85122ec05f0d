/*
 * Holds a named regular expression with a sample line and an enabled flag; the no-argument
 * constructor gives empty strings with enabled set to true.
 */
package com.tortaria.logmx.business;

/**
 * Parsing rule.
 * 
 */
public final class ParserRule {
 
    public String name = null;
    public String regex = null;
    public String example = null;
    public boolean enabled = true;

    public ParserRule()
    {
        this("", "", "");
    }
    
    private ParserRule(String name, String regex, String example)
    {
        this(name, regex, example, true);
    }

    public ParserRule(String name, String regex, String example, boolean enabled)
    {
        super();
        this.name = name;
        this.regex = regex;
        this.example = example;
        this.enabled = enabled;
    }

    /**
     * Writes 1 or 0 for enabled, followed by name, regex and example, separated by "/:/".
     */
    @Override
    public final String toString()
    {
        return (enabled ? "1" : "0") + "/:/" + name + "/:/" + regex + "/:/" + example;
    }

}
