/*
 * Holds one public static table of twelve int constants in a nested final class, with no methods.
 */
package com.vv51.vvlive.ui.show.thread;

public class ThreadConfig {
    public final static class Table {
        public final static int[] values = {
                1,
                8,
                10,
                1,
                10,
                10,
                1,
                1,
                1,
                0,
                2,
                10
        };
    }
}
