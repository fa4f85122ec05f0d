/*
 * Adapts a ParserGroup to ParserDefinition: pattern and description are read from the group on
 * each call, while the locale is copied once.
 */
package unnamed;

/**
 * Definition of a simple-pattern parser, holding the group of fields it is made of.
 */
public final class ParserWrapper extends ParserDefinition
{
    private ParserGroup group = null;

    public ParserWrapper(ParserGroup group)
    {
        this.group = group;
        this.locale = group.getLocale();
    }

    public final ParserGroup unwrap()
    {
        return group;
    }

    public final ParserGroup getWrappedParser()
    {
        return group;
    }

    @Override
    public final int getParserType()
    {
        // 1 marks a simple pattern.
        return 1;
    }

    @Override
    public final String getPattern()
    {
        return group.getPattern();
    }

    @Override
    public final String getDescription()
    {
        return group.getDescription();
    }

    @Override
    public final Object clone()
    {
        // The group is cloned so the copy can be edited apart from this one; only the name is
        // carried over by hand.
        ParserWrapper copy = new ParserWrapper((ParserGroup) group.clone());
        copy.setName(getName());
        return copy;
    }
}
