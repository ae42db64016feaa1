/*
 * Binds each message into the same row layout as the user lists, finding child views by id on
 * every call instead of caching a holder. Each call sets the avatar, badge, nickname, identity,
 * comment, time and follow-button area, so a recycled row carries none of these over; the divider
 * is left as the layout has it. A null list counts as empty, and positions double as ids.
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
import com.vv51.vvlive.master.proto.rsp.UserMsg;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * The dynamic messages (comments, likes and forwards of the user's posts): who acted, the comment
 * text if any, and how long ago. The list is held, not copied.
 */
public class UnreadMessageAdapter extends BaseAdapter {

    private Context context;
    private List<UserMsg> messages;

    public UnreadMessageAdapter(Context context, List<UserMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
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
        UserMsg msg = messages.get(i);
        // A message without sender info gets an empty one, so the calls below still run.
        UserSimpleInfo sender = msg.getUserSimpleInfo() == null ? new UserSimpleInfo() : msg.getUserSimpleInfo();
        SimpleDraweeView headImage = (SimpleDraweeView) view.findViewById(R.id.iv_attention_head);
        // The default head goes in first, so a recycled row never keeps an earlier user's picture
        // when this sender has none.
        headImage.setImageResource(R.drawable.default_head);
        if (!TextFormat.isEmpty(sender.getUserImg())) {
            headImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(sender.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        }
        DisplayHelper.loadImageWithIds((SimpleDraweeView) view.findViewById(R.id.iv_authenticated_sign), sender.getLevelImgUrl(), sender.getVipImgUrl(), sender.getVip());
        UserInfo userInfo = sender.createUserInfo();
        // The id comes from the message itself, not from the sender info.
        userInfo.setUserID(msg.getUserId());
        ((NickNameTextView) view.findViewById(R.id.tv_nick_name)).setNickName(userInfo);
        ((UserIdentityTextView) view.findViewById(R.id.tv_user_identity)).setUserIdentity(userInfo);
        ((TextView) view.findViewById(R.id.tv_user_des)).setText(msg.getComment() == null ? "" : msg.getComment());
        TextView time = (TextView) view.findViewById(R.id.iv_attention_time);
        // The shared layout's time field, which the user lists hide, is shown here.
        time.setVisibility(View.VISIBLE);
        // A missing create time shows an empty field.
        time.setText(msg.getCreateTime() == null ? "" : DisplayHelper.getTimeAgo(msg.getCreateTime()));
        // Messages have no follow button.
        view.findViewById(R.id.rl_attention_button).setVisibility(View.GONE);
        return view;
    }
}
