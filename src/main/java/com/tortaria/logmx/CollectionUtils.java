package com.tortaria.logmx;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Helpers for collections.
 */
public final class CollectionUtils
{
    private CollectionUtils()
    {
    }

    /**
     * Copies the remaining elements of an enumeration, such as a list model's, into a new list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(Enumeration<?> elements)
    {
        return (List<T>) Collections.list(elements);
    }
}
