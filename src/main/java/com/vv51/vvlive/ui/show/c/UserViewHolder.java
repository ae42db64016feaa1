/*
 * Renders one user row and routes clicks on it. The row shows the nickname, avatar, level and VIP
 * identity, an account-number line filled from getUserIDExt, a connect-mic sign, a halo for the
 * logged-in user and up to two title medals. Compact mode hides the account line and medals at
 * construction, and it also suppresses the mic sign, the halo and medal binding. A click either
 * opens the user's friend-zone page and posts event code 92, or, when a ShowView listener exists
 * and the row is not profile-only, passes the user to setFollowStateWithUser.
 */
package com.vv51.vvlive.ui.show.c;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.List;

public class UserViewHolder extends RecyclerView.ViewHolder {

    private UserInfo user;
    private View itemView;
    private VVDraweeView avatarView;
    private VVDraweeView authSignView;
    private NickNameTextView nickNameView;
    private UserIdentityTextView levelView;
    private UserIdentityTextView vipView;
    private TextView livingCountView;
    private boolean compact = false;
    private boolean profileOnly = false;
    private VVDraweeView haloView;
    private VVDraweeView medalOneView;
    private VVDraweeView medalTwoView;
    private Context context;
    /**
     * Null when built by the four-argument constructor, which sends every click down the profile
     * path.
     */
    private ShowView listener;

    public UserViewHolder(View itemView, ShowView showView, boolean compact, Context context, boolean profileOnly) {

        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.profileOnly = profileOnly;
        avatarView = (VVDraweeView) this.itemView.findViewById(R.id.iv_attention_head);
        authSignView = (VVDraweeView) this.itemView.findViewById(R.id.iv_authenticated_sign);
        nickNameView = (NickNameTextView) this.itemView.findViewById(R.id.tv_nick_name);
        levelView = (UserIdentityTextView) this.itemView.findViewById(R.id.tv_level);
        this.vipView = (UserIdentityTextView) this.itemView.findViewById(R.id.tv_vip_icon);
        livingCountView = (TextView) this.itemView.findViewById(R.id.tv_living_number);
        haloView = (VVDraweeView) this.itemView.findViewById(R.id.user_portrait_halo);
        medalOneView = (VVDraweeView) this.itemView.findViewById(R.id.iv_medal_one);
        medalTwoView = (VVDraweeView) this.itemView.findViewById(R.id.iv_medal_two);

        // Hidden once here; bind never makes livingCountView visible again and skips bindTitles in
        // compact mode, so these views stay hidden.
        if (compact) {
            livingCountView.setVisibility(View.GONE);
            medalOneView.setVisibility(View.GONE);
            medalTwoView.setVisibility(View.GONE);
        }

        this.compact = compact;
        this.listener = showView;

        setClickHandler();
    }

    /**
     * Same setup without a ShowView; listener stays null, so clicks always open the profile page.
     */
    public UserViewHolder(View itemView, boolean compact, Context context, boolean profileOnly) {

        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.profileOnly = profileOnly;
        avatarView = (VVDraweeView) this.itemView.findViewById(R.id.iv_attention_head);
        authSignView = (VVDraweeView) this.itemView.findViewById(R.id.iv_authenticated_sign);
        nickNameView = (NickNameTextView) this.itemView.findViewById(R.id.tv_nick_name);
        vipView = (UserIdentityTextView) this.itemView.findViewById(R.id.tv_vip_icon);
        levelView = (UserIdentityTextView) this.itemView.findViewById(R.id.tv_level);
        livingCountView = (TextView) this.itemView.findViewById(R.id.tv_living_number);
        haloView = (VVDraweeView) this.itemView.findViewById(R.id.user_portrait_halo);
        medalOneView = (VVDraweeView) this.itemView.findViewById(R.id.iv_medal_one);
        medalTwoView = (VVDraweeView) this.itemView.findViewById(R.id.iv_medal_two);

        if (compact) {
            livingCountView.setVisibility(View.GONE);
            medalOneView.setVisibility(View.GONE);
            medalTwoView.setVisibility(View.GONE);
        }

        this.compact = compact;

        setClickHandler();
    }

    public void bind(UserInfo userInfo) {

        if (userInfo == null) {
            return;
        }

        // Stored for the click handler and for updateAuthSign and updateHalo, which read this
        // field rather than a parameter.
        this.user = userInfo;

        nickNameView.setRedColorNickName(user);
        avatarView.setImageURI(user.getUserImg());
        levelView.showIdentity((short) 6, userInfo);
        vipView.showIdentity((short) 9, userInfo);
        livingCountView.setText(String.format(ViewResourceUtil.getStringById(R.string.format_app_account_num), userInfo.getUserIDExt()));

        updateAuthSign();
        updateHalo();
        if (!compact) {
            bindTitles(userInfo);
        }
    }

    private void bindTitles(UserInfo userInfo) {

        List<UserTitleInfo> titles = userInfo.getUserTitleInfoList();
        // Zero titles hide both medals. Two or more titles show the first two and ignore the rest.
        // Exactly one title shows only the first medal. Each medal's aspect ratio comes from its
        // title's getWidthCount.
        if (titles == null || titles.size() <= 0) {
            medalOneView.setVisibility(View.GONE);
            medalTwoView.setVisibility(View.GONE);
        } else if (titles.size() > 1) {
            medalOneView.setVisibility(View.VISIBLE);
            medalOneView.setAspectRatio(titles.get(0).getWidthCount());
            medalOneView.setImageURI(titles.get(0).getTitleImgUrlApp3());
            medalTwoView.setVisibility(View.VISIBLE);
            medalTwoView.setAspectRatio(titles.get(1).getWidthCount());
            medalTwoView.setImageURI(titles.get(1).getTitleImgUrlApp3());
        } else {
            medalOneView.setVisibility(View.VISIBLE);
            medalOneView.setAspectRatio(titles.get(0).getWidthCount());
            medalOneView.setImageURI(titles.get(0).getTitleImgUrlApp3());
            medalTwoView.setVisibility(View.GONE);
        }
    }

    private void updateAuthSign() {

        VcManager vcManager = VcManager.getInstance();
        // The mic sign shows only for users whose id VcManager holds, and never in compact mode.
        if (vcManager.hasUserId(user.getUserID()) && !compact) {
            authSignView.setVisibility(View.VISIBLE);
            authSignView.setImageResource(R.drawable.connect_mic_icon);
        } else {
            authSignView.setVisibility(View.GONE);
            // The view stays GONE here; its drawable is cleared, then DisplayHelper is handed the
            // view with the level and VIP image urls and the VIP value.
            authSignView.setImageDrawable(null);
            DisplayHelper.loadImageWithIds(authSignView, user.getLevelImgUrl(), user.getVipImgUrl(), user.getVip());
        }
    }

    private void updateHalo() {

        long myUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        // Marks only the logged-in user's own row, matched by user id. INVISIBLE rather than GONE
        // keeps the halo's space in the layout.
        if (myUserId == user.getUserID() && !compact) {
            haloView.setVisibility(View.VISIBLE);
        } else {
            haloView.setVisibility(View.INVISIBLE);
        }
    }

    private void setClickHandler() {

        // The handler reads user when the click happens, so it acts on the user bound most
        // recently, and bind must run before any click.
        if (itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (profileOnly || listener == null) {
                        // The context is cast to Activity to start the page, so profile clicks
                        // need an Activity context.
                        FriendZoneActivity.start((Activity)context, String.valueOf(user.getUserID()));
                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 92;
                        EventBusManager.getInstance().postEvent(eventHolder);
                    } else {
                        listener.setFollowStateWithUser(user.getUserID(), false, user);
                    }
                }
            });
        }
    }
}
