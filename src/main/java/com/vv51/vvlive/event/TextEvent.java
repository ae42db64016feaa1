package com.vv51.vvlive.event;

/**
 * Carries a text, such as the sort order chosen in the address list.
 */
public class TextEvent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
