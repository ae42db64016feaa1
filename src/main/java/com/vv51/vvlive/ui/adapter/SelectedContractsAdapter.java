/*
 * Shows each chosen contact as a bare SimpleDraweeView built in code rather than inflated, so a
 * recycled view is one of these avatars and only needs a new image. A null list counts as empty,
 * and positions double as ids.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * The strip of chosen contacts above the contact search: one avatar per contact, each as wide as
 * R.dimen.selected_linkman_width. The list is held, not copied.
 */
public class SelectedContractsAdapter extends BaseAdapter {

    private Context context;
    private List<LinkmanInfo> linkmen;

    public SelectedContractsAdapter(Context context, List<LinkmanInfo> linkmen) {
        this.context = context;
        this.linkmen = linkmen;
    }

    @Override
    public int getCount() {
        return linkmen == null ? 0 : linkmen.size();
    }

    @Override
    public Object getItem(int position) {
        return linkmen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The only views this adapter returns are avatars, so a recycled convertView can be cast
        // back to one.
        SimpleDraweeView avatar = (SimpleDraweeView) convertView;
        if (avatar == null) {
            avatar = new SimpleDraweeView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.selected_linkman_width);
            // The params are AbsListView.LayoutParams because the avatar sits directly in a
            // list-type parent; each side comes from the dimension resource.
            avatar.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        String image = linkmen.get(position).userImg;
        // An empty image name falls back to the default head; otherwise the tiny-size URL is
        // loaded.
        if (TextFormat.isEmpty(image)) {
            avatar.setImageResource(R.drawable.default_head);
        } else {
            avatar.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(image, ImageUrlUtils.ImageSize.TINY_IMG)));
        }
        return avatar;
    }
}
