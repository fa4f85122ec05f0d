package com.tortaria.logmx.business;

import com.tortaria.logmx.mgr.ParserProvider;

import unnamed.ParserItem;

public final class IndexedEntry extends LogEntry {
    
    public int index = -1;
    
    /**
     * Copies every field from e and keeps the position separately. clone() preserves that index.
     */
    public IndexedEntry(LogEntry e, int i) 
    {
        super();
        index = i;
        e.copyInto(this);        
    }
    
    @Override
    public final Object clone()
    {
        return new IndexedEntry(this, index);
    }

    /**
     * The source (file, parser, manager) this entry came from, as the provider knows it.
     */
    public final ParserItem findEntry(ParserProvider provider)
    {
        return provider.findEntry(this);
    }

}
