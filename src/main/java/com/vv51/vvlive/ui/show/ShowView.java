/*
 * Display calls for a show screen: loading and empty states, room entry and exit, user list,
 * follow state, gift count, status, and handing over a Message with a delay.
 */
package com.vv51.vvlive.ui.show;

import android.os.Message;

import com.vv51.vvlive.master.proto.rsp.UserInfo;

public interface ShowView {
    void showLoading();
    void hideLoading();

    void showEmpty();
    void hideEmpty();

    void onEnterRoom();
    void onExitRoom();

    void refreshUserList();

    void showGiftPkReceiveDialog();

    void setFollowState(Long userID, boolean isfollow);
    void setFollowStateWithUser(Long userID, boolean isfollow, UserInfo userInfo);


    void setGiftCount(int count);

    void setStatus(int status);

    void handleDelayedMessage(Message message, long delay);
}
