package unnamed;

import com.tortaria.logmx.business.EncodingSettings;

/**
 * Base class of the elements shown in the workspace tree.
 */
public abstract class WorkspaceElement {

    /**
     * The source this element is bound to.
     */
    protected EncodingSettings source = null;

    /**
     * Everything needs to be cloneable.
     */
    @Override
    abstract public Object clone();

    /**
     * Text shown for the tree node. TreeNodeItem uses it for URL-link, bookmark and plain element
     * nodes.
     */
    abstract public String getLabel();

    /** Getter for property source.
     * @return Value of property source.
     *
     */
    public final EncodingSettings getSource() {
        return source;
    }

    /** Setter for property source.
     * @param path New value of property source.
     *
     */
    public final void setSource(EncodingSettings path) {
        // Any value is stored as given, including null.
        this.source = path;
    }
}
