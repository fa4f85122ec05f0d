/*
 * Parser definition standing for a group. Its pattern, description and label all return the same
 * string, and it also holds a list of child entries and an enabled flag. clone copies every child
 * before building the new group, so the copy and the original share no children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ParserGroup extends ParserDefinition
{
	
	private String name2 = null;

    /**
     * Field children
     */
    private List<ExportFlags> children = new ArrayList<ExportFlags>();

    private boolean enabled = false;

    /**
     * The children list is stored as given, not copied. The locale goes into the inherited field.
     */
    public ParserGroup(String str, List<ExportFlags> children, boolean enabled, Locale locale)
    {
        this.name2 = str;
        this.children = children;
        this.enabled = enabled;
        this.locale = locale;
    }
    
    @Override
    public final String getPattern()
    {
        return name2;
    }

    @Override
    public final String getDescription()
    {
        return name2;
    }

    @Override
    public final int getParserType()
    {
        return 2; // type groupe de parsers
    }

    public final String getLabel()
    {
        return name2;
    }

    /**
     * Method getChildren
     *
     * @return List
     */
    public final List<ExportFlags> getChildren()
    {
        return children;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }
    
    /**
     * Clone le groupe et chacun de ses fils.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object clone()
    {
        // Crée une liste vide
        List<ExportFlags> newList = new ArrayList<ExportFlags>(children.size());

        // Parcourt les fils et en clone chacun
        for (ExportFlags element : children) {
            // Each child is cloned, so editing the copy's children leaves this group's children
            // untouched.
            newList.add((ExportFlags)element.clone());
        }
        
        ParserGroup newGroup = new ParserGroup(this.name2, newList, this.enabled, this.locale);
        // The constructor takes no name, so the inherited name is copied across separately.
        newGroup.setName(this.getName());

        return newGroup;
    }
}
