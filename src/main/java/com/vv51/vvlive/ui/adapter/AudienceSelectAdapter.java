/*
 * Backs a list of room audience members in which at most one can be picked through a per-row
 * select icon. getView binds each user's portrait, level, gender and description, and draws the
 * select icon from membership in selectedUsers, a map keyed by user ID. A click on that icon
 * either removes the user or, if the UserFilter's matchUser accepts the ID, replaces any earlier
 * pick with this one. It then tells the SelectionListener whether anything is still selected. The
 * host reads the result with getSelectedUsers and resets it with clearSelection.
 */
package com.vv51.vvlive.ui.adapter;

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
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.ui.show.presenter.UserSelectContract;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceSelectAdapter extends BaseAdapter {
    /**
     * Told true after each successful pick and false when a deselect leaves nothing selected;
     * clearSelection does not call it.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection);
    }

    private List<UserInfo> users;
    private Context context;
    /**
     * Keyed by user ID so a row's selected state follows the user rather than the row view; since
     * a pick always clears the map first, it holds zero or one entry.
     */
    private HashMap<Long, UserInfo> selectedUsers;
    private SelectionListener selectionListener;
    /**
     * Decides which users may be picked; a rejected ID shows a toast instead of selecting.
     */
    private UserSelectContract.UserFilter userSelector;

    public AudienceSelectAdapter(Context context, List<UserInfo> users, SelectionListener selectionListener, UserSelectContract.UserFilter userFilter) {
        this.context = context;
        this.users = users;
        this.selectionListener = selectionListener;
        this.selectedUsers = new HashMap<>();
        this.userSelector = userFilter;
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
        View view;
        AudienceViewHolder viewHolder;

        if (convertView == null) {
            view = View.inflate(context, R.layout.item_room_audience_select_layout, null);
            viewHolder = new AudienceViewHolder();
            viewHolder.portraitView = (SimpleDraweeView) view.findViewById(R.id.iv_attention_head);
            viewHolder.nickNameView = (TextView) view.findViewById(R.id.tv_nick_name);
            viewHolder.genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            viewHolder.levelIcon = (ImageView) view.findViewById(R.id.iv_level_info);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.tv_user_des);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AudienceViewHolder) convertView.getTag();
        }

        // An empty image path sets a null URI so a recycled row doesn't keep the previous user's
        // portrait.
        if (!TextFormat.isEmpty(users.get(position).getUserImg())) {
            Uri uri = Uri.parse(ImageUrlUtils.getImageUrlBySize(
                    users.get(position).getUserImg(),
                    ImageUrlUtils.ImageSize.TINY_IMG));
            viewHolder.portraitView.setImageURI(uri);
        } else {
            viewHolder.portraitView.setImageURI((Uri) null);
        }
        viewHolder.levelIcon.setImageResource(RankIconManager.getInstance().getRankIcon(users.get(position).getLevel()));
        viewHolder.nickNameView.setText(users.get(position).getNickName());
        viewHolder.genderIcon.setImageResource(
                DisplayHelper.getGenderIconRes(context, users.get(position).getGender()));
        // The description is hidden with GONE when empty so the row closes up; the other branch
        // must restore VISIBLE because the view may be reused from a row where it was hidden.
        if (TextFormat.isEmpty(users.get(position).getDescription())) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(users.get(position).getDescription());
        }

        if (selectedUsers.containsKey(users.get(position).getUserID())) {
            viewHolder.selectIcon.setImageResource(R.drawable.select_audience);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.un_select_audience);
        }

        // A new listener is attached on every bind and captures this position; it reads
        // users.get(position) at click time, so it acts on whatever user the list holds at that
        // position then.
        viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 单选：选中新用户时清除之前的选择
                if (selectedUsers.containsKey(users.get(position).getUserID())) {
                    // A deselect changes only this row, so the icon is updated directly without a
                    // full refresh.
                    selectedUsers.remove(users.get(position).getUserID());
                    ((ImageView) v).setImageResource(R.drawable.un_select_audience);
                    if (selectedUsers.size() == 0) {
                        selectionListener.onSelectionChanged(false);
                    }
                } else {
                    if (userSelector.matchUser(users.get(position).getUserID())) {
                        if (selectedUsers.size() > 0) {
                            selectedUsers.clear();
                        }
                        selectedUsers.put(users.get(position).getUserID(), users.get(position));
                        ((ImageView) v).setImageResource(R.drawable.select_audience);
                        // Redraws all rows so the row that held the previous pick, just cleared
                        // from the map, turns back to the unselected icon.
                        notifyDataSetChanged();
                        if (selectedUsers.size() > 0) {
                            selectionListener.onSelectionChanged(true);
                        }
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.cannot_kickout_connecting_audience);
                    }
                }
            }
        });

        return view;
    }

    class AudienceViewHolder {
        SimpleDraweeView portraitView;
        TextView nickNameView;
        ImageView genderIcon;
        ImageView levelIcon;
        TextView descriptionView;
        ImageView selectIcon;
    }

    /**
     * Builds a new list from the map's values, so it has zero or one user and editing it leaves
     * the selection unchanged.
     */
    public List<UserInfo> getSelectedUsers() {
        List<UserInfo> audiences = new ArrayList<>();
        for (Map.Entry<Long, UserInfo> item : selectedUsers.entrySet()) {
            audiences.add(item.getValue());
        }
        return audiences;
    }

    /**
     * Empties the map without redrawing rows or calling the listener; callers refresh the list
     * themselves if the icons must change.
     */
    public void clearSelection() {
        if (selectedUsers != null) {
            selectedUsers.clear();
        }
    }
}
