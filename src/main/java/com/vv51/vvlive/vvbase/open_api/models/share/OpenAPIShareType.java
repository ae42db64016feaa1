/*
 * Lists the kinds of content that a share request can carry.
 */
package com.vv51.vvlive.vvbase.open_api.models.share;

public enum OpenAPIShareType {
    TEXT,
    IMAGE,
    WEB,
    MUSIC,
    VIDEO,
    LAUNCH
}
