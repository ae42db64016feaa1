package com.vv51.vvlive.event;

/**
 * Posted once the chosen photos have been processed for sending (ImageRepository's send list):
 * the photo picking screens close and the private chat sends them.
 */
public class PhotoListHolder {
}
