package com.vv51.vvlive.model;

/**
 * Plain event object with one public mutable field and no accessors; whoever posts it sets
 * unCanListState directly.
 */
public class CannotViewUserModifyEvent {
    public int unCanListState;

}
