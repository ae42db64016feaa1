/*
 * Integer type tags that SongDecorator uses to choose a class when rebuilding from parcels or
 * JSON.
 */
package com.vv51.vvlive.model.song;

public class SongType {
    public static final int SONG = 0;
    public static final int FILE_CACHE_SONG = 1;
    public static final int NET_SONG = 2;
    public static final int SEARCH_SONG = 3;
    public static final int CATEGORY_SONG = 4;
}
