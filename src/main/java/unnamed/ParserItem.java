package unnamed;

import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

/**
 * One source of a merged view: its name, the parser that read it and the manager it came from.
 */
public final class ParserItem
{
    public String source = null;
    public LogFileParser parser = null;
    public LogFileManager manager = null;

    public ParserItem(String source)
    {
        this.source = source;
    }

    public ParserItem(String source, LogFileParser parser, LogFileManager manager)
    {
        this.source = source;
        this.parser = parser;
        this.manager = manager;
    }
}
