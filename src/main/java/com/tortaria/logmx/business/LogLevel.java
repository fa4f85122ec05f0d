/*
 * Holds a log level's name, numeric value and optional display color. Equality and hash code use
 * only name and value, so two levels differing only in color are equal and hash alike. clone
 * copies all three fields into a new instance that shares the same Color reference.
 */
package com.tortaria.logmx.business;

import java.awt.Color;

/**
 * LogLevel describes a log entry level.
 */
public final class LogLevel
{
    /** Level name */
    public String name = null;
    /** Level value */
    public int level = -1;
    /** Color of level */
    public Color color = null;

    // -----------
    // Constructor
    // -----------
    public LogLevel()
    {
        // empty
    }

    public LogLevel(final String name, final int level)
    {
        // The color is left null.
        this(name, level, null);
    }

    public LogLevel(final String name, final int level, final Color color)
    {
        this.name = name;
        this.level = level;
        this.color = color;
    }

    // --------------------------------------------------------------
    // Overriding a few useful Object functions (copy, toString, etc)
    // --------------------------------------------------------------
    @Override
    public final Object clone()
    {
        return new LogLevel(this.name, this.level, this.color);
    }

    @Override
	public final String toString()
    {
        return "[LogLevel name=\"" + this.name + "\" level=" + this.level + " color=" + this.color + "]";
    }

    @Override
	public final boolean equals(final Object other)
    {
        if (other instanceof LogLevel)
        {
            final LogLevel otherLevel = (LogLevel) other;
            // Color is not compared, which keeps equals consistent with hashCode.
            return otherLevel.name.equals(this.name) && otherLevel.level == this.level;
        }
        else
        {
            return false;
        }
    }

    @Override
	public final int hashCode()
    {
        // For name INFO and level 2 the hashed text is INFO=2, so equal levels always produce the
        // same hash.
        return (this.name + '=' + this.level).hashCode();
    }
}
