/*
 * Defines the two sides of the lyric panel: View2, which the presenter drives to set the title,
 * icons, toasts and panel visibility and, through LyricsControl, the lyric position; and
 * Presenter, which the view calls on button clicks, lifecycle changes and the play-song event.
 */
package com.vv51.vvlive.test.lyric;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsControl;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSurfaceRenderer;

public interface LyricContract {
    interface View2 extends BaseView<Presenter>, LyricsControl {
        void register();
        void unregister();

        void setSongTitle(String title);

        void setPlayIcon(boolean on);
        void setChannelIcon(boolean on);

        void openToneSettings();
        void showSwitchError();
        void requestNextSong();
        FragmentActivityRoot getHostActivity();
    }

    interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void close();

        void clickTone();
        void switchChannel();

        void togglePlay();
        void pause();
        void resume();

        boolean prepareSong();

        boolean isReady();

        LyricsSurfaceRenderer.RenderCallback getDrawListener();
    }
}
