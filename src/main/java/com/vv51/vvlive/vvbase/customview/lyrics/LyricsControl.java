/*
 * Commands a lyrics view takes: set its source, seek by time, apply attributes.
 */
package com.vv51.vvlive.vvbase.customview.lyrics;

public interface LyricsControl {
    void setListener(LyricsSource source);

    void seekTo(int time);

    void setLyricsAttribute(LyricsAttributes attributes);
}
