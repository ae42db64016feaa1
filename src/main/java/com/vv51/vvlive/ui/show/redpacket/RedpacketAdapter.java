/*
 * Turns the receiver list shared with RedpacketActivity into rows that show avatar, nickname,
 * gender icon and diamond count. The portrait flag, fixed at construction, selects both the row
 * layout and the gender drawables. Rows are recycled through convertView, and a ViewHolder kept in
 * each row's tag caches the four child views. Changes to the shared list appear when the owner
 * calls notifyDataSetChanged.
 */
package com.vv51.vvlive.ui.show.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.RedPacketReceiveDetailInfo;

import java.util.List;

/**
 * 红包列表的内容适配器
 */

public class RedpacketAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call and passed on to bindItem, so it always holds the row being
     * bound.
     */
    ViewHolder holder = null;
    private Context context;
    private LayoutInflater inflater;
    private List<RedPacketReceiveDetailInfo> receivers;
    private boolean isPortrait;

    public RedpacketAdapter(Context context, List<RedPacketReceiveDetailInfo> receivers, boolean isPortrait){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Kept by reference, so entries the activity adds are seen here without a new adapter.
        this.receivers = receivers;
        this.isPortrait = isPortrait;
    }
    @Override
    public int getCount() {
        // Returns a count of 0 for a null list, so the ListView shows no rows.
        return receivers != null ? receivers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return receivers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RedPacketReceiveDetailInfo item = receivers.get(i);
        View rowView = convertView;
        // Inflates a new row only when there is no recycled view; otherwise the holder comes from
        // the recycled view's tag.
        if (null == convertView) {
            holder = new ViewHolder();
            rowView = isPortrait ? inflater.inflate(R.layout.show_redpacket_history_item, null) :
                                   inflater.inflate(R.layout.show_redpacket_history_item_land, null);
            rowView.setTag(holder);

            // 头像
            holder.avatarView = (SimpleDraweeView) rowView.findViewById(R.id.iv_history_icon);
            // 用户名称
            holder.nameView = (TextView) rowView.findViewById(R.id.tv_history_name);
            // 性别图标
            holder.genderIcon = (ImageView) rowView.findViewById(R.id.iv_history_gender);
            // 获得钻石数量
            holder.countView = (TextView) rowView.findViewById(R.id.tv_history_count);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(i, holder, item);
        return rowView;
    }

    private void bindItem(int i, ViewHolder holder, RedPacketReceiveDetailInfo item) {
        // A null item binds nothing; the activity's callback adds only non-null entries.
        if (item != null) {
            holder.avatarView.setImageURI(item.receiverUserImg);
            holder.nameView.setText(item.receiverNickName);
            holder.countView.setText(Long.toString(item.receiveDiamondPrice));
            // 1 is male; otherwise female.
            if (item.receiverGender == 1) {
                // Portrait and landscape use different drawables for each gender.
                if (isPortrait)
                    holder.genderIcon.setBackgroundResource(R.drawable.global_male);
                else
                    holder.genderIcon.setBackgroundResource(R.drawable.land_boy);
            } else {
                if (isPortrait)
                    holder.genderIcon.setBackgroundResource(R.drawable.global_female);
                else
                    holder.genderIcon.setBackgroundResource(R.drawable.land_girl);
            }
        }
    }

    /**
     * Caches a row's four child views so a recycled row needs no findViewById.
     */
    class ViewHolder {
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private ImageView genderIcon;
        private TextView countView;
    }
}
