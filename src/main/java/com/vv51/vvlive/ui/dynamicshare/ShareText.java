/*
 * Mutable holder for a single share text string.
 */
package com.vv51.vvlive.ui.dynamicshare;

public class ShareText {
    public String text;

    public ShareText(String t){
        text = t;
    }
}
