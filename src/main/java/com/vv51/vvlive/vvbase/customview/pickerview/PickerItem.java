/*
 * Serializable holder for a picker entry's display text and an int value, which PickerView sets to
 * the entry's position when the list is handed to it.
 */
package com.vv51.vvlive.vvbase.customview.pickerview;

import java.io.Serializable;

public class PickerItem implements Serializable {
    private int value;
    private String text;

    public String getText() {
        return this.text;
    }

    public int getValue() {
        return this.value;
    }

    public PickerItem(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PickerItem() {
    }
}
