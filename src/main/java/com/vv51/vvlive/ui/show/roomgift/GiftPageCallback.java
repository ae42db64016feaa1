/*
 * Single callback taking an index, a target object and an enabled flag.
 */
package com.vv51.vvlive.ui.show.roomgift;

public interface GiftPageCallback {
    void refreshItem(int index, Object target, boolean enabled);
}
