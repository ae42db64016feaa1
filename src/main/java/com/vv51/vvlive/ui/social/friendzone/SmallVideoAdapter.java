/*
 * Adapter that shows UserContent items as small video tiles, each with a cover image and a play
 * count, and opens the detail screen when one is tapped. The content list is held by reference and
 * may be null, which counts as zero rows; bindItem does all of the work for each row.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;

import java.util.List;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallVideoHolder>
{
    protected Context context;
    protected List<UserContent> contents;
    private LayoutInflater inflater;

    public SmallVideoAdapter(Context context, List<UserContent> contents)
    {
        this.context = context;
        // Built once from the adapter's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.contents = contents;
    }

    @Override
    public SmallVideoHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_small_video, parent, false);
        SmallVideoHolder holder = new SmallVideoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SmallVideoHolder holder, final int position)
    {
        bindItem(holder, position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, but bindItem still requires a non-null list whenever a row
        // is bound.
        return contents == null ? 0 : contents.size();
    }

    private void bindItem(SmallVideoHolder holder, int position)
    {
        final UserContent content = contents.get(position);
        holder.coverView.setImageURI(content.getCoverUrl());

        // The browse count is put into the format pattern from the string resource.
        holder.playTimesText.setText(String.format(context.getResources().getString(R.string.small_video_play_times), content.getBrowseCount()));

        // The listener is replaced on each bind and captures this row's content, so a recycled
        // view opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
            }
        });
    }

    /**
     * Looks up the cover and play count views once, when the holder is created, and keeps them for
     * reuse.
     */
    class SmallVideoHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        SimpleDraweeView coverView;
        TextView playTimesText;

        public SmallVideoHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.sd_small_video_cover);
            playTimesText = (TextView) itemView.findViewById(R.id.tv_small_video_play_times);
        }
    }
}
