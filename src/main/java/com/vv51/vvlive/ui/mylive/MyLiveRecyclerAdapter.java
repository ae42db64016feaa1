/*
 * Is a RecyclerView version of the live list. Adapter position 0 is a header row with the total
 * count and hot/new tabs, and positions from 1 on map to liveList index position - 1. Tab clicks
 * recolor the header and tell a FriendZonePresenter whether footer loading should be disabled: the
 * hot tab enables it and the new tab disables it. Rows open the replay screen on tap and pass
 * their liveList index to the delete listener on long press. liveList must be set before the
 * RecyclerView asks for counts, because getItemCount and onBindViewHolder read its size.
 */
package com.vv51.vvlive.ui.mylive;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneContract.FriendZonePresenter;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class MyLiveRecyclerAdapter extends RecyclerView.Adapter<MyLiveRecyclerAdapter.ItemViewHolder> {

    private Logger2 logger = Logger2.getLogger(getClass());

    private List<PushLiveInfo> liveList = null;

    private OnDeleteListener deleteListener = null;

    private Activity activity;

    /**
     * May be null; both tab handlers check it before calling it.
     */
    private FriendZonePresenter friendZoneCallback;

    /**
     * This is the number shown in the header, which may differ from liveList's size.
     */
    private int totalCount = 0;

    /**
     * The holder's position is already the liveList index, with the header offset removed in
     * bindItem.
     */
    private View.OnClickListener replayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            if (holder != null) {
                gotoLiveReplay(holder.position);
            }
        }
    };
    /**
     * Consumes the long press only when a tag and a delete listener are both present.
     */
    private View.OnLongClickListener replayLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            boolean result = false;
            if (holder != null && deleteListener != null) {
                deleteListener.onDelete(holder.position);
                result = true;
            }
            return result;
        }
    };

    public MyLiveRecyclerAdapter(Activity activity, FriendZonePresenter friendZoneActivityCallback) {
        this.activity = activity;
        this.friendZoneCallback = friendZoneActivityCallback;
    }

    public void setFriendZoneCallback(FriendZonePresenter friendZoneActivityCallback) {
        this.friendZoneCallback = friendZoneActivityCallback;
    }

    /**
     * Does not notify; the new list is drawn on the next notify, such as the one in setTotalCount.
     */
    public void setLiveList(List<PushLiveInfo> liveList) {
        this.liveList = liveList;
    }

    /**
     * Rebinds every row, header included, so the new total appears.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // View type 0 inflates the header layout and type 1 inflates a replay row; getItemViewType
        // returns only these two values.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friendzong_replay_header, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mylive_listview, parent, false);
                break;
        }

        // One holder class serves both layouts. Lookups for views absent from a layout return
        // null, so header holders have null row fields and row holders have null header fields.
        ItemViewHolder holder = new ItemViewHolder(v);
        v.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        logger.debug("viewtype " + getItemViewType(position) + " position " + position + " size " + liveList.size());
        switch (holder.getItemViewType()) {
            case 0:
                bindHeader(holder);
                break;
            case 1:
                // Subtracting 1 skips the header; for example, adapter position 3 binds liveList
                // index 2.
                bindItem(holder, position - 1);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header; a list of 5 lives gives 6 adapter items.
        return liveList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * 跳转到直播回放界面
     */
    private void gotoLiveReplay(int position) {
        PushLiveInfo live = liveList.get(position);
        logger.info("gotoLiveReplay liveID:" + live.liveID);
        Intent intent = new Intent(activity, LiveReplayActivity.class);
        intent.putExtra("liveReplayUrl", live);
        activity.startActivity(intent);

    }

    /**
     * Listeners are reattached on every header bind and capture this holder. Each tab click
     * recolors both tabs, hides both arrows and switches footer loading through the callback,
     * without reordering liveList here.
     */
    private void bindHeader(final ItemViewHolder holder) {
        holder.headerCountText.setText(String.format(activity.getString(R.string.list_count), totalCount));
        holder.hotTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.hotTabText.setTextColor(v.getContext().getResources().getColor(R.color.theme_main_2));
                holder.newTabText.setTextColor(v.getContext().getResources().getColor(R.color.gray_3e4746));
                holder.hotArrowView.setVisibility(View.GONE);
                holder.newArrowView.setVisibility(View.GONE);
                if (friendZoneCallback != null) {
                    friendZoneCallback.setFooterRefreshDisabled(false);
                }
            }
        });

        holder.newTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.newTabText.setTextColor(v.getContext().getResources().getColor(R.color.theme_main_2));
                holder.hotTabText.setTextColor(v.getContext().getResources().getColor(R.color.gray_3e4746));
                holder.hotArrowView.setVisibility(View.GONE);
                holder.newArrowView.setVisibility(View.GONE);
                if (friendZoneCallback != null) {
                    friendZoneCallback.setFooterRefreshDisabled(true);
                }
            }
        });
    }

    /**
     * pos is already a liveList index. Storing it in the holder lets the shared listeners resolve
     * the tapped item.
     */
    private void bindItem(ItemViewHolder holder, int pos) {
        // 设置数据
        PushLiveInfo live = liveList.get(pos);
        holder.position = pos;

        String timeDiff = DisplayHelper.getRelativeTime(live.getStartTime());
        holder.timeText.setText(timeDiff);

        // The shown count is replays plus watched; for example, 7 and 3 give 10.
        String countText = TextFormat.formatCount(live.getReplayCount() + live.getWatchedCount());
        holder.onlineCountText.setText(countText);

        String content = null;
        if (TextFormat.isEmpty(live.getDescription())) {
            content = "...";
        } else {
            content = live.getDescription();
        }
        holder.contentText.setText(content);
        // rootView is the item view whose tag was set to this holder in onCreateViewHolder, which
        // the shared listeners depend on.
        holder.rootView.setOnClickListener(replayClickListener);
        holder.rootView.setOnLongClickListener(replayLongClickListener);
    }

    /**
     * Carries the views of both the header and row layouts, plus the liveList index this row was
     * last bound to.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        int position;
        CardView replayCard;
        TextView timeText, onlineCountText, contentText, headerCountText, newTabText, hotTabText;
        ImageView newArrowView, hotArrowView;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            replayCard = (CardView) itemView.findViewById(R.id.care_replay_view);
            headerCountText = (TextView) itemView.findViewById(R.id.tv_ct);
            newTabText = (TextView) itemView.findViewById(R.id.tv_head_new);
            hotTabText = (TextView) itemView.findViewById(R.id.tv_head_hot);
            newArrowView = (ImageView) itemView.findViewById(R.id.iv_jiantou_new);
            hotArrowView = (ImageView) itemView.findViewById(R.id.iv_jiantou_hot);
            timeText = (TextView) itemView.findViewById(R.id.tv_ml_time_diff);
            onlineCountText = (TextView) itemView.findViewById(R.id.tv_ml_online_count);
            contentText = (TextView) itemView.findViewById(R.id.tv_ml_content);
        }


    }

    /**
     * Receives the liveList index of the long-pressed row, not its adapter position.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
