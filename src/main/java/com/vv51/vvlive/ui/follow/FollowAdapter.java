/*
 * Lists users with tap-to-toggle selection, kept as a list of user IDs. getView recycles rows
 * through ViewHolder, and bindView refreshes every field, including the selected flag read from
 * selectedIds, so a recycled row never shows another user's state. Each tap updates the icon and
 * the ID list, then reports the new count to the SelectionListener. The user list is the caller's
 * own list object, so rows appended or cleared through either reference are shared.
 */
package com.vv51.vvlive.ui.follow;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseAdapter{

    /**
     * This is the same list object the constructor received, and addUsers appends to it.
     */
    private List<UserInfo> users;
    /**
     * IDs of the selected users; getSelectedIds hands out this list itself.
     */
    private List<Long> selectedIds = new ArrayList<Long>();
    private Context context;
    private SelectionListener listener;

    /**
     * Called with the number of selected IDs after every tap.
     */
    interface SelectionListener{
        void onSelectionChanged(int total);
    }

    public FollowAdapter(Context context, List<UserInfo> users){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_live_permission, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(final int position, final ViewHolder holder){
        final UserInfo user = (UserInfo)getItem(position);
        holder.portrait.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(user.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
        holder.nickName.setNickName(user);
        holder.identity.setUserIdentity(user);
        if (TextFormat.isEmpty(user.getDescription())) {
            holder.tip.setVisibility(View.GONE);
        } else {
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(user.getDescription());
        }
        // Selection comes from the ID list and not the holder, so a recycled view gets the right
        // icon for this user.
        holder.selected = selectedIds.contains(user.getUserID());
        DisplayHelper.loadImageWithIds(holder.userType, user.getLevelImgUrl(), user.getVipImgUrl(), user.getVip());
        if (holder.selected){
            holder.followIcon.setImageResource(R.drawable.invite_selected);
        } else {
            holder.followIcon.setImageResource(R.drawable.invite_unselected);
        }
        // A fresh listener per bind captures this position and holder. It toggles the flag, the
        // icon and the ID list together so they stay in step.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.selected){
                    holder.selected = true;
                    holder.followIcon.setImageResource(R.drawable.invite_selected);
                    selectedIds.add(((UserInfo)getItem(position)).getUserID());
                }else{
                    holder.selected = false;
                    holder.followIcon.setImageResource(R.drawable.invite_unselected);
                    selectedIds.remove(((UserInfo)getItem(position)).getUserID());
                }
                if(listener != null){
                    listener.onSelectionChanged(selectedIds.size());
                }
            }
        });
    }

    /**
     * Appends the users and refreshes the list; the existing selection is kept.
     */
    public void addUsers(List<UserInfo> users){
        appendUsers(users);
        notifyDataSetChanged();
    }

    private void appendUsers(List<UserInfo> users){
        this.users.addAll(users);
    }

    public List<Long> getSelectedIds(){
        return selectedIds;
    }

    public void setSelectionListener(SelectionListener listener){
        this.listener = listener;
    }

    class ViewHolder{
        View view;
        SimpleDraweeView portrait;
        SimpleDraweeView userType;
        TextView tip;
        NickNameTextView nickName;
        UserIdentityTextView identity;
        ImageView followIcon;
        /**
         * Mirrors whether the bound user is in selectedIds and is reset on every bind.
         */
        boolean selected;

        ViewHolder(View view){
            this.view = view;
            portrait = (SimpleDraweeView) view.findViewById(R.id.user_portrait);
            userType = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
            nickName = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
            identity = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
            tip = (TextView) view.findViewById(R.id.txt_tip);

            followIcon = (ImageView) view.findViewById(R.id.iv_user_follow);
            selected = false;
        }
    }
}
