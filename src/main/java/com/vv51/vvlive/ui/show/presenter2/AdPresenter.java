/*
 * Links itself to the given chat contract object by passing itself to that object's setPresenter
 * in the constructor; start does nothing.
 */
package com.vv51.vvlive.ui.show.presenter2;

import android.app.Activity;

import com.vv51.vvlive.ui.show.publicchat.contract.PublicChatContract;

public class AdPresenter implements PublicChatContract.ChatView {
    private PublicChatContract.ChatPresenter view;
    private Activity activity;

    public AdPresenter(PublicChatContract.ChatPresenter view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
