/*
 * Services a show screen's host offers its fragments: listener registration, mode, loading and
 * screen lock, fragment switching and navigation, the gift animation view, panels, replies,
 * messages, overlays, toasts and a Context.
 */
package com.vv51.vvlive.ui.show;

import android.content.Context;

import com.vv51.vvlive.beauty.BeautyFilters.ExitReason;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;

import org.cocos2dx.lib.GiftAnimView;

public interface ShowHost {

    void addListener(BaseShowFragment listener);
    void removeListener(BaseShowFragment listener);

    void setMode(int mode);

    void refresh();

    void setLoading(boolean isLoading);

    void lockScreen();
    void unlockScreen();


    FragmentSwitcher getFragmentSwitcher();

    /**
     * The same switcher as getFragmentSwitcher, under the name the room fragments use.
     */
    FragmentSwitcher getFragmentHelper();

    GiftAnimView getGiftAnimView();
    FragmentNavigator getFragmentNavigator();
    void attachFragment (int id, ExitReason reason);

    void reset();

    void setPackConfig(PackConfigInfo packConfigInfo);

    /**
     * 弹出Panel
     */
    void showPanel(ExitReason type);
    /**
     * Overloads of showPanel that add a position index, then a direction as well.
     */
    void showPanelAt(ExitReason type, int index);
    void showPanelAt(ExitReason type, int index, int direction);

    /**
     * 移除Panel
     */
    void closePanel();
    boolean isShowing();

    void showReply(ReplyInfo replyInfo);
    void showMessage(String message);

    void showOverlay(VideoRatio type);

    void showToast(String id);

    /**
     * Takes an int code and an arbitrary payload object.
     */
    void sendMessage(int what, Object message);

    Context getContext();
}
