/*
 * LyricsControl plus a nested callback reporting the current line index.
 */
package com.vv51.vvlive.vvbase.customview.lyrics;

public interface LyricsController extends LyricsControl {
    interface LyricsListener {
        void onLineChanged(int current);
    }
}
