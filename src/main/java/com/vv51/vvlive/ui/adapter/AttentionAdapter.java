/*
 * Adapts a list of UserFoward records into rows for an AdapterView, each showing the user's
 * avatar, a level or VIP badge, nickname, identity label, description and how long ago the record
 * was created. getView reuses recycled rows through a view holder stored as the row's tag, and
 * rebinds each shown widget on every call so a recycled row does not keep another user's data. The
 * attention button area is hidden and the time label and divider are shown on every bind.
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
import com.vv51.vvlive.master.proto.rsp.UserFoward;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.CareButton;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {

    private Context context;
    private List<UserFoward> fowards;

    public AttentionAdapter(Context context , List<UserFoward> fowards) {
        this.context = context;
        this.fowards = fowards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView do not check for null, so they rely on
        // the view asking only for positions below this count.
        return fowards == null ? 0 : fowards.size();
    }

    @Override
    public Object getItem(int i) {
        return fowards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AttentionViewHolder viewHolder ;
        if (view == null){
            // Inflated without a parent; the child views are looked up once here and cached in the
            // holder so later binds of this row skip findViewById.
            view = View.inflate(context , R.layout.item_attention_layout ,  null);
            viewHolder = new AttentionViewHolder();
            viewHolder.headImage = (SimpleDraweeView) view.findViewById(R.id.iv_attention_head);
            viewHolder.authenticatedSign = (SimpleDraweeView) view.findViewById(R.id.iv_authenticated_sign);
            viewHolder.nickName = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
            viewHolder.userIdentity = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
            viewHolder.description = (TextView) view.findViewById(R.id.tv_user_des);
            viewHolder.btAttention = (CareButton) view.findViewById(R.id.bt_attention);
            viewHolder.btnAttention = (CareButton) view.findViewById(R.id.btn_attention);
            viewHolder.attentionTime = (TextView) view.findViewById(R.id.iv_attention_time);
            viewHolder.attentionBack = (RelativeLayout) view.findViewById(R.id.rl_attention_back);
            viewHolder.line = view.findViewById(R.id.view_line);
            viewHolder.attentionButtonLayout = (RelativeLayout) view.findViewById(R.id.rl_attention_button);

            view.setTag(viewHolder);
        }else {
            viewHolder = (AttentionViewHolder) view.getTag();
        }
        // Resets the avatar first because neither branch below sets an image when the URL is an
        // empty string, so without this a recycled row would keep the previous user's head.
        viewHolder.headImage.setImageResource(R.drawable.default_head);
        if (fowards.get(i).getUserSimpleInfo().getUserImg() == null) {
            viewHolder.headImage.setImageResource(R.drawable.default_head);
        } else {
            if (!TextFormat.isEmpty(fowards.get(i).getUserSimpleInfo().getUserImg())) {
                // Asks for the TINY_IMG size variant of the avatar URL before loading it into the
                // view.
                Uri headImgUri = Uri.parse(ImageUrlUtils.getImageUrlBySize(fowards.get(i).getUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG));
                viewHolder.headImage.setImageURI(headImgUri);
            }
        }

        DisplayHelper.loadImageWithIds(viewHolder.authenticatedSign, fowards.get(i).getUserSimpleInfo().getLevelImgUrl(), fowards.get(i).getUserSimpleInfo().getVipImgUrl(),fowards.get(i).getUserSimpleInfo().getVip());
        // One UserInfo is built per bind and shared by the nickname and identity views.
        UserInfo userInfo = fowards.get(i).createUserInfo();
        viewHolder.nickName.setNickName(userInfo);
        viewHolder.userIdentity.setUserIdentity(userInfo);
        // Empty or missing descriptions fall back to the describe string resource; both branches
        // set text, so a recycled row never keeps the previous description.
        if (TextFormat.isEmpty(fowards.get(i).getUserSimpleInfo().getDescription())) {
            viewHolder.description.setText(context.getString(R.string.describe));
        } else {

            viewHolder.description.setText(fowards.get(i).getUserSimpleInfo().getDescription());
        }
        // These three visibilities are set on every bind, not only at inflation, so a row looks
        // the same whichever position it was recycled from.
        viewHolder.attentionTime.setVisibility(View.VISIBLE);
        viewHolder.attentionTime.setText(DisplayHelper.getTimeAgo(fowards.get(i).getCreateTime()));
        viewHolder.attentionButtonLayout.setVisibility(View.GONE);
        viewHolder.line.setVisibility(View.VISIBLE);
        return view;
    }


    /**
     * Holds the row's child views, looked up once per inflated row and stored as the row's tag.
     */
    class AttentionViewHolder {
        SimpleDraweeView headImage;
        SimpleDraweeView authenticatedSign;
        NickNameTextView nickName;
        UserIdentityTextView userIdentity;
        TextView description;
        CareButton btAttention;
        CareButton btnAttention;
        TextView attentionTime;
        RelativeLayout attentionBack;
        View line;
        RelativeLayout attentionButtonLayout;
    }
}
