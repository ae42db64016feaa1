/*
 * Binds blocked users to list rows for the blacklist fragment, which owns the List passed in and
 * mutates it before calling notifyDataSetChanged, so the adapter reads the fragment's current
 * contents. Rows use the item_attention_layout through a ViewHolder cached in each row's tag.
 * getView fills avatar, badge, nickname, identity and description, then hides the follow button
 * and time stamp and shows the row's kick icon.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class BlacklistAdapter extends BaseAdapter {


    /**
     * Caches a row's child views so a recycled row skips findViewById; it is stored as the row's
     * tag and read back on reuse.
     */
    class ViewHolder {
        SimpleDraweeView avatar;
        SimpleDraweeView authenticatedSign;
        NickNameTextView nickName;
        UserIdentityTextView identity;
        TextView description;
        CareButton careButton;
        TextView attentionTime;
        RelativeLayout backgroundLayout;
        View divider;
        ImageView kickButton;
        RelativeLayout attentionButtonLayout;
    }


    /**
     * Held by reference, not copied: additions and clears made by the fragment show up here on the
     * next notifyDataSetChanged.
     */
    private List<UserInfo> users;
    private Context context;

    public BlacklistAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot, not to a user, and shifts
        // after a refresh or removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a fresh row; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            //将对象构建出来
            convertView = View.inflate(context, R.layout.item_attention_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_attention_head);
            viewHolder.authenticatedSign = (SimpleDraweeView) convertView.findViewById(R.id.iv_authenticated_sign);
            viewHolder.nickName = (NickNameTextView) convertView.findViewById(R.id.tv_nick_name);
            viewHolder.identity = (UserIdentityTextView) convertView.findViewById(R.id.tv_user_identity);
            viewHolder.description = (TextView) convertView.findViewById(R.id.tv_user_des);
            viewHolder.careButton = (CareButton) convertView.findViewById(R.id.bt_attention);
            viewHolder.attentionTime = (TextView) convertView.findViewById(R.id.iv_attention_time);
            viewHolder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.rl_attention_back);
            viewHolder.divider = convertView.findViewById(R.id.view_line);
            viewHolder.kickButton = (ImageView) convertView.findViewById(R.id.iv_kick_blacklist);
            viewHolder.attentionButtonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_attention_button);
            convertView.setTag(viewHolder);
        } else {
            //将对象从convertView取出来就可以
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With an empty image URL the avatar is cleared, so a recycled row does not keep its
        // earlier image.
        if (!TextFormat.isEmpty(users.get(position).getUserImg())) {
            Uri uri = Uri.parse(ImageUrlUtils.getImageUrlBySize(users.get(position).getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG));
            viewHolder.avatar.setImageURI(uri);
        } else {
            viewHolder.avatar.setImageURI((Uri) null);
        }
        // The badge is chosen by DisplayHelper from the level image URL, the VIP image URL and the
        // VIP value.
        DisplayHelper.loadImageWithIds(viewHolder.authenticatedSign, users.get(position).getLevelImgUrl(), users.get(position).getVipImgUrl(), users.get(position).getVip());
        viewHolder.nickName.setNickName(users.get(position));
        viewHolder.identity.setUserIdentity(users.get(position));
        // A user with no description gets the default describe string instead of an empty line.
        if (TextFormat.isEmpty(users.get(position).getDescription())) {
            viewHolder.description.setText(context.getString(R.string.describe));
        } else {
            viewHolder.description.setText(users.get(position).getDescription());
        }
        // These fixed settings are applied on every bind and put the row layout into blacklist
        // form: no follow button or time, white background, and divider, button area and kick icon
        // all visible.
        viewHolder.attentionTime.setVisibility(View.GONE);
        viewHolder.careButton.setVisibility(View.GONE);
        viewHolder.backgroundLayout.setBackgroundResource(R.color.white);
        viewHolder.divider.setVisibility(View.VISIBLE);
        viewHolder.attentionButtonLayout.setVisibility(View.VISIBLE);
        viewHolder.kickButton.setVisibility(View.VISIBLE);
        return convertView;
    }
}
