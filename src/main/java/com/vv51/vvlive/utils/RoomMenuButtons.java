/*
 * Builds the set of room menu buttons for the current room from six flags describing role, media
 * type and abilities. Each button is an action object created for the given presenter and tagged
 * with a display position. Callers go through the shared instance from getInstance and call
 * buildButtons, which clears the map and refills it through the private add helpers. Every call
 * replaces both the stored presenter and the contents of the single shared map, so earlier results
 * change with each rebuild.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.interaction.ShowCallbacks.InteractionPresenter;
import com.vv51.vvlive.ui.show.interaction.action.BeautyAction;
import com.vv51.vvlive.ui.show.interaction.action.ChatAction;
import com.vv51.vvlive.ui.show.interaction.action.CloseAction;
import com.vv51.vvlive.ui.show.interaction.action.InteractionAction;
import com.vv51.vvlive.ui.show.interaction.action.ManageAction;
import com.vv51.vvlive.ui.show.interaction.action.MoreSettingAction;
import com.vv51.vvlive.ui.show.interaction.action.MusicAction;
import com.vv51.vvlive.ui.show.interaction.action.PrivateAction;
import com.vv51.vvlive.ui.show.interaction.action.ShareAction;
import com.vv51.vvlive.ui.show.interaction.action.VideoAction;

import java.util.HashMap;
import java.util.Map;

public class RoomMenuButtons {
    /**
     * Presenter passed to every action the add helpers create; buildButtons sets it first, so any
     * add call made before it would build actions with the previous or a null presenter.
     */
    private InteractionPresenter mode;
    /**
     * Keyed by drawable resource ID, so each kind of button appears at most once and a second put
     * of the same kind replaces the first. The value pairs a display position with the action to
     * run.
     */
    public Map<Integer, PairHolder<Integer, InteractionAction>> buttons = new HashMap<>();

    /**
     * Volatile so a thread skipping the lock in getInstance sees a fully built object rather than
     * a half-published reference.
     */
    static volatile RoomMenuButtons instance;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static RoomMenuButtons getInstance() {
        if (instance == null) {
            synchronized (RoomMenuButtons.class) {
                if (instance == null) {
                    instance = new RoomMenuButtons();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared map itself, not a copy, after clearing and refilling it. Every
     * combination of isAnchor, isVideo, isForbid, isManual, isMusic and isBeauty matches at least
     * one branch, so the result is never left empty. When several branches could match, only the
     * first one in order runs.
     */
    public Map<Integer, PairHolder<Integer, InteractionAction>> buildButtons(InteractionPresenter mode, boolean isAnchor, boolean isVideo, boolean isForbid,
                                                                             boolean isManual, boolean isMusic, boolean isBeauty) {
        this.mode = mode;

        if (buttons != null) {
            buttons.clear();
        }
        // Video anchors get the same six buttons whether or not broadcasting is forbidden: setting
        // 0, private 1, beauty 2, music 4, share 5, close 6.
        if (isAnchor && isVideo && !isForbid) {// 视频直播主播
            addSettingButton();
            addPrivateButton();
            addBeautyButton();
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && isVideo && isForbid) { // 视频禁播主播
            addSettingButton();
            addPrivateButton();
            addBeautyButton();
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isMusic && isBeauty && !isManual) {
            addChatButton();
            addPrivateButton();
            addManageButton(2);
            addVideoButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && !isMusic && isBeauty && !isManual) {
            addChatButton();
            addPrivateButton();
            addVideoButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isMusic && !isBeauty && !isManual) { // 音频直播无美颜
            addChatButton();
            addPrivateButton();
            addManageButton(2);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && !isMusic && !isBeauty && !isManual) {
            addChatButton();
            addPrivateButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && isForbid && !isManual && isMusic) { // 音频禁播-有音乐能力
            addSettingButton();
            addPrivateButton();
            addManageButton(2);
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && isForbid && !isManual && !isMusic) { // 音频禁播-无音乐能力
            addSettingButton();
            addPrivateButton();
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isManual && isMusic && isBeauty) {
            addChatButton();
            addPrivateButton();
            addManageButton(2);
            addVideoButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isManual && !isMusic && isBeauty) {
            addChatButton();
            addPrivateButton();
            addVideoButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isManual && isMusic && !isBeauty) {
            addChatButton();
            addPrivateButton();
            addManageButton(2);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && !isForbid && isManual && !isMusic && !isBeauty) {
            addChatButton();
            addPrivateButton();
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && isForbid && isManual && isMusic) {
            addSettingButton();
            addPrivateButton();
            addManageButton(2);
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();
        } else if (isAnchor && !isVideo && isForbid && isManual && !isMusic) {
            addSettingButton();
            addPrivateButton();
            addMusicButton(4);
            addShareButton(5);
            addCloseButton();

        } else if (!isAnchor && isVideo && isForbid) { // 观众视频禁播
            addSettingButton();
            addPrivateButton();
            addBeautyButton();
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && isVideo && !isForbid) { // 观众视频直播
            addSettingButton();
            addPrivateButton();
            addBeautyButton();
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && !isVideo && !isForbid && isMusic) {
            addChatButton();
            addPrivateButton();
            addManageButton(2);
            addCloseButton();
        } else if (!isAnchor && !isVideo && !isForbid && !isMusic) {
            addChatButton();
            addPrivateButton();
            addCloseButton();
        } else if (!isAnchor && !isVideo && isForbid && !isMusic) {
            addSettingButton();
            addPrivateButton();
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && !isVideo && isForbid && isMusic) {
            addSettingButton();
            addPrivateButton();
            addManageButton(2);
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && !isVideo && isForbid && isMusic && isManual) {
            addSettingButton();
            addPrivateButton();
            addManageButton(2);
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && !isVideo && isForbid && !isMusic && isManual) {
            addSettingButton();
            addPrivateButton();
            addMusicButton(5);
            addCloseButton();
        } else if (!isAnchor && !isVideo && !isForbid && !isMusic && isManual) {
            addChatButton();
            addPrivateButton();
            addCloseButton();
        } else if (!isAnchor && !isVideo && !isForbid && isMusic && isManual) {
            addChatButton();
            addPrivateButton();
            // In this branch the manage button is placed at position 5 rather than 2.
            addManageButton(5);
            addCloseButton();
        }

        return buttons;
    }

    /**
     * Setting and chat both use position 0, but no branch adds both, so they never collide.
     */
    private void addSettingButton() {
        buttons.put(R.drawable.bg_btn_room_more_setting, new PairHolder<>(0, new MoreSettingAction(mode)));
    }

    private void addChatButton() {
        buttons.put(R.drawable.bg_btn_room_chat, new PairHolder<>(0, new ChatAction(mode)));
    }

    private void addPrivateButton() {
        buttons.put(R.drawable.bg_btn_room_private, new PairHolder<>(1, new PrivateAction(mode)));
    }

    /**
     * Position comes from the caller: 2 in most branches, 5 in one audience branch.
     */
    private void addManageButton(int order) {
        buttons.put(R.drawable.bg_btn_room_manage, new PairHolder<>(order, new ManageAction(mode)));
    }

    /**
     * Fixed at position 4, which music also uses for anchors; no branch adds both video and music.
     */
    private void addVideoButton() {
        buttons.put(R.drawable.bg_btn_room_video, new PairHolder<>(4, new VideoAction(mode)));
    }

    private void addShareButton(int order) {
        buttons.put(R.drawable.bg_btn_room_share, new PairHolder<>(order, new ShareAction(mode)));
    }

    /**
     * Fixed at position 2, shared with the manage button; no branch that adds beauty also adds
     * manage.
     */
    private void addBeautyButton() {
        buttons.put(R.drawable.bg_btn_room_beauty, new PairHolder<>(2, new BeautyAction(mode)));
    }

    private void addMusicButton(int order) {
        buttons.put(R.drawable.bg_btn_room_music, new PairHolder<>(order, new MusicAction(mode)));
    }

    /**
     * Position 6 is the highest used, and every branch adds close last, so it always closes the
     * layout.
     */
    private void addCloseButton() {
        buttons.put(R.drawable.bg_btn_room_closes, new PairHolder<>(6, new CloseAction(mode)));
    }

}
