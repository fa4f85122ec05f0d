package com.tortaria.logmx.business;

/**
 * Parser configuration.
 * 
 */
public final class ParserConfig {
    
    public String name = "";
    public String separator = "";
    public int width = 25;
    public boolean multiline = false;
    public boolean trimmed = false;
    public String prefix = "";
    public String suffix = "";

    @Override
    public final String toString()
    {
        // Seven fields joined by "/:/" and closed by "<END>". An empty field leaves two separators
        // adjacent.
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("/:/");
        sb.append(separator);
        sb.append("/:/");
        sb.append(width);
        sb.append("/:/");
        sb.append(multiline);
        sb.append("/:/");
        sb.append(trimmed);
        sb.append("/:/");
        sb.append(prefix);
        sb.append("/:/");
        sb.append(suffix);
        sb.append("/:/");
        sb.append("<END>");
        return sb.toString();
    }
}
