/*
 * Accepts any video with a positive duration instead of at least three seconds; every other check
 * is inherited unchanged.
 */
package com.vv51.vvlive.utils.videoscan;

import com.vv51.vvlive.vvbase.util.TextFormat;

public class ZeroDurationVideoFilter extends VideoFileFilter {
    private final int minDurationMs2 = 0;

    @Override
    protected boolean hasMinDuration(String absPath) {
        String duration = VideoThumbnailHelper.getDuration(absPath);
        return !TextFormat.isEmpty(duration) && Long.parseLong(duration) > minDurationMs2;
    }
}
