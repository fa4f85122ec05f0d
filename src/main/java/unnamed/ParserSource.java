package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of the class path tree: a class path entry (kind 0 folder, 3 archive, 4 missing),
 * a package (kind 1) or a class (kind 2, its value being the full class name).
 */
@SuppressWarnings("serial")
final class ParserSource extends DefaultMutableTreeNode
{
    private String name;
    private final int kind;
    private final String value;

    ParserSource(String name)
    {
        this(name, -1, null);
    }

    ParserSource(String name, int kind)
    {
        this(name, kind, null);
    }

    ParserSource(String name, int kind, String value)
    {
        super(name);
        this.name = name;
        this.kind = kind;
        this.value = value;
    }

    final String getName()
    {
        return name;
    }

    final void setName(String name)
    {
        this.name = name;
        setUserObject(name);
    }

    final int getKind()
    {
        return kind;
    }

    final String getValue()
    {
        return value;
    }
}
