/*
 * Callback contract for three on/off states: paused, locked and filtered.
 */
package unnamed;

public interface FlagListener {
	
	void setPaused(final boolean yes);
	
	void setLocked(final boolean yes);
	
	void setFiltered(final boolean yes);

}
