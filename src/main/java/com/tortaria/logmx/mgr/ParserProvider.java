package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.IndexedEntry;

import java.util.List;

import unnamed.ParserItem;

/**
 * Provides ParserItem entries.
 *  
 */
public interface ParserProvider {
	
	/**
	 * Returns all ParserItem entries of this provider.
	 */
	List<ParserItem> getEntries();

	/**
	 * Retrieve ParserItem entry associated to the specified displayed entry.
	 * 
	 * @param displayedEntry Displayed entry
	 * @return Associated ParserItem entry
	 */
	ParserItem findEntry(IndexedEntry displayedEntry);

}
