/*
 * Adapts a list of TopicInfo to ListView rows, each showing the topic content wrapped in # signs
 * and a formatted live count. The list is swapped in through setTopics and is read directly by
 * getCount and getView. While no list is set, the count is zero and no rows are drawn.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private Activity activity;
    private List<TopicInfo> topics = null;

    public TopicAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTopics(List<TopicInfo> topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        // A row is inflated, and its holder stored as the tag, only for a new view. Recycled views
        // reuse the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_hot_topic, null);
            holder = new TopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder)convertView.getTag();
        }

        TopicInfo info = topics.get(position);
        // For content "music" this shows "#music#".
        holder.titleView.setText(String.format("#%s#", info.content));
        holder.countView.setText(String.format(activity.getString(R.string.hot_topic_item_count), info.liveNum));
        // The last row hides its divider. Every other row must set it visible again, because a
        // recycled view may still carry the hidden state.
        if (position == (topics.size() - 1)) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class TopicViewHolder {
        TextView titleView;
        TextView countView;
        View dividerView;

        TopicViewHolder(View view) {
            titleView = (TextView)view.findViewById(R.id.tv_topic_cont);
            countView = (TextView)view.findViewById(R.id.tv_topic_count);
            dividerView = view.findViewById(R.id.v_topic_divid);
        }
    }
}
