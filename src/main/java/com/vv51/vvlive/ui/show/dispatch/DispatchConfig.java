package com.vv51.vvlive.ui.show.dispatch;

/**
 * Dispatch settings of the room message slots.
 */
public class DispatchConfig {

    /**
     * Lose limit per scheduler type (index 0 to 11): under load, LoseLogCache drops this many
     * messages of a type before it lets one through. Only the flood types, small gifts (1) and
     * public chat (9), are thinned; every other type always passes.
     */
    public static class Table {
        public static final int[] values = {0, 3, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0};
    }
}
