package com.tortaria.logmx.business;

import java.util.HashSet;
import java.util.Set;

import com.tortaria.logmx.AppConfig;

import unnamed.FileContext;
import unnamed.MainWindow;

/**
 * The sources (classes or packages) of one tab whose node is unchecked in the log tree. Each
 * node reports its own change, children included, so a source is hidden exactly when its own
 * node is; with classes not shown, the node of a source is its package.
 */
public final class EntryStats implements LogTreeListener
{
    private final Set<String> hiddenPaths = new HashSet<String>();

    public EntryStats(MainWindow window, FileContext tab)
    {
    }

    public final synchronized void addPath(String path)
    {
        hiddenPaths.remove(path);
    }

    public final synchronized void removePath(String path)
    {
        hiddenPaths.remove(path);
    }

    public final synchronized void addSelectedPath(String path)
    {
        hiddenPaths.add(path);
    }

    public final synchronized void removeSelectedPath(String path)
    {
        hiddenPaths.add(path);
    }

    /** Shows every source again. */
    public final synchronized void reset()
    {
        hiddenPaths.clear();
    }

    /** Tells whether entries from this source pass the log tree. */
    public final synchronized boolean isSourceEnabled(String source)
    {
        if (source == null || hiddenPaths.isEmpty())
            return true;
        if (hiddenPaths.contains(source))
            return false;
        int dot = source.lastIndexOf('.');
        return AppConfig.showClasses || dot < 0 || !hiddenPaths.contains(source.substring(0, dot));
    }

    /** Tells whether the tree node holding this source is checked. */
    public final boolean isPackageVisible(String source)
    {
        return isSourceEnabled(source);
    }
}
