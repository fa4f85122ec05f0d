package com.tortaria.logmx.business;

/**
 * LineIndex holds position information of a line in a file.
 */
public final class LineIndex
{
    /** Absolute offset in file. */
    public long offset = 0;
    /** Line index. */
    public int index = 0;

    /** Line offsets. */
    public long[] lineOffsets = null;

    // -----------
    // Constructor
    // -----------
    public LineIndex()
    {
        // empty
    }

    public LineIndex(final long offset, final int index)
    {
        this.offset = offset;
        this.index = index;
    }

    // --------
    // Overriding a few useful Object functions (copy, toString, etc)
    // --------
    @Override
	public final String toString()
    {
        // Written as offset then index, for example "1024,0".
        return this.offset + "," + this.index;
    }

}
