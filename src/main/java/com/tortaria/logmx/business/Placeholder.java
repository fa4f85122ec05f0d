package com.tortaria.logmx.business;

/**
 * Holds no state. equals() returns false for null and for non-Placeholder arguments.
 */
public final class Placeholder
{
    /**
     * Compares null strings, so this throws a NullPointerException whenever
     * the argument is a Placeholder.
     */
    @Override
    public final boolean equals(Object o)
    {
        boolean equal = false;
        if (o != null && o instanceof Placeholder) {
            String cmp1 = null;
            String cmp2 = null;
            String cmp3 = null;
            String cmp4 = null;
            if (cmp1.equals(cmp2) && cmp2.equals(cmp3) && cmp3.equals(cmp4))
                equal = true;
        }
        return equal;
    }
}
