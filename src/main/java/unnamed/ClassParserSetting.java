package unnamed;

import java.util.Locale;

/**
 * Definition of a parser written as a Java class, named by its class name.
 */
public final class ClassParserSetting extends ParserDefinition
{
    private String className = null;

    public ClassParserSetting(String className, Locale locale)
    {
        this.className = className;
        this.locale = locale;
    }

    public final String getClassName()
    {
        return className;
    }

    @Override
    public final int getParserType()
    {
        // 0 marks a Java class parser.
        return 0;
    }

    @Override
    public final String getPattern()
    {
        return className;
    }

    @Override
    public final String getDescription()
    {
        return className;
    }

    @Override
    public final Object clone()
    {
        ClassParserSetting copy = new ClassParserSetting(className, locale);
        copy.setName(getName());
        return copy;
    }
}
