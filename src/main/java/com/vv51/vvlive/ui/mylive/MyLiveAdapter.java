/*
 * Feeds a ListView with PushLiveInfo rows, each showing relative start time, a combined view count
 * and a description. One click listener and one long-click listener are shared by all rows. Each
 * reads the row's ItemHolder tag to learn which list position was touched. A tap opens the replay
 * screen for that item, and a long press hands the position to the delete listener. The list is
 * held by reference from setLiveList, and callers must notify the adapter themselves.
 */
package com.vv51.vvlive.ui.mylive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class MyLiveAdapter extends BaseAdapter {

    private Logger2 logger = Logger2.getLogger(getClass().getName());

    /**
     * Stays null until setLiveList is called; getCount reports 0 while it is null.
     */
    private List<PushLiveInfo> liveList = null;

    private OnDeleteListener deleteListener = null;

    private Activity activity;

    /**
     * Works only for rows built by getView, because they carry an ItemHolder tag whose position
     * was refreshed on their last bind.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemHolder holder = (ItemHolder) view.getTag();
            if (holder != null) {
                gotoLiveReplay(holder.position);
            }
        }
    };
    /**
     * Returns true, consuming the long press, only when both a tag and a delete listener exist.
     * Otherwise it returns false so the press is not consumed.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ItemHolder holder = (ItemHolder) v.getTag();
            boolean result = false;
            if (holder != null && deleteListener != null) {
                deleteListener.onDelete(holder.position);
                result = true;
            }
            return result;
        }
    };

    public MyLiveAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setLiveList(List<PushLiveInfo> liveList) {
        this.liveList = liveList;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getCount() {
        return liveList == null ? 0 : liveList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A new row is inflated and tagged only when nothing is recycled. A recycled row reuses
        // the holder already stored in its tag.
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.item_mylive_listview, null);
            // 使用代理类来保存View对象
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // 设置数据
        PushLiveInfo live = liveList.get(position);
        // The position must be rewritten on every bind, because a recycled row now stands for a
        // different item and the shared listeners read this field.
        holder.position = position;

        String timeDiff = DisplayHelper.getRelativeTime(live.getStartTime());
        holder.timeView.setText(timeDiff);

        // The shown number is replay count plus watched count; for example, 120 replays and 30
        // watched are formatted from 150.
        String countText = TextFormat.formatCount(live.getReplayCount() + live.getWatchedCount());
        holder.onlineCountView.setText(countText);

        String content = null;
        // An empty description is shown as "..." so the row never renders blank.
        if (TextFormat.isEmpty(live.getDescription())) {
            content = "...";
        } else {
            content = live.getDescription();
        }
        holder.contentView.setText(content);
        convertView.setOnClickListener(clickListener);
        convertView.setOnLongClickListener(longClickListener);

        return convertView;
    }

    /**
     * 跳转到直播回放界面
     */
    private void gotoLiveReplay(int position) {
        // The position is an index into liveList, so the list must still hold that item. The whole
        // PushLiveInfo object travels in the intent under the "liveReplayUrl" key.
        PushLiveInfo live = liveList.get(position);
        logger.info("gotoLiveReplay liveID:" + live.liveID);
        Intent intent = new Intent(activity, LiveReplayActivity.class);
        intent.putExtra("liveReplayUrl", live);
        activity.startActivity(intent);

    }

    /**
     * Caches the row's three text views and the position it was last bound to, so getView and the
     * listeners avoid repeated lookups.
     */
    private class ItemHolder {
        int position;
        TextView timeView, onlineCountView, contentView;

        ItemHolder(View convertView) {
            timeView = (TextView) convertView.findViewById(R.id.tv_ml_time_diff);
            onlineCountView = (TextView) convertView.findViewById(R.id.tv_ml_online_count);
            contentView = (TextView) convertView.findViewById(R.id.tv_ml_content);
        }
    }

    /**
     * Receives the liveList index of the long-pressed row.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
