/*
 * Picks the toolbar icons for the current room from three flags: role, video and manual.
 * getInstance returns a shared instance, and buildIcons clears and refills one map that goes from
 * display position to drawable resource ID.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.R;

import java.util.HashMap;
import java.util.Map;

public class RoomToolbarIcons {
    /**
     * Keyed by position, so an icon put at a position already used replaces the earlier one.
     */
    public Map<Integer, Integer> icons = new HashMap<>();

    static volatile RoomToolbarIcons instance;

    public static RoomToolbarIcons getInstance() {
        if (instance == null) {
            synchronized (RoomToolbarIcons.class) {
                if (instance == null) {
                    instance = new RoomToolbarIcons();
                }
            }
        }
        return instance;
    }

    /**
     * All eight flag combinations reach a branch, and gift always takes position 0. For example, a
     * viewer in an audio room with manual set gets gift 0, chat 1, private 2, manage 3, landscape
     * 4. An anchor with manual set gets the same five icons for video and audio.
     */
    public Map<Integer, Integer> buildIcons(boolean isAnchor, boolean isVideo, boolean isManual) {

        if (icons != null) {
            icons.clear();
        }

        //观众
        if (!isAnchor && !isVideo && isManual) {
            addGiftIcon();
            addChatIcon();
            addPrivateIcon(2);
            addManageIcon(3);
            addLandscapeIcon(4);
        } else if (!isAnchor && isVideo && isManual) {
            addGiftIcon();
            addPrivateIcon(1);
            addManageIcon(2);
            addLandscapeIcon(3);
            addMoreSettingIcon(4);
        } else if (isAnchor && isManual) {
            addGiftIcon();
            addPrivateIcon(1);
            addShareIcon(2);
            addLandscapeIcon(3);
            addMoreSettingIcon(4);
        } else if (!isAnchor && !isVideo && !isManual) {
            addGiftIcon();
            addChatIcon();
            addPrivateIcon(2);
            addLandscapeIcon(3);
        } else if (!isAnchor && isVideo && !isManual) {
            addGiftIcon();
            addPrivateIcon(1);
            addLandscapeIcon(2);
            addMoreSettingIcon(3);
        } else if (isAnchor && !isVideo && !isManual) {
            addGiftIcon();
            addChatIcon();
            addPrivateIcon(2);
            addShareIcon(3);
            addLandscapeIcon(4);
        } else if (isAnchor && isVideo && !isManual) {
            addGiftIcon();
            addPrivateIcon(1);
            addShareIcon(2);
            addLandscapeIcon(3);
            addMoreSettingIcon(4);
        }


        return icons;
    }

    /**
     * Gift and chat have fixed positions 0 and 1; every other helper takes its position from the
     * branch.
     */
    private void addGiftIcon() {
        icons.put(0, R.drawable.bg_btn_room_gift);
    }

    private void addPrivateIcon(int order) {
        icons.put(order, R.drawable.bg_btn_room_private);
    }

    private void addShareIcon(int order) {
        icons.put(order, R.drawable.bg_btn_room_share);
    }

    private void addChatIcon() {
        icons.put(1, R.drawable.bg_btn_room_chat);
    }

    private void addMoreSettingIcon(int order) {
        icons.put(order, R.drawable.bg_btn_room_more_setting);
    }

    private void addLandscapeIcon(int order) {
        icons.put(order, R.drawable.bg_btn_room_switch_oriention_land);
    }

    private void addManageIcon(int order) {
        icons.put(order, R.drawable.bg_btn_room_manage);
    }

}
