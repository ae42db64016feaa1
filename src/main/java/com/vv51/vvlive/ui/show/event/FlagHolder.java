/*
 * A mutable holder for one boolean flag, which stays false until a caller sets it.
 */
package com.vv51.vvlive.ui.show.event;

public class FlagHolder {
    public boolean flag;
}
