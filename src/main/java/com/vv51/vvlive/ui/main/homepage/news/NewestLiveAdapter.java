/*
 * Turns a flat list of PushLiveInfo into list rows of three cells each, so row r shows lives 3r,
 * 3r+1 and 3r+2. getView reuses the ItemHolder kept on a row view and clears all three cells with
 * reset. It then fills and shows only the cells whose index falls inside the list. Each filled
 * cell carries its flat list index as a view tag, and one shared click listener hands that index
 * to the presenter's onItemSelected. getCount reports no rows until setLiveList supplies a
 * non-empty list.
 */
package com.vv51.vvlive.ui.main.homepage.news;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class NewestLiveAdapter extends BaseAdapter {
    protected Logger2 logger = Logger2.getLogger(getClass().getName());

    private Activity activity;
    /**
     * Receives the flat list index of a clicked cell.
     */
    private NewsContract.NewsPresenter listener;
    private List<PushLiveInfo> liveList = null;

    NewestLiveAdapter(final Activity activity, final NewsContract.NewsPresenter listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Keeps the given reference without copying, so later changes to that list appear at the next
     * redraw; nothing here asks the list view to redraw.
     */
    public void setLiveList(List<PushLiveInfo> liveList)
    {
        this.liveList = liveList;
    }

    /**
     * Shared by every cell. The Integer tag it reads is the index into the flat live list, set in
     * getView, not the row position.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            logger.info("clicked " + position);
            listener.onItemSelected(position);
        }
    };

    /**
     * Caches one row's three cells with their avatar, rank icon and name views, so findViewById
     * runs only when a row view is inflated.
     */
    private class ItemHolder
    {
        public View itemView1;
        public View itemView2;
        public View itemView3;
        public SimpleDraweeView rank1;
        public SimpleDraweeView rank2;
        public SimpleDraweeView rank3;
        public SimpleDraweeView avatar1;
        public SimpleDraweeView avatar2;
        public SimpleDraweeView avatar3;
        public TextView name1;
        public TextView name2;
        public TextView name3;
        int position;

        ItemHolder(View convertView)
        {
            itemView1 = convertView.findViewById(R.id.ll_homenewest_list_item_1);
            itemView2 = convertView.findViewById(R.id.ll_homenewest_list_item_2);
            itemView3 = convertView.findViewById(R.id.ll_homenewest_list_item_3);
            avatar1 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_head_1);
            avatar2 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_head_2);
            avatar3 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_head_3);
            rank1 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_rank_1);
            rank2 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_rank_2);
            rank3 = (SimpleDraweeView) convertView.findViewById(R.id.sv_homenewest_rank_3);
            name1 = (TextView)convertView.findViewById(R.id.tv_homenewest_name_1);
            name2 = (TextView)convertView.findViewById(R.id.tv_homenewest_name_2);
            name3 = (TextView)convertView.findViewById(R.id.tv_homenewest_name_3);
        }

        /**
         * Returns every cell to an empty state before getView refills it, so a reused row never
         * keeps lives from the row it drew before. Cells become INVISIBLE rather than GONE, so the
         * three columns keep their places. Rank icons are not reset here; they are set only when a
         * cell is filled.
         */
        public void reset() {
            FrescoImageUtils.setResourceImage(avatar1, R.drawable.default_new_live_head);
            FrescoImageUtils.setResourceImage(avatar2, R.drawable.default_new_live_head);
            FrescoImageUtils.setResourceImage(avatar3, R.drawable.default_new_live_head);
            if (name1 != null) {
                name1.setText("");
            }
            if (name2 != null) { name2.setText("");;}
            if (name3 != null) { name3.setText("");;}
            if (itemView1 != null) {
                itemView1.setVisibility(View.INVISIBLE);
            }
            if (itemView2 != null) {
                itemView2.setVisibility(View.INVISIBLE);
            }
            if (itemView3 != null) {
                itemView3.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Each row shows up to three lives.
    @Override
    public int getCount() {
        // Rounds the live count up to whole rows of three: 7 lives give (7 - 1) / 3 + 1 = 3 rows,
        // 6 give 2, 3 give 1. The size check keeps an empty list at 0 rows; the formula alone
        // would give (0 - 1) / 3 + 1 = 1.
        if (liveList == null || liveList.size() == 0) {
            return 0;
        } else {
            return (liveList.size() - 1) / 3 + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by single objects, so no item or id is given; clicks work through
        // the view tags instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder itemHolder;
        // Only a fresh inflation builds a holder; a recycled view brings back the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_home_newest, null);
            itemHolder = new ItemHolder(convertView);
            itemHolder.position = position;
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        // Must run before filling, because the branches below only set the cells that have a live.
        itemHolder.reset();

        // Flat indexes of this row's cells: row 2 covers lives 6, 7 and 8. With 7 lives only index
        // 6 is filled, and the other two cells stay hidden by reset.
        int i1 = position * 3;
        int i2 = position * 3 + 1;
        int i3 = position * 3 + 2;
        RankIconManager rankIconManager = RankIconManager.getInstance();

        if (i1 < liveList.size()) {
            logger.info("check " + i1);
            PushLiveInfo live = liveList.get(i1);
            // An empty image field keeps the default avatar set by reset; otherwise the medium
            // size image URL is loaded.
            if (!TextFormat.isEmpty(live.getUserImg())) {
                itemHolder.avatar1.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(live.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
            }
            itemHolder.name1.setText(live.getPosition());
            itemHolder.itemView1.setVisibility(View.VISIBLE);
            // This index is what the click listener reads and passes on.
            itemHolder.itemView1.setTag(i1);
            FrescoImageUtils.setResourceImage(itemHolder.rank1, rankIconManager.getRankIcon(live.getLevel()));
            itemHolder.itemView1.setOnClickListener(clickListener);
        } else {
            // Removing the listener keeps a reused cell from forwarding the index that was tagged
            // on it for an earlier row.
            itemHolder.itemView1.setOnClickListener(null);
        }

        // Same steps as the first cell, for the middle column.
        if (i2 < liveList.size()) {
            logger.info("check " + i2);
            PushLiveInfo live = liveList.get(i2);
            if (!TextFormat.isEmpty(live.getUserImg())) {
                itemHolder.avatar2.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(live.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
            }
            itemHolder.name2.setText(live.getPosition());
            itemHolder.itemView2.setVisibility(View.VISIBLE);
            itemHolder.itemView2.setTag(i2);
            FrescoImageUtils.setResourceImage(itemHolder.rank2, rankIconManager.getRankIcon(live.getLevel()));
            itemHolder.itemView2.setOnClickListener(clickListener);
        } else {
            itemHolder.itemView2.setOnClickListener(null);
        }

        // Same steps again, for the third column.
        if (i3 < liveList.size()) {
            logger.info("check " + i3);
            PushLiveInfo live = liveList.get(i3);
            if (!TextFormat.isEmpty(live.getUserImg())) {
                itemHolder.avatar3.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(live.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
            }
            itemHolder.name3.setText(live.getPosition());
            itemHolder.itemView3.setVisibility(View.VISIBLE);
            itemHolder.itemView3.setTag(i3);
            FrescoImageUtils.setResourceImage(itemHolder.rank3, rankIconManager.getRankIcon(live.getLevel()));
            itemHolder.itemView3.setOnClickListener(clickListener);
        } else {
            itemHolder.itemView3.setOnClickListener(null);
        }

        return convertView;
    }
}
