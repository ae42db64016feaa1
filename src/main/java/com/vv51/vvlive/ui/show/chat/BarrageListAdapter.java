/*
 * Backs a horizontal list of barrage gift items, binding each BulletListInfo to a row with an
 * image, an owned-count badge and a selection highlight. The caller supplies the list once in the
 * constructor. selectPackItem stores a pack item id, and getView highlights whichever rows have
 * that id.
 */
package com.vv51.vvlive.ui.show.chat;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.BulletListInfo;
import com.vv51.vvlive.selfview.PointTextView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.vvbase.util.ImageUrlUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

/**
 * 弹幕礼物列表
 */

public class BarrageListAdapter extends BaseAdapter {

    private static final Logger2 log = Logger2.getLogger(BarrageListAdapter.class);
    private List<BulletListInfo> items;
    private Context context;
    /**
     * Selected pack item id. It starts at 0, so before any selection a row whose pack id is 0 is
     * already highlighted.
     */
    private long packItemId = 0;
    public BarrageListAdapter(Context context, List<BulletListInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the id and always returns true. It does not refresh the list, so highlights
     * change only when getView next binds the rows.
     */
    public boolean selectPackItem(long packItemId) {
        log.info((Object) ("setclickindex packitemid = " + packItemId + "m_packitemid = " + this.packItemId));

        this.packItemId = packItemId;
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up once per new row. Recycled rows reuse the holder kept in the
        // view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_barrage_list, null);
            holder = new ViewHolder();
            holder.image = (VVDraweeView) convertView.findViewById(R.id.vdv_barrage_pic);
            holder.highlight = convertView.findViewById(R.id.rl_barrage_image);
            holder.badge = (PointTextView) convertView.findViewById(R.id.item_sliding_tab_point);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextFormat.isEmpty(items.get(position).getViewImg())) {
            holder.image.setImageURI(ImageUrlUtil.insertSizeSuffix(items.get(position).getViewImg(), 4));
        } else {
            // Clearing the image matters for recycled rows, which would otherwise keep the
            // previous item's picture.
            holder.image.setImageURI((Uri) null);
        }

        // 显示数量
        if (items.get(position).getUserPackCount() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            BadgeUtils.setUnreadBadge(context, holder.badge, items.get(position).getUserPackCount());
        } else {
            // The badge is hidden rather than left alone, so a recycled row never shows another
            // item's count.
            holder.badge.setVisibility(View.GONE);
        }
        log.info((Object) ("packitemid = " + packItemId + " pos = " + position + "getpackid = " + items.get(position).getPackItemID()));

        if (packItemId == items.get(position).getPackItemID()) {
            holder.highlight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the highlight's space in the layout, so selected and unselected rows
            // measure the same.
            holder.highlight.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        VVDraweeView image;
        PointTextView badge;
        View highlight;
    }

}
