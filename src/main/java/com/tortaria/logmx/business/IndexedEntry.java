package com.tortaria.logmx.business;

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

}
