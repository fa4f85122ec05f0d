package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Maintains a list of entries, and provides a set for checks on entry IDs.
 */
public final class EntryHistory
{
    /** Entries in history. */
    private List<LogEntry> entries = new ArrayList<LogEntry>();
    /** Entry IDs within history. */
    private Set<Integer> keys = new HashSet<Integer>();
    /** Current history pos; -1 means no navigation yet. */
    private int position = -1;

    /**
     * Toggles a set of entries in the history: entries not yet present are added, the others are removed.
     *
     * @param entries  Entries to toggle.
     */
    public final void addAll(List<LogEntry> entries) {
        // Toggle by ID. For example, with IDs {1, 2} in history, passing IDs 2 and 3 leaves {1,
        // 3}.
        for (LogEntry entry : entries) {
            final Integer key = entry.getId();
            if (!this.keys.contains(key)) {
                add(entry);
            } else {
                remove(entry);
            }
        }
    }

    /**
     * Adds an entry into history.
     *
     * @param entry  Entry added
     */
    public final void add(LogEntry entry) {
        // No duplicate check here. Adding the same ID twice lists it twice but stores one key.
        this.entries.add(entry);
        this.keys.add(entry.getId());
    }

    /**
     * Removes an entry from history.
     *
     * @param entry  Entry to be removed.
     */
    public final void remove(LogEntry entry) {
        // keys decides membership, so an entry whose ID is absent is ignored even if an equal
        // entry is listed.
        final boolean removed = this.keys.remove(entry.getId());
        if (!removed) {
            return;
        }
        final int pos = this.entries.indexOf(entry);
        if (pos == -1) {
            return;
        }
        this.entries.remove(pos);
        if (pos <= this.position && this.position >= 0) { // Keep the position on the same entry
            this.position--;
        }
        return;
    }

    public final boolean hasEntries() {
        return !this.entries.isEmpty();
    }

    public final boolean canNavigate() {
        return !this.entries.isEmpty();
    }

    /**
     * Return whether this history contains a certain ID's entry.
     *
     * @param entry  Entry to check (well, at least its ID)
     * @return  <code>true</code> if this history contains this entry's ID, <code>false</code> if otherwise.
     */
    public final boolean contains(LogEntry entry) {
        return this.keys.contains(entry.getId());
    }

    public final LogEntry previous() {
        if (!hasEntries()) {
            return null;
        }
        // The first previous() goes to the first entry, not the last.
        if (this.position == -1) { // no position yet
            this.position = 0;
        } else if (this.position == 0) { // at the start: wrap around
            // Wrapping is reported before jumping to the last entry.
            LogViewController.notifyWrap(false);
            this.position = this.entries.size() - 1; // move back to the end
        } else {
            this.position--;
        }
        return this.entries.get(this.position);
    }

    public final LogEntry next() {
        if (!canNavigate()) {
            return null;
        }
        // Example: with 3 entries at position 2, next() reports the wrap and returns entry 0. From
        // -1 it returns entry 0 without a wrap.
        if (this.position == this.entries.size() - 1) { // at the end: wrap around
            LogViewController.notifyWrap(true);
            this.position = 0;
        } else {
            this.position++;
        }
        return this.entries.get(this.position);
    }

    /**
     * Clears history entries.
     */
    public final void clear() {
        this.entries.clear();
        this.keys.clear();
        this.position = -1;
    }

    public final List<LogEntry> getEntries() {
        // Returns the live list, not a copy. Changes made through it bypass the ID set.
        return this.entries;
    }
    
}
