/*
 * Binds each like into the shared user-row layout, looking up child views by id on every call
 * rather than through a holder. Every part of the row is set each time, including the divider,
 * which is always shown, and the time field, which the user lists hide, so a recycled row carries
 * nothing over. A null list counts as empty, and positions double as ids.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * Lists the users who liked a post: avatar, badge, nickname, identity, description and how long
 * ago they liked it. The list is held, not copied.
 */
public class UserLikeAdapter extends BaseAdapter {

    private Context context;
    private List<UserLike> likes;

    public UserLikeAdapter(Context context, List<UserLike> likes) {
        this.context = context;
        this.likes = likes;
    }

    @Override
    public int getCount() {
        return likes == null ? 0 : likes.size();
    }

    @Override
    public Object getItem(int i) {
        return likes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_attention_layout, null);
        }
        SimpleDraweeView headImage = (SimpleDraweeView) view.findViewById(R.id.iv_attention_head);
        TextView description = (TextView) view.findViewById(R.id.tv_user_des);
        TextView likeTime = (TextView) view.findViewById(R.id.iv_attention_time);
        UserLike like = likes.get(i);
        // A like without user info gets an empty one, so the calls below still run on it.
        UserSimpleInfo simpleInfo = like.getUserSimpleInfo() == null ? new UserSimpleInfo() : like.getUserSimpleInfo();
        // Set before any URL, so a recycled row never keeps the previous liker's picture.
        headImage.setImageResource(R.drawable.default_head);
        if (!TextFormat.isEmpty(simpleInfo.getUserImg())) {
            headImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(simpleInfo.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        }
        DisplayHelper.loadImageWithIds((SimpleDraweeView) view.findViewById(R.id.iv_authenticated_sign), simpleInfo.getLevelImgUrl(), simpleInfo.getVipImgUrl(), simpleInfo.getVip());
        UserInfo userInfo = simpleInfo.createUserInfo();
        // The user id is taken from the like, not from the user info.
        userInfo.setUserID(like.getUserId());
        ((NickNameTextView) view.findViewById(R.id.tv_nick_name)).setNickName(userInfo);
        ((UserIdentityTextView) view.findViewById(R.id.tv_user_identity)).setUserIdentity(userInfo);
        // An empty description shows the R.string.describe text, as in AttentionAdapter2.
        description.setText(TextFormat.isEmpty(simpleInfo.getDescription()) ? context.getString(R.string.describe) : simpleInfo.getDescription());
        likeTime.setVisibility(View.VISIBLE);
        // A missing create time leaves the field empty; otherwise it shows how long ago the like
        // was made.
        likeTime.setText(like.getCreateTime() == null ? "" : DisplayHelper.getTimeAgo(like.getCreateTime()));
        // Likes carry no follow button.
        view.findViewById(R.id.rl_attention_button).setVisibility(View.GONE);
        // Shown on every row, as this adapter has no showLine setting.
        view.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        return view;
    }
}
