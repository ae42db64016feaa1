/*
 * Holds two mutable int values, first and second, which are read and replaced only through plain
 * getters and setters.
 */
package com.vv51.vvlive.utils.pair;

/**
 * No equals or hashCode is defined, so two pairs with the same values still compare by identity.
 */
public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
