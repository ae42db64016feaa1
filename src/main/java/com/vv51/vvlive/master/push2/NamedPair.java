/*
 * Holds two public strings, first and second, with no checks.
 */
package com.vv51.vvlive.master.push2;

public class NamedPair {
    public String first;
    public String second;
}
