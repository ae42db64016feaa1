/*
 * Bottom dialog that lets a permitted user switch room-wide public chat and barrage on or off.
 * onViewCreated shows only the rows the user's permissions allow and sets each toggle from the
 * session state. onActivityCreated then builds the presenter and wires the touch and click
 * listeners. A toggle click sends a shutdown request through the session, and the matching
 * response event, not the click, sets the final toggle state and the session flag. Closing goes
 * through the presenter, which dismisses this same fragment.
 */
package com.vv51.vvlive.ui.fans.manage.chatset;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.ShutdownBulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.ShutdownChatRspHolder;

public class ChatSetFragment extends BaseWindowDialog implements ChatSetContract.ChatSetView {

    /**
     * Assigned in onActivityCreated before any listener is attached, so no listener runs before it
     * exists; setPresenter can replace it later.
     */
    private ChatSetContract.ChatSetPresenter presenter;

    private ImageView closeButton;//关闭
    private LinearLayout dialogLayout;//弹出部分根布局
    private RelativeLayout blankLayout;//空白区域
    /**
     * Each row is hidden entirely when the user lacks the matching permission.
     */
    private RelativeLayout publicMsgLayout, barrageLayout;
    /**
     * Their checked state mirrors the session's chat and bullet flags, first in onViewCreated and
     * then in each response handler.
     */
    private ToggleButton publicMsgToggle, barrageToggle;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for anything that is not a ChatSetPresenter.
        bindPresenter((ChatSetContract.ChatSetPresenter) presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_public_chat_set, null);
        return view;
    }

    private UserInfo getCurrentUser() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forces the host activity into portrait orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The host must be a ShowActivity; any other activity throws ClassCastException here.
        setShowHost((ShowActivity) getActivity());
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
        publicMsgLayout = (RelativeLayout) view.findViewById(R.id.rl_public_msg_set);
        barrageLayout = (RelativeLayout) view.findViewById(R.id.rl_barrage_set);
        barrageToggle = (ToggleButton) view.findViewById(R.id.tbtn_barrage_set);
        publicMsgToggle = (ToggleButton) view.findViewById(R.id.tbtn_public_msg);

        // Permission code 10, checked for the logged-in user, decides whether the public-message
        // row shows. When it is granted, the toggle starts checked exactly when the session
        // reports chat enabled.
        if (getPermissionManager().checkAccess(10, getCurrentUser())) {
            publicMsgLayout.setVisibility(View.VISIBLE);
            if (getSession().isChatEnabled()) {
                publicMsgToggle.setChecked(true);
            } else {
                publicMsgToggle.setChecked(false);
            }
        } else {
            publicMsgLayout.setVisibility(View.GONE);
        }

        // Same pattern for the barrage row, decided by permission code 12 and set from the
        // session's bullet flag.
        if (getPermissionManager().checkAccess(12, getCurrentUser())) {
            barrageLayout.setVisibility(View.VISIBLE);
            if (getSession().isBulletEnabled()) {
                barrageToggle.setChecked(true);
            } else {
                barrageToggle.setChecked(false);
            }
        } else {
            barrageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id; ids not listed fall through and do nothing.
            switch (v.getId()) {
                case R.id.img_close://关闭
                    log2.info("iv_back");
                    presenter.closeDialog();
                    break;
                case R.id.tbtn_barrage_set://弹幕设置
                    toggleBarrage();
                    break;
                case R.id.tbtn_public_msg://公屏设置
                    togglePublicMsg();
                    break;
            }
        }
    };

    //打开公屏设置
    private void togglePublicMsg() {
        // ToggleButton flips its checked state before the click listener runs, so this reads the
        // new state. Checked means the user wants chat on, so the request asks not to shut it down
        // (false); unchecked sends true. Both requests use the session's own user id.
        if (publicMsgToggle.isChecked()) {
            getSession().sendShutdownRoomChatReq(getSession().getUserId(), false);
        } else {
            getSession().sendShutdownRoomChatReq(getSession().getUserId(), true);
        }
    }

    //打开弹幕设置
    private void toggleBarrage() {
        // Mirror of togglePublicMsg for the bullet screen: checked sends shutdown false, unchecked
        // sends true.
        if (barrageToggle.isChecked()) {
            getSession().sendShutdownRoomBulletScreenReq(getSession().getUserId(), false);
        } else {
            getSession().sendShutdownRoomBulletScreenReq(getSession().getUserId(), true);
        }
    }

    /**
     * 设置禁言
     */
    public void onEventMainThread(ShutdownChatRspHolder rspHolder) {
        log2.info("ClientShutdownRoomChatRspEvent result" + rspHolder.getMessage().getResult());
        // Only result 0 changes anything. For any other result the toggle keeps the state the
        // click left it in, and the session flag is not touched.
        if (rspHolder.getMessage().getResult() == 0) {
            log2.info("getShutdownChat result" + rspHolder.getMessage().getShutdownChat());
            // The response's shutdown flag decides the outcome. True unchecks the toggle and
            // disables chat in the session, false does the opposite, so the toggle and the session
            // end up agreeing.
            if (rspHolder.getMessage().getShutdownChat()) {
                publicMsgToggle.setChecked(false);
                getSession().setChatEnabled(false);
            } else {
                publicMsgToggle.setChecked(true);
                getSession().setChatEnabled(true);
            }
        }
    }

    /**
     * 设置弹幕
     */
    public void onEventMainThread(ShutdownBulletScreenRspHolder rspHolder) {
        log2.info("ClientShutdownRoomBulletScreenRspEvent result" + rspHolder.getMessage().getResult());
        // Same handling as the chat response: result 0 is required, and a true shutdown flag means
        // barrage off in both the toggle and the session.
        if (rspHolder.getMessage().getResult() == 0) {
            log2.info("getShutdownBulletscreen result" + rspHolder.getMessage().getShutdownBulletscreen());
            if (rspHolder.getMessage().getShutdownBulletscreen()) {
                barrageToggle.setChecked(false);
                getSession().setBulletEnabled(false);
            } else {
                barrageToggle.setChecked(true);
                getSession().setBulletEnabled(true);
            }
        }
    }

    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        // Event code 30 dismisses the dialog; isAdded keeps dismiss from running on a fragment
        // that is no longer attached.
        if (eventHolder.code == 30 && isAdded()) {
            dismiss();
        }
    }

    private AuthorityManager getPermissionManager() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment is passed both as the dialog to dismiss and as the view. showHost, set in
        // onViewCreated (which runs earlier), becomes the presenter's reply callback.
        presenter = new ChatSetPresenterImpl(this, (FragmentActivityRoot) getActivity(), this, showHost);

        blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the blank area closes the dialog on ACTION_DOWN; returning false
                // leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    presenter.closeDialog();

                return false;
            }
        });

        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch on the panel keeps presses inside it from falling through
                // to the views beneath it.
                return true;
            }
        });

        closeButton.setOnClickListener(clickListener);
        publicMsgToggle.setOnClickListener(clickListener);
        barrageToggle.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters this fragment before the superclass teardown runs.
        unregisterFragment(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window comes from the inherited bottom-dialog factory.
        return createBottomDialog();
    }

    public void bindPresenter(ChatSetContract.ChatSetPresenter presenter) {
        this.presenter = presenter;
    }
}
