package com.vv51.vvlive.model;

/**
 * Plain event object with one public mutable field, set directly by whoever posts it.
 */
public class NewDynamicStateEvent {
    public int newContentState;
}
