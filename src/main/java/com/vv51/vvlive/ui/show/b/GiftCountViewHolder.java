/*
 * Renders one gift-count row and reports clicks on it. bind stores the item, fills in the text and
 * switches between two looks. With a badge, the icon is loaded, both texts take the item's color
 * and the count shrinks to its content width. Without one, the icon is removed, the texts use
 * fixed colors and the count fills the row, centered. A click sends the bound item's count to the
 * listener.
 */
package com.vv51.vvlive.ui.show.b;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class GiftCountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView countText;
    private TextView describeText;
    private VVDraweeView iconView;
    private OnGiftCountClickListener listener;
    /**
     * Set by bind and read by onClick; null until the first bind.
     */
    private GiftCountItem item;

    public GiftCountViewHolder(View itemView, OnGiftCountClickListener listener) {
        super(itemView);

        this.listener = listener;
        countText = (TextView) itemView.findViewById(R.id.item_select_group_gift_count);
        describeText = (TextView) itemView.findViewById(R.id.item_select_group_gift_describe);
        iconView = (VVDraweeView)itemView.findViewById(R.id.item_select_group_gift_icon);
        itemView.setOnClickListener(this);
    }

    public void bind(GiftCountItem item) {

        // A null item leaves the views and the stored item unchanged, so a recycled row keeps its
        // previous contents.
        if (item == null) {
            return;
        }

        this.item = item;
        describeText.setText(item.description);
        // Joining with an empty string makes setText take a CharSequence instead of the int
        // overload, which would treat the number as a resource id.
        countText.setText("" + item.count);
        if (item.hasBadge()) {
            iconView.setImageURI(item.iconUrl);
            iconView.setVisibility(View.VISIBLE);
            countText.setTextColor(item.getTextColor());
            // Layout params are set in both branches because a recycled holder may still carry the
            // other branch's params.
            setIconLayout();
            describeText.setTextColor(item.getTextColor());
        } else {
            countText.setTextColor(ViewResourceUtil.getColorById(R.color.white));
            iconView.setVisibility(View.GONE);
            setCenteredLayout();
            describeText.setTextColor(ViewResourceUtil.getColorById(R.color.color_979797));
        }
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            listener.onItemClick(v, item.count);
        }
    }

    private void setIconLayout() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        countText.setLayoutParams(params);
    }

    private void setCenteredLayout() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        countText.setLayoutParams(params);
    }
}
