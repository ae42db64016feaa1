/*
 * Grid adapter for PK gifts that shows each gift's diamond price and small image. One item is
 * marked selected and one is disabled: maxPosition defaults to the last index, is drawn at half
 * opacity, and cannot be selected. A null list gives a count of 0 and leaves maxPosition at 0.
 */
package com.vv51.vvlive.ui.show.interaction.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp.PKGiftInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class PkGiftAdapter extends BaseAdapter {
    private static final Logger2 LOGGER = Logger2.getLogger(PkGiftAdapter.class);

    public List<PKGiftInfo> gifts;
    private Context context;
    /**
     * Starts at 0, so the first item shows the check background until checkItem changes the
     * selection.
     */
    private int selectedPosition = 0;
    private int maxPosition = 0;
    private int itemBackgroundRes = 0;

    public PkGiftAdapter(List<PKGiftInfo> gifts, Context context, int itemBackgroundRes) {
        this.gifts = gifts;
        this.context = context;

        if(null != gifts) {
            // For an empty list this is −1, so no item is disabled. For 4 gifts it is 3.
            maxPosition = gifts.size() - 1;
        }
        this.itemBackgroundRes = itemBackgroundRes;
    }

    public class ItemHolder {
        public TextView description;
        public SimpleDraweeView image;
        public View checkBackground;

        public ItemHolder(View parent) {
            description = (TextView)parent.findViewById(R.id.gift_pk_item_description);
            image = (SimpleDraweeView)parent.findViewById(R.id.gift_pk_item_small_image);
            checkBackground = parent.findViewById(R.id.gift_pk_item_check_bg);
        }
    }

    /**
     * Rejects only the disabled index. For example, with maxPosition 3, checkItem(3) returns false
     * and keeps the previous selection; any other index, even an out-of-range one, is accepted.
     */
    public boolean checkItem(int position) {
        boolean checked = false;

        if(position != maxPosition) {
            selectedPosition = position;
            checked = true;
        } else {
            LOGGER.warn("do not check!");
        }

        return checked;
    }

    public void setMaxPosition(int maxPosition) {
        // Ignored while the list is null, so maxPosition keeps its constructor value.
        if(null != gifts) {
            this.maxPosition = maxPosition;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if(null != convertView) {
            holder = (ItemHolder)convertView.getTag();
            // Recycled views get a new position tag here; the background resource was already set
            // when the view was inflated.
            holder.description.setTag(position);
        } else {
            convertView = View.inflate(context, R.layout.item_show_gift_pk, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
            holder.description.setTag(position);
            holder.checkBackground.setBackgroundResource(itemBackgroundRes);
        }
        if(selectedPosition == position) {
            holder.checkBackground.setVisibility(View.VISIBLE);
        } else {
            holder.checkBackground.setVisibility(View.INVISIBLE);
        }
        // Alpha is reset on every bind, so a recycled view never keeps the disabled look.
        if(maxPosition == position) {
            convertView.setAlpha(0.5f);
        } else {
            convertView.setAlpha(1.0f);
        }

        // Reads back the tag set above, so it always equals position.
        int targetPosition = (Integer)holder.description.getTag();

        // Guards against a position outside the list; such rows keep their old text and image and
        // only log a warning.
        if(targetPosition >= 0 && targetPosition < gifts.size()) {
            PKGiftInfo info = (PKGiftInfo)getItem(targetPosition);

            if(null != info) {
                holder.description.setText(Long.toString(info.diamondPrice));
                holder.image.setImageURI(info.smallImage);
            }
        } else {
            LOGGER.warn("targetPosition out bounds!");
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return (null != gifts) ? gifts.get(position) : null;
    }

    @Override
    public int getCount() {
        return (null != gifts) ? gifts.size() : 0;
    }
}
