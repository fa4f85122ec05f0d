/*
 * Holds three public strings that start empty; clone() returns a new triple that refers to the
 * same three immutable strings.
 */
package com.tortaria.logmx.business;

public final class StringTriple {

    public String first = null;
    public String second = null;
    public String third = null;

    public StringTriple() {
        super();
        this.first = "";
        this.second = "";
        this.third = "";
    }

    @Override
    public final Object clone()
    {
        StringTriple clone = new StringTriple();
        clone.first = this.first;
        clone.second = this.second;
        clone.third = this.third;
        return clone;
    }

}
