/*
 * Backs a list of users with rows inflated from a shared layout, each row caching its child views
 * in a ViewHolder kept in its tag. getView sets every part of a row on each call, so a recycled
 * row carries nothing over from the user it showed before. The flags from the constructor and
 * setIdentityOnly are read only in getView, so a change applies to rows bound after it.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.CareButton;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * Lists users (follows, fans, family members) with avatar, badge, nickname, identity and
 * description. The list is held, not copied, so callers change it in place and then notify.
 * showFollowButton adds a follow button per row, showLine the divider under each row, and
 * identity-only rows leave out the description.
 */
public class AttentionAdapter2 extends BaseAdapter {

    private Context context;
    private List<UserInfo> users;
    /**
     * Drawable resource set as the background of every row.
     */
    private int itemBackgroundRes;
    private boolean showFollowButton;
    private boolean showLine;
    /**
     * When true, rows hide the description; it starts out false.
     */
    private boolean identityOnly = false;

    public AttentionAdapter2(Context context, List<UserInfo> users, int itemBackgroundRes, boolean showFollowButton, boolean showLine) {
        this.context = context;
        this.users = users;
        this.itemBackgroundRes = itemBackgroundRes;
        this.showFollowButton = showFollowButton;
        this.showLine = showLine;
    }

    /**
     * Rows already on screen keep their look until getView binds them again.
     */
    public void setIdentityOnly(boolean identityOnly) {
        this.identityOnly = identityOnly;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its children; a recycled row brings its
        // holder in its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_attention_layout, null);
            holder = new ViewHolder();
            holder.headImage = (SimpleDraweeView) view.findViewById(R.id.iv_attention_head);
            holder.authenticatedSign = (SimpleDraweeView) view.findViewById(R.id.iv_authenticated_sign);
            holder.nickName = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
            holder.userIdentity = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
            holder.description = (TextView) view.findViewById(R.id.tv_user_des);
            holder.careButton = (CareButton) view.findViewById(R.id.bt_attention);
            holder.attentionTime = (TextView) view.findViewById(R.id.iv_attention_time);
            holder.attentionBack = (RelativeLayout) view.findViewById(R.id.rl_attention_back);
            holder.line = view.findViewById(R.id.view_line);
            holder.buttonLayout = (RelativeLayout) view.findViewById(R.id.rl_attention_button);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserInfo user = users.get(i);
        holder.attentionBack.setBackgroundResource(itemBackgroundRes);
        // The default head stays when the user has no image, also on a recycled row.
        holder.headImage.setImageResource(R.drawable.default_head);
        // A non-empty image name is turned into the tiny-size URL, which replaces the default
        // head.
        if (!TextFormat.isEmpty(user.getUserImg())) {
            holder.headImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(user.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        }
        DisplayHelper.loadImageWithIds(holder.authenticatedSign, user.getLevelImgUrl(), user.getVipImgUrl(), user.getVip());
        holder.nickName.setNickName(user);
        holder.userIdentity.setUserIdentity(user);
        // Both branches set the visibility, since identityOnly may change between two bindings of
        // the same row.
        if (identityOnly) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            // An empty description shows the R.string.describe text instead.
            holder.description.setText(TextFormat.isEmpty(user.getDescription()) ? context.getString(R.string.describe) : user.getDescription());
        }
        // The shared layout's time field is used by the like and message lists; here it is always
        // hidden.
        holder.attentionTime.setVisibility(View.GONE);
        holder.buttonLayout.setVisibility(showFollowButton ? View.VISIBLE : View.GONE);
        // Without showFollowButton the button area is hidden and the button is not given this
        // user's data.
        if (showFollowButton) {
            // A missing follow state is passed on as 0.
            Integer followState = user.getFollowState();
            holder.careButton.setData(followState == null ? 0 : followState, user.getUserID(), user);
        }
        holder.line.setVisibility(showLine ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Child views found once per inflated row and reused on every later binding.
     */
    class ViewHolder {
        SimpleDraweeView headImage;
        SimpleDraweeView authenticatedSign;
        NickNameTextView nickName;
        UserIdentityTextView userIdentity;
        TextView description;
        CareButton careButton;
        TextView attentionTime;
        RelativeLayout attentionBack;
        View line;
        RelativeLayout buttonLayout;
    }
}
