package unnamed;

import com.tortaria.logmx.business.LogLevel;

import javax.swing.tree.DefaultMutableTreeNode;

// Nodo dell'albero: un gruppo identificato da un indice oppure un elemento.
public final class LogTreeNode extends DefaultMutableTreeNode
{
    // La query a cui è associato il nodo.
    private LogLevel query                  = null;
    
    // Indica se il nodo è un gruppo o un elemento effettivo.
    private boolean isGroup                 = false;
    
    // L'indice associato al nodo.
    private int index                       = -1;

    // COSTRUTTORE.
    public LogTreeNode(LogLevel query)
    {
        // An element node has the index -1 and a possibly null query.
        super();
        this.query = query;
        this.isGroup = false;
    }
    
    /**
     * A group node has a null query and only an index.
     */
    public LogTreeNode(int index)
    {
        super();
        this.index = index;
        this.isGroup = true;
    }
    
    /**
     * @return the isGroup
     */
    public final boolean isGroupNode()
    {
        return isGroup;
    }

    /**
     * @return the index
     */
    public final int getIndex()
    {
        return index;
    }

    /**
     * @return the query
     */
    public final LogLevel getQuery()
    {
        return query;
    }

    @Override
    public final String toString()
    {
        // Example output: "true 3 null" for the group node with index 3.
        return this.isGroup + " " + index + " " + query;
    }
}
