/*
 * Pull-to-refresh header for a PtrFrameLayout that inflates a fixed loading layout into itself.
 * None of its PtrUIHandler callbacks changes the view, so the inflated layout looks the same in
 * every refresh phase.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class ChatLoadingHeader extends FrameLayout implements PtrUIHandler {

    public ChatLoadingHeader(Context context) {
        super(context);
        initView(null);
    }

    /**
     * The attrs argument is not read. The layout is inflated with this view as root, so its
     * children are attached directly to this FrameLayout.
     */
    protected void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.private_chatmsg_loading_header, this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        String tileStr = Integer.toString(1);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                   byte status, PtrIndicator indicator) {
    }
}
