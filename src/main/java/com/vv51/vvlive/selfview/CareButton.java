/*
 * Shows a follow or unfollow button for one user and keeps its look, a caller-supplied target
 * object and the server in step. setData supplies the starting state, the user id and the target,
 * which may be a UserInfo or a SendTicket. A click flips followState at once and writes the new
 * state into the target. It then redraws through refreshView and sends the request through
 * followService. Follow failures undo the change through revertFollow. refreshView hides the
 * button when the target is the logged-in user; otherwise it chooses between a text style and two
 * custom drawables.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.NullUserInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;

public class CareButton extends RelativeLayout {

    /**
     * Receives the state the click just set: 1 after a follow, 0 after an unfollow. It is called
     * before the server answers and is not called again if the follow is rolled back.
     */
    public interface CareCallback {
        void onStateChanged(int newState);
    }

    private Button attentionButton;

    /**
     * 0 means not followed and 1 means followed. onButtonClick treats any nonzero value as
     * followed and calls unfollow, while refreshView restyles only for exactly 0 or 1.
     */
    private int followState;

    private MasterApiClient followApi;
    private ContactMaster followService;

    private View itemView;

    /**
     * Kept in step with followState through setFollowState when it is a UserInfo or a SendTicket.
     * Any other non-null object is never updated and only leaves the button visible in
     * refreshView.
     */
    private Object target;
    private UserInfo currentUser;

    /**
     * Stays false unless the XML sets attribute 0. It is true only then, and in that case the
     * button shows images only when both drawables are present.
     */
    private boolean useImageBackground;

    private Drawable followDrawable;
    private Drawable followedDrawable;

    private CareCallback callback;

    public void setCareButtonCallback(CareCallback callback) {
        this.callback = callback;
    }

    public CareButton(Context context) {
        super(context);
        initView(context, null);
    }

    public CareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * All three constructors funnel here. It inflates the layout into this view, wires the click
     * listener and reads the styleable attributes at indexes 0 to 4.
     */
    private void initView(Context context, AttributeSet attrs) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_care_button, this);
        attentionButton = (Button) itemView.findViewById(R.id.tv_attention_select);
        followApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        followService = AppCore.getInstance().getAppComponent().getContactMaster();
        attentionButton.setOnClickListener(clickListener);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CareButton);

        // Each attribute is read only when present, so a missing one leaves the field default of
        // false or null.
        if (a.hasValue(0)) {
            useImageBackground = a.getBoolean(0, true);
        }

        if (a.hasValue(1)) {
            followDrawable = a.getDrawable(1);
        }

        if (a.hasValue(2)) {
            followedDrawable = a.getDrawable(2);
        }

        // In image mode the button is resized from attributes 3 and 4. A missing one gives 0 px in
        // that dimension.
        if (useImageBackground) {
            int width = 0;
            int height = 0;
            if (a.hasValue(3)) {
                width = a.getDimensionPixelSize(3, 0);
            }
            if (a.hasValue(4)) {
                height = a.getDimensionPixelSize(4, 0);
            }
            ViewGroup.LayoutParams layoutParams = attentionButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            attentionButton.setLayoutParams(layoutParams);
        }

        // The TypedArray is returned to the pool here, so every attribute read must come before
        // this line.
        a.recycle();

        // This may be null or NullUserInfo before a login completes; refreshView fetches it again
        // in either case.
        currentUser = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_attention_select:
                    onButtonClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The action is chosen from the current state, and both actions set followState synchronously,
     * so the callback sees the optimistic value. Example: with state 0, follow sets 1 and the
     * callback gets 1 even if the request later fails.
     */
    private void onButtonClick() {
        if (followState == 0) {
            follow();
        } else {
            unfollow();
        }
        if (callback != null) {
            callback.onStateChanged(followState);
        }
    }

    /**
     * This is set only by setData and is sent with each follow or unfollow request; it stays 0
     * until setData runs.
     */
    private long userId;

    private void follow() {
        followState = 1;
        // Only UserInfo and SendTicket targets get their stored follow state changed; other
        // targets keep theirs.
        if (target instanceof UserInfo) {
            UserInfo user = (UserInfo) target;
            user.setFollowState(1);
        } else if (target instanceof SendTicket) {
            SendTicket ticket = (SendTicket) target;
            ticket.setFollowState(1);

        }
        refreshView();
        // The button and the target already show the followed state before this request is sent.
        // Results 18 and 24, any other non-zero result, and any error, roll it back through
        // revertFollow. Result 0 only confirms it.
        followService.follow(userId, new MasterApiClient.FollowCallback() {

            @Override
            public void onResult(FollowRsp response) {

                if (response.result == 18) {
                    ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                    revertFollow();

                } else if (response.result == 24) {
                    ToastHelper.getInstance().showToastRes(R.string.attention_out_max);
                    revertFollow();
                } else if (response.result == 0) {
                    // Success keeps the state already set before the request, so this assignment
                    // leaves it at 1.
                    followState = 1;
                } else {
                    NetErrorHandler.showRequestErrorDefault(response.result, 0);
                    revertFollow();
                }

            }

            @Override
            public boolean OnError(int errCode, int moduleCode, Throwable err) {
                revertFollow();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Sets the state, the target and the view back to not followed. The registered CareCallback is
     * not told about this change.
     */
    private void revertFollow() {
        if (target instanceof UserInfo) {
            UserInfo user = (UserInfo) target;
            user.setFollowState(0);
        } else if (target instanceof SendTicket) {
            SendTicket ticket = (SendTicket) target;
            ticket.setFollowState(0);
        }
        followState = 0;
        refreshView();
    }

    /**
     * Changes the state, the target and the view the same way follow does, but in reverse. A
     * non-zero result only shows the error through NetErrorHandler, and the button stays in the
     * unfollowed state.
     */
    private void unfollow() {
        followState = 0;
        if (target instanceof UserInfo) {
            UserInfo user = (UserInfo) target;
            user.setFollowState(0);
        } else if (target instanceof SendTicket) {
            SendTicket ticket = (SendTicket) target;
            ticket.setFollowState(0);
        }
        refreshView();
        followService.unfollow(userId, new MasterApiClient.CancelFollowCallback() {

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onFollowCancelled(VVProtoRsp response) {
                if (response.result == 0) {
                    followState = 0;
                } else {
                    NetErrorHandler.showRequestErrorDefault(response.result, 0);
                }

            }

            @Override
            public boolean OnError(int errCode, int moduleCode, Throwable err) {
                return false;
            }
        });
    }

    /**
     * set the follow state for this button.
     *
     * @param followState
     *            0 (not followed) or 1 (followed)
     */
    public void setData(int followState, long userId, Object obj) {
        this.userId = userId;
        this.followState = followState;
        target = obj;
        refreshView();
    }

    /**
     * Redraws from followState, target and currentUser, and is called after every state change.
     * The self check runs first and returns early, so a hidden button keeps its old style.
     */
    private void refreshView() {
        if (currentUser instanceof NullUserInfo || currentUser == null) {
            currentUser = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        }
        // When the target is null or NullUserInfo, the visibility is left as it was and only the
        // style below is applied.
        if (target != null && !(target instanceof NullUserInfo)) {
            // true when the target is the current user, whose button is hidden
            boolean isVisibility = false;
            if (currentUser != null && !(currentUser instanceof NullUserInfo)) {
                Long currentUid = currentUser.getUserID();
                if (target instanceof UserInfo) {
                    Long targetUid = ((UserInfo) target).getUserID();
                    // Comparing the string forms compares the ids by value rather than comparing
                    // the boxed Long references with ==.
                    if (String.valueOf(currentUid).equals(String.valueOf(targetUid))) {
                        // self
                        isVisibility = true;
                    }
                } else if (target instanceof SendTicket) {
                    Long targetUid = ((SendTicket) target).getUserId();
                    if (String.valueOf(currentUid).equals(String.valueOf(targetUid))) {
                        // self
                        isVisibility = true;
                    }
                }
            }
            if (isVisibility) {
                attentionButton.setVisibility(View.GONE);
                return;
            } else {
                attentionButton.setVisibility(View.VISIBLE);
            }
        }

        // Falls back to text with stock backgrounds when image mode is off or either drawable is
        // missing. For example, image mode with only followDrawable set still uses text.
        if (!useImageBackground || followDrawable == null || followedDrawable == null) {
            if (followState == 0) {
                attentionButton.setText(getContext().getString(R.string.attention));
                attentionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                attentionButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_fellow));
            } else if (followState == 1) {
                attentionButton.setText(getContext().getString(R.string.cancel_attention));
                attentionButton.setTextColor(getContext().getResources().getColor(R.color.theme_main_2));
                attentionButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_un_fellow));
            }
        } else {
            if (followState == 0) {
                // The text is cleared so that only the drawable shows in image mode.
                attentionButton.setText("");
                attentionButton.setBackgroundDrawable(followDrawable);
            } else if (followState == 1) {
                attentionButton.setText("");
                attentionButton.setBackgroundDrawable(followedDrawable);
            }
        }

    }

}
