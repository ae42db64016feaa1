/*
 * Shows the extra-actions grid of the private chat input area (photo, camera, gift) and, in place
 * of that grid, a child gift panel. Button taps go straight to the presenter the host activity
 * supplies in onAttach. The presenter then switches the content back and forth through
 * showGiftPanel, hideGiftPanel and showOptionPanel. Each of those methods, like initViews, makes
 * one of the grid container and the gift container visible and the other gone. onViewCreated must
 * run before any panel method, since they use the views found there.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.show.roomgift.GiftPanelFragment;

/**
 * 私信更多选择
 */
public class MoreOptionFragment extends BaseFragment {

    /**
     * Fetched from the host in onAttach, so it is null before the fragment is attached; every
     * click handler relies on it.
     */
    private PrivateChatContract.Presenter presenter;
    private GiftPanelFragment giftFragment;

    private LinearLayout container;
    private FrameLayout giftContainer;
    private LinearLayout photoButton;
    private LinearLayout cameraButton;
    private LinearLayout giftButton;

    /**
     * Routes each button by view id. The photo chooser is passed canUseCamera as evaluated at tap
     * time, not the value used when the buttons were laid out.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_more_photo:
                    presenter.choosePhoto(canUseCamera());
                    break;
                case R.id.ll_more_take_pictures:
                    presenter.takePictures();
                    break;
                case R.id.ll_more_gift:
                    presenter.chooseGift();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = (PrivateChatContract.Presenter) ((PrivateChatHost)getActivity()).getChatController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_more_option, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindListeners();
    }

    private void initViews(View view) {
        container = view.findViewById(R.id.ll_more_container);
        giftContainer = view.findViewById(R.id.fl_more_gift);

        photoButton = view.findViewById(R.id.ll_more_photo);
        cameraButton = view.findViewById(R.id.ll_more_take_pictures);
        giftButton = view.findViewById(R.id.ll_more_gift);

        container.setVisibility(View.VISIBLE);
        giftContainer.setVisibility(View.GONE);

        // The camera button is shown or hidden only here, so a later change in the pairing history
        // is not reflected until the view is created again.
        if(canUseCamera())
            cameraButton.setVisibility(View.VISIBLE);
        else
            cameraButton.setVisibility(View.GONE);
    }

    private void bindListeners() {
        photoButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
    }

    /**
     * 是否可以使用拍照功能
     */
    public boolean canUseCamera() {
        boolean cameraState;
        // With an active match the camera is allowed only for a one-to-one pair; with no match it
        // is always allowed.
        if (PairHistory.getInstance().hasMatch()) {
            cameraState = PairHistory.getInstance().hasOneOnePair();
        } else {
            cameraState = true;
        }

        return cameraState;
    }

    /**
     * 显示选择礼物面板
     */
    public void showGiftPanel() {
        // Looks in the child fragment manager first, so a gift panel that already sits in the
        // container is reused rather than a second one being added.
        giftFragment = (GiftPanelFragment) getChildFragmentManager().findFragmentById(R.id.fl_more_gift);
        if(giftFragment == null){
            giftFragment = GiftPanelFragment.newInstance(0);
            getChildFragmentManager().beginTransaction().add(R.id.fl_more_gift, giftFragment).commit();
        }
        giftContainer.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    /**
     * 关闭礼物选择面板
     */
    public void hideGiftPanel() {
        giftContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 显示更多选项面板
     */
    public void showOptionPanel() {
        giftContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }
}
