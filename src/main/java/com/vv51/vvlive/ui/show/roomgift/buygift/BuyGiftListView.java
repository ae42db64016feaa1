/*
 * A grid page showing up to rows times columns pack items. The pager's handler delivers this
 * page's items through setPackConfigInfos and then calls prepareHolders. prepareHolders allocates
 * one holder slot per cell and triggers the row update, and item views are built and bound in
 * getItemView. Clicks on an item work out the next selection state, disable it for expired or
 * sold-out packs, and report it to the owning page view. That page view then calls
 * highlightSelected on every grid.
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.customview.PagedGridView;
import com.vv51.vvlive.ui.show.roomgift.GiftPageCallback;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.ImageUrlUtil;

import java.util.List;

public class BuyGiftListView extends PagedGridView {
    private final Logger2 logger = Logger2.getLogger(getClass());
    private GiftPageCallback selectListener;
    private List<PackConfigInfo> packConfigInfos;
    private BuyGiftListPageView pageView;
    /**
     * Indexed by item position on this page; a slot stays null until the view for that position is
     * bound.
     */
    private GiftViewHolder[] holders;
    /**
     * Set by prepareHolders; before that holders is null and highlightSelected does nothing.
     */
    private boolean ready = false;
    /**
     * Caches the last highlighted id, so a repeated request for the same id skips the repaint
     * loop.
     */
    private int highlightedId = -1;

    public BuyGiftListView(Context context) {
        super(context);
    }

    public BuyGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyGiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBuyGiftListPageView(BuyGiftListPageView pageView){
        this.pageView = pageView;
    }

    public void setPackConfigInfos(List<PackConfigInfo> packConfigInfos) {
        this.packConfigInfos = packConfigInfos;
    }

    public void setSelectListener(GiftPageCallback listener) {
        this.selectListener = listener;
    }

    public void prepareHolders() {
        // With the two grid shapes used (1x8 or 2x4) this is 8 slots, matching the 8 items per
        // page.
        holders = new GiftViewHolder[rowCount * columnCount];
        ready = true;
        updateRows();
    }

    public void highlightSelected(int giftId) {
        if (ready && highlightedId != giftId) {
            highlightedId = giftId;
            // Holders are matched by pack id, so the checked background follows the pack rather
            // than a cell position.
            for (int i = 0; i < holders.length; i++) {
                GiftViewHolder holder = holders[i];
                if (holder != null) {
                    if (holder.giftId == giftId) {
                        holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
                    } else {
                        holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
                    }
                }
            }
        }
    }

    @Override
    protected int getTCount() {
        // A page that got no items (null list) counts as empty.
        return packConfigInfos == null ? 0 : packConfigInfos.size();
    }

    @Override
    protected Object getItem(int position) {
        return position < getTCount() ? packConfigInfos.get(position) : null;
    }

    /**
     * oldView is not reused; each call inflates and binds a new item view.
     */
    @Override
    public View getItemView(final int position, View oldView, ViewGroup parent) {
        View holderView = View.inflate(getContext(), R.layout.item_buy_gift_page, null);
        GiftViewHolder holder = new GiftViewHolder(holderView);
        holderView.setTag(holder);
        bindHolder(position, holder);
        final PackConfigInfo info = (PackConfigInfo) getItem(position);
        // 点击item
        holderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is cleared only when the clicked id equals the page view's last
                // selected id and something is selected; otherwise the click selects.
                int lastGiftId = pageView.getLastSelectedGiftId();
                int giftId = info.getPackCfgID();
                boolean selected = pageView.getSelected();
                boolean nextSelected = !(lastGiftId == giftId && selected);
                // 过期/售光的礼物不能选中
                if (isExpired(info) || isSoldOut(info)) {
                    nextSelected = false;
                }
                // The send button is updated here first, and onSelectChanged sets it again from
                // the same value.
                if (!nextSelected) {
                    pageView.getView().disableSend();
                } else {
                    pageView.getView().enableSend();
                }
                if (selectListener != null) {
                    // The position goes in the tab slot, but the page view's listener ignores it
                    // and reports tab 1.
                    selectListener.refreshItem(position, info, nextSelected);
                }
            }
        });
        return holderView;
    }

    private boolean isExpired(PackConfigInfo info) {
        // limitTime 0 means no time limit; otherwise the pack expires once limitTime is earlier
        // than the current epoch milliseconds.
        return info.getLimitTime() != 0 && info.getLimitTime() < System.currentTimeMillis();
    }

    private boolean isSoldOut(PackConfigInfo info) {
        // limitTotal 0 means unlimited stock; otherwise a limitCount of 0 marks the pack sold out.
        return info.getLimitTotal() != 0 && info.getLimitCount() == 0;
    }

    /**
     * Writes into holders, so it needs prepareHolders to have run; a position past the item list
     * binds nothing.
     */
    private void bindHolder(int position, final GiftViewHolder holder) {
        final PackConfigInfo info = (PackConfigInfo) getItem(position);
        if (info != null) {
            holder.giftId = info.getPackCfgID();
            holders[position] = holder;

            // Applies the current selection at bind time, so items built after a selection already
            // show it.
            if (pageView.getSelectedItemId() == info.getPackCfgID()) {
                holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
            } else {
                holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
            }

            String imageUrl = info.getViewImg();
            imageUrl = ImageUrlUtil.insertSizeSuffix(imageUrl, 3);
            holder.icon.setImageURI(imageUrl);
            String value = String.format(getContext().getString(R.string.room_gift_value), info.getSaleDiamond());
            holder.valueView.setText(value);
            String msg = info.getShowTitle();
            // The state label is hidden when the pack has no title text.
            if (TextUtils.isEmpty(msg)) {
                holder.stateView.setVisibility(GONE);
            } else {
                holder.stateView.setText(msg);
                holder.stateView.setVisibility(VISIBLE);
            }
            holder.nameView.setText(info.getPackCfgName());
            holder.balanceIcon.setImageResource(R.drawable.me_myaccount_reddiamond);
            holder.itemView.setTag(R.id.gift_data, info);
            holder.suffixView.setText(DisplayHelper.getBuyToolUnitTextS(info.getPackCount(), info.getUnitName()));

            // 过期时显示
            if (isExpired(info)) {
                holder.icon.setAlpha(0.5f);
                holder.goneIcon.setVisibility(View.VISIBLE);
                holder.goneIcon.setBackgroundResource(R.drawable.has_end_icon);
            }

            // 售光时显示
            if (isSoldOut(info)) {
                holder.icon.setAlpha(0.5f);
                holder.goneIcon.setVisibility(View.VISIBLE);
                holder.goneIcon.setBackgroundResource(R.drawable.has_sale_out_icon);
            }
        }
    }

    /**
     * giftId is what highlightSelected matches against; the other fields are found once per
     * inflated item view.
     */
    class GiftViewHolder {
        public int giftId;
        SimpleDraweeView icon;
        TextView nameView;
        TextView valueView;
        TextView suffixView;
        TextView stateView;
        ImageView balanceIcon;
        ImageView goneIcon;
        View itemView;
        View container;

        public GiftViewHolder(View v) {
            itemView = v;
            icon = itemView.findViewById(R.id.img_gift_icon);
            goneIcon = itemView.findViewById(R.id.iv_has_gone);
            nameView = itemView.findViewById(R.id.txt_gift_name);
            valueView = itemView.findViewById(R.id.txt_gift_value);
            suffixView = itemView.findViewById(R.id.txt_gift_value_suffix);
            stateView = itemView.findViewById(R.id.txt_state);
            balanceIcon = itemView.findViewById(R.id.img_balance_icon);
            container = itemView.findViewById(R.id.rl_container);
        }
    }
}
