/*
 * Base for parser settings that keeps a name and a locale and requires subclasses to give a type
 * code, pattern, description and clone; describe() builds a one-line label from the name, type
 * code and pattern.
 */
package unnamed;

import java.util.Locale;

public abstract class ParserDefinition
{
    /** User-friendly name of this parser. */
    private String	name = null;
    protected Locale	locale = null;


    public final String getName()
    {
        return name;
    }


    public final void setName(String name)
    {
        this.name = name;
    }


    public Locale getLocale()
    {
        return locale;
    }


    public abstract int getParserType();
    public abstract String getPattern();
    public abstract String getDescription();


    /**
     * Name "Access" with type 2 and pattern "%d %m" gives: Access (using Log4j pattern "%d %m").
     * Unknown codes still return a label and also print a message to standard error.
     */
    public final String describe()
    {
        String type;
        if (getParserType() == 1)
            type = "using simple pattern";
        else if (getParserType() == 2)
            type = "using Log4j pattern";
        else if (getParserType() == 0)
            type = "using Java class";
        else
        {
            type = "unknown parser type";
            System.err.println("unknown parser type");
        }
        return name + " (" + type + " \"" + getPattern() + "\")";
    }


    public abstract Object clone();
}
