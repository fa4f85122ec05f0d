package com.tortaria.logmx.business;

/**
 * Told when a node of the log tree is checked (addPath, removePath) or unchecked
 * (addSelectedPath, removeSelectedPath). The path is the node's dotted name, such as "com.app".
 */
public interface LogTreeListener
{
    void addPath(String path);

    void removePath(String path);

    void addSelectedPath(String path);

    void removeSelectedPath(String path);
}
