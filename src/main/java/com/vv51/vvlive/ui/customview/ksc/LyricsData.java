/*
 * Contract for timed lyric lines: indexed access, lookup of a line by time, a start value and
 * factories for two LyricsSource views.
 */
package com.vv51.vvlive.ui.customview.ksc;

import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;

public interface LyricsData {
    KscLine getLine(int index);
    int getLineCount();
    int findLineIndex(int time);
    int getStartIndex();
    LyricsSource createDrawer();
    LyricsSource createRenderer();
    int getTotalLineCount();
    int locateLineIndex(int time);
}
