/*
 * Callback receiving a chosen province name and city name together.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

public interface HometownSelectListener {
    public void onHometownSelected(String province, String city);
}
