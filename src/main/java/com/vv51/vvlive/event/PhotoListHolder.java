package com.vv51.vvlive.event;

/**
 * Posted once the chosen photos have been sent, so the photo picking screens close.
 */
public class PhotoListHolder {
}
