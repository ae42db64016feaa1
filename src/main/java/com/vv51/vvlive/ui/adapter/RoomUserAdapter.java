/*
 * Shows room users as compact avatars and marks users on the mic and the room's anchor. For each
 * row it loads the tiny portrait, then checks VcManager. A user that VcManager holds gets the
 * connect-mic icon; for anyone else the badge view is cleared and hidden before DisplayHelper
 * loads a level or VIP badge. A halo is shown when the user's ID equals the room controller's
 * anchor ID.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;

import java.util.List;

/**
 * 房间内用户列表适配器
 */

public class RoomUserAdapter extends BaseAdapter {
    private List<UserInfo> users;
    private Context context;

    public RoomUserAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RoomUserViewHolder viewHolder;

        if (convertView == null) {
            view = View.inflate(context, R.layout.room_user_item, null);
            viewHolder = new RoomUserViewHolder();
            viewHolder.portraitView = (SimpleDraweeView) view.findViewById(R.id.user_portrait);
            viewHolder.haloView = (SimpleDraweeView) view.findViewById(R.id.user_portrait_halo);
            viewHolder.userTypeIcon = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (RoomUserViewHolder) convertView.getTag();
        }

        // Set on every bind, replacing the image request of the previous user shown in a recycled
        // view.
        viewHolder.portraitView.setImageURI(ImageUrlUtils.getImageUrlBySize(
                users.get(position).getUserImg(),
                ImageUrlUtils.ImageSize.TINY_IMG));
        if (VcManager.getInstance().hasUserId(users.get(position).getUserID())) {
            viewHolder.userTypeIcon.setVisibility(View.VISIBLE);
            viewHolder.userTypeIcon.setImageResource(R.drawable.connect_mic_icon);
        } else {
            // Hidden and cleared first so a recycled view doesn't carry over the mic icon; whether
            // a badge then appears is up to loadImageByIdOrFallback.
            viewHolder.userTypeIcon.setVisibility(View.GONE);
            viewHolder.userTypeIcon.setImageDrawable(null);
            DisplayHelper.loadImageByIdOrFallback(viewHolder.userTypeIcon, users.get(position).getLevelImgUrl(), users.get(position).getVipImgUrl(), users.get(position).getVip());
        }
        if (AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId() == users.get(position).getUserID()) {
            // INVISIBLE rather than GONE keeps the halo's space, so the layout is the same for
            // anchor and non-anchor rows.
            viewHolder.haloView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.haloView.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    class RoomUserViewHolder {
        SimpleDraweeView portraitView;
        SimpleDraweeView userTypeIcon;
        SimpleDraweeView haloView;
    }
}
