/*
 * Shows one page of the user's backpack as a grid of pack items and tracks which item is selected.
 * On page 0 the first cell is a buy cell, and pack items are shifted one cell along. getItemView
 * binds each cell through bindHolder and records it in holders by grid position; applyState then
 * works out the count, expiry, in-use and invalid display from the PackConfigInfo. Later calls
 * (highlightPack, setEnterEffectInUsing, refreshItemStates, consumePack, clearSelection) change
 * those recorded holders and call applyState again without rebuilding rows. Selection is kept as
 * an index into packInfos, and getSelectedViewPos converts it back to a grid position.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.customview.PagedGridView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.show.t.PackExpireUtil;
import com.vv51.vvlive.vvbase.util.ImageUrlUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.List;

public class RoomKnapsackListView extends PagedGridView {
    private int pageNumber = 0;
    private List<PackConfigInfo> packInfos;
    private KnapsackListPageView pageView;
    /**
     * Indexed by grid position, not by pack index; on page 0, slot 0 is the buy cell and is
     * skipped by every loop over it.
     */
    private KnapsackViewHolder[] holders;
    private GiftPageCallback selectListener;
    /**
     * Pack index into packInfos, with -2 meaning no selection. -2 is used because on page 0 the
     * buy cell's index works out to -1.
     */
    private int selectedItemPos = -2;//current knapsack selected item pos

    public RoomKnapsackListView(Context context) {
        super(context);
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 必须在pageview设置完成后调用
     */
    public void init() {
        // Allocated only once, so later init calls keep the recorded holders and just rebuild
        // rows.
        if (holders == null) {
            holders = new KnapsackViewHolder[rowCount * columnCount];
        }
        updateRows();
    }

    public void setPageView(KnapsackListPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * index of this knapsack page
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSelectListener(GiftPageCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * update packinfos
     */
    public void setPackInfos(List<PackConfigInfo> infos) {
        this.packInfos = infos;
    }

    /**
     * show selected state annotation
     */
    public void highlightPack(long itemId) {
        if (holders == null) {
            return;
        }
        // If the currently selected cell already holds this pack id, the highlight is already
        // right and nothing is repainted.
        int selectedViewPos = getSelectedViewPos();
        if (selectedViewPos >= 0 && selectedViewPos < holders.length) {
            if (holders[selectedViewPos].packInfo != null && holders[selectedViewPos].packInfo.getUserPackID() == itemId) {
                // now selection isn't changed
                return;
            }
        }
        for (int i = 0; i < holders.length; i++) {
            // Grid position 0 on page 0 is the buy cell, which has no pack and cannot be
            // highlighted.
            if (i == 0 && pageNumber == 0)
                continue;
            KnapsackViewHolder holder = holders[i];
            if (holder != null) {
                if (holder.packInfo != null && holder.packInfo.getUserPackID() == itemId) {
                    // find selected item
                    holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
                    selectedItemPos = holder.position;

                } else {
                    holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));

                    // If the previously selected cell no longer holds the requested pack, the
                    // selection is dropped to -2.
                    if (selectedItemPos == holder.position) {// now selected item is removed
                        selectedItemPos = -2;
                    }

                }
            }
        }
    }

    /**
     * clear the current selection
     */
    public void clearSelection() {
        // Returns early when nothing is selected; otherwise only the one selected cell is cleared,
        // not the whole grid.
        if (holders == null || selectedItemPos <= -2) {
            return;
        }
        int selectedViewPos = getSelectedViewPos();
        if (selectedViewPos >= 0 && selectedViewPos < holders.length) {
            holders[selectedViewPos].container
                    .setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
        selectedItemPos = -2;
    }

    /**
     * 设置入场特效使用状态
     *
     * @param itemId
     */
    public void setEnterEffectInUsing(long itemId) {
        if (holders == null) {
            return;
        }
        for (int i = 0; i < holders.length; i++) {
            if (i == 0 && pageNumber == 0)
                continue;
            KnapsackViewHolder holder = holders[i];
            if (holder != null && holder.packInfo != null) {
                boolean needRefresh = false;
                // At most one pack is marked 1 (in use) and all others become 2. applyState runs
                // again only for cells whose in-use state actually changed.
                if (holder.packInfo.getUserPackID() == itemId) {
                    needRefresh = holder.packInfo.getIsCurShow() != 1;
                    holder.packInfo.setIsCurShow(1);
                } else {
                    needRefresh = holder.packInfo.getIsCurShow() == 1;
                    holder.packInfo.setIsCurShow(2);
                }

                if (needRefresh) {
                    applyState(holder);
                }
            }
        }
    }


    /**
     * 刷新道具状态 由于礼物包过期状态会依据时间变化
     */
    public void refreshItemStates() {
        if (holders == null) {
            return;
        }
        for (int i = 0; i < holders.length; i++) {
            if (i == 0 && pageNumber == 0) {
                continue;
            }
            KnapsackViewHolder holder = holders[i];
            if (holder != null && holder.available
                    && holder.packInfo != null) {
                // Only available packs near expiry are redrawn, because their remaining-time text
                // changes as time passes.
                if (PackExpireUtil.isExpiringSoon(holder.packInfo)) {
                    applyState(holder);
                }
            }
        }
    }

    public boolean consumePack(long packId) {
        boolean updated = false;
        if (holders == null) {
            return false;
        }
        for (int i = 0; i < holders.length; i++) {
            if (i == 0 && pageNumber == 0) {
                continue;
            }
            KnapsackViewHolder holder = holders[i];
            if (holder != null && holder.available
                    && holder.packInfo != null) {
                // Only consumable packs lose count. The count is lowered by one and floored at 0;
                // applyState then shows "run out" at 0, which also makes the cell unavailable.
                if (holder.packInfo.getUserPackID() == packId
                        && isConsumable(holder.packInfo)) {
                    long count = holder.packInfo.getPackCount() - 1;
                    if (count < 0) {
                        count = 0;
                    }
                    holder.packInfo.setPackCount(count);
                    applyState(holder);
                    updated = true;
                }
            }
        }
        // True when at least one recorded cell on this page held the pack, so the caller can tell
        // whether this page showed it.
        return updated;
    }

    public int getSelectedItemPos() {
        return selectedItemPos;
    }

    public int getSelectedViewPos() {
        // Converts the pack index to a grid position. For example, on page 0, pack index 2 is grid
        // cell 3. With no selection (-2), page 0 gives -1, which callers reject as out of range.
        return pageNumber == 0 ? selectedItemPos + 1 : selectedItemPos;
    }

    @Override
    protected int getTCount() {
        int count = 0;
        if (packInfos != null) {
            count += packInfos.size();
        }
        // Page 0 has one extra cell for the buy button.
        if (pageNumber == 0) {
            count++;
        }
        return count;
    }

    @Override
    protected Object getItem(int i) {
        if (i == 0 && pageNumber == 0) {
            return null;
        }
        // Page 0 shifts by one for the buy cell. For example, grid position 3 on page 0 maps to
        // packInfos.get(2).
        int index = pageNumber == 0 ? i - 1 : i;
        return index >= 0 ? packInfos.get(index) : null;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        final KnapsackViewHolder holder;
        // Reuses the holder stored under tag_item_holder, so bindHolder must reset every field it
        // does not always set.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_room_knapsack, null);
            holder = new KnapsackViewHolder(convertView);
            convertView.setTag(R.id.tag_item_holder, holder);
        } else {
            holder = (KnapsackViewHolder) convertView.getTag(R.id.tag_item_holder);
        }
        bindHolder(holder, position);
        return convertView;
    }


    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The root's plain tag holds the grid position set in bindHolder, not the pack index.
            int pos = (Integer) v.getTag();
            // The buy cell switches the gift fragment's mode instead of selecting anything.
            if (pos == 0 && pageNumber == 0) {
                // add item click
                pageView.getGiftFragment().showCallback.setMode(80);
            } else {
                // item clicked
                if (pos >= 0 && pos < holders.length) {
                    KnapsackViewHolder holder = holders[pos];
                    if (holder.available) {
                        int itemIndex = holder.position;
                        // Tapping a different available pack selects it, updates the page view's
                        // tick for that pack and reports true. Tapping the selected pack again
                        // clears the selection to -2 and reports false. Unavailable cells ignore
                        // taps.
                        if (selectedItemPos != itemIndex) {
                            // selection changed
                            pageView.refreshViews();
                            pageView.updateTick(holder.packInfo.getUserPackID());
                            selectedItemPos = itemIndex;
                            if (selectListener != null) {
                                selectListener.refreshItem(itemIndex, packInfos.get(itemIndex), true);
                            }
                        } else {
                            // deselect the selected item
                            pageView.refreshViews();
                            selectedItemPos = -2;
                            if (selectListener != null) {
                                selectListener.refreshItem(itemIndex, packInfos.get(itemIndex), false);
                            }
                        }
                    }
                }

            }
        }
    };

    private void bindHolder(KnapsackViewHolder holder, int position) {
        // The holder keeps the pack index: the grid position, minus one on page 0.
        holder.position = position;
        if (pageNumber == 0) {
            holder.position--;
        }
        // Cleared first so a reused holder never keeps a pack from its previous cell, for example
        // the buy cell.
        holder.packInfo = null;
        holders[position] = holder;
        holder.root.setTag(position);
        holder.root.setOnClickListener(itemClickListener);
        holder.container.setVisibility(View.VISIBLE);
        // The buy cell resets alphas and visibility that a previous pack binding may have changed,
        // then returns without a pack.
        if (position == 0 && pageNumber == 0) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.newIcon.setVisibility(View.GONE);
            holder.icon.setVisibility(View.INVISIBLE);
            holder.timeIcon.setVisibility(View.GONE);
            holder.icon.setAlpha(1f);
            holder.title.setAlpha(1f);
            holder.text.setAlpha(1f);
            holder.timeIcon.setAlpha(1f);
            holder.invalidText.setVisibility(View.GONE);
            holder.title.setTextColor(getResources().getColor(R.color.white));
            holder.title.setText(R.string.buy);
            return;
        }
        holder.title.setTextColor(getResources().getColor(R.color.room_knap_item_title_color));
        holder.text.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.VISIBLE);
        PackConfigInfo info = (PackConfigInfo) getItem(position);
        // A null item leaves the cell hidden but still in the grid.
        if (info == null) {
            holder.container.setVisibility(View.INVISIBLE);
        } else {
            holder.packInfo = info;
            // The URL is passed through ImageUrlUtil.insertSizeSuffix with size code 3 before
            // loading.
            holder.icon.setImageURI(Uri.parse(ImageUrlUtil.insertSizeSuffix(info.getViewImg(), 3)));
            holder.title.setText(info.getPackName());
            applyState(holder);
        }
    }


    private void applyState(KnapsackViewHolder holder) {
        PackConfigInfo info = holder.packInfo;
        // Resets everything to the available, full-opacity state first, so each rule below only
        // has to apply its own change.
        holder.available = true;
        holder.icon.setAlpha(1f);
        holder.title.setAlpha(1f);
        holder.text.setAlpha(1f);
        holder.timeIcon.setAlpha(1f);
        holder.invalidText.setVisibility(View.GONE);
        holder.usingText.setVisibility(View.GONE);
        if (info.getIsNew() == 1) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        // 金额礼物包显示
        if (info.getPackItemType() == 6) {
            // Amount packs show the stored amount against a target. For example, packCount 30 with
            // itemID 100 shows "30/100".
            long price = info.getPackCount(); // 当前暂存
            long target = Long.valueOf(info.getItemID()); // 目标
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(String.format("%d/%d", price, target));
            holder.countText.setPadding(ViewUtils.dpToPx(getContext(), 3.0f), 0, ViewUtils.dpToPx(getContext(), 3.0f), 0);
        } else if (isConsumable(info)) {
            holder.countText
                    .setPadding(ViewUtils.dpToPx(getContext(), 1.0f), 0, ViewUtils.dpToPx(getContext(), 1.0f), 0);
            // Counts above 1 are shown, capped as "99+" from 100 up. A count of exactly 1 hides
            // the badge, and 0 or less marks the pack as run out.
            if (info.getPackCount() > 1) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countText
                        .setText(info.getPackCount() < 100 ? String.valueOf(info.getPackCount()) : "99+");
            } else {
                holder.countLayout.setVisibility(View.GONE);
                if (info.getPackCount() <= 0) {
                    markInvalid(holder, R.string.run_out);
                }
            }
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }
        // 设置入场特效显示状态
        if (info.getPackItemType() == 5) {
            // Entry-effect packs show the "using" label when isCurShow is 1, and count down from
            // the pack expiry, or from the use expiry when the pack expiry is 0 or less.
            if (info.getIsCurShow() == 1) {
                holder.usingText.setVisibility(View.VISIBLE);
                holder.usingText.setText(R.string.using);
            }
            if (PackExpireUtil.isPermanent(info)) {
                holder.timeIcon.setVisibility(View.GONE);
                holder.text.setText(R.string.lasting);
            } else {
                holder.timeIcon.setVisibility(View.VISIBLE);
                long expireTime = info.getPackExpireTime() > 0 ? info.getPackExpireTime()
                        : info.getUseExpireTime();
                long remaining = PackExpireUtil.getRemainingTime(expireTime);
                if (remaining <= 0) {
                    markInvalid(holder, R.string.expired);
                    holder.text.setText(PackExpireUtil.getUseExpireText(0));
                } else {
                    holder.text.setText(PackExpireUtil.getUseExpireText(remaining));
                }
            }
        } else {
            applyExpiry(holder);
        }
        // The highlight needs the pack to still be available. markInvalid has already dropped the
        // selection if this pack became invalid.
        if (getSelectedItemPos() == holder.position && holder.available) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
    }

    private void applyExpiry(KnapsackViewHolder holder) {
        PackConfigInfo info = holder.packInfo;
        // Type 3 packs have their pack expiry cleared on the shared info, so they skip the first
        // branch and fall to the permanent or use-expiry checks.
        if (info.getPackItemType() == 3) {
            info.setPackExpireTime(0);
        }
        // Use type 2 with a positive pack expiry shows the pack-expiry text; an expired one is
        // marked invalid and unavailable.
        if (info.getUseType() == 2 && info.getPackExpireTime() > 0) {
            holder.timeIcon.setVisibility(View.VISIBLE);
            long remaining = PackExpireUtil.getRemainingTime(info.getPackExpireTime());
            if (remaining <= 0) {
                markInvalid(holder, R.string.expired);
                holder.text.setText(PackExpireUtil.getExpireText(0));
                holder.available = false;
            } else {
                holder.text.setText(PackExpireUtil.getExpireText(remaining));
            }
        } else if (PackExpireUtil.isPermanent(info)) {
            holder.timeIcon.setVisibility(View.GONE);
            holder.text.setText(R.string.lasting);
        } else {
            holder.timeIcon.setVisibility(View.VISIBLE);
            long remaining = PackExpireUtil.getRemainingTime(info.getUseExpireTime());
            if (remaining <= 0) {
                markInvalid(holder, R.string.expired);
                holder.text.setText(PackExpireUtil.getUseExpireText(0));
            } else {
                holder.text.setText(PackExpireUtil.getUseExpireText(remaining));
            }
        }
    }

    /**
     * Dims the cell, shows the reason, and makes the cell unclickable. If it was the selected
     * pack, the listener is told with a null item and false, and the selection is cleared.
     */
    private void markInvalid(KnapsackViewHolder holder, int messageRes) {
        holder.icon.setAlpha(0.5f);
        holder.title.setAlpha(0.5f);
        holder.text.setAlpha(0.24f);
        holder.timeIcon.setAlpha(0.24f);
        holder.invalidText.setVisibility(View.VISIBLE);
        holder.invalidText.setText(messageRes);
        holder.available = false;
        if (selectedItemPos == holder.position) {
            if (selectListener != null) {
                selectListener.refreshItem(selectedItemPos, null, false);
            }
            selectedItemPos = -2;
        }

    }

    /**
     * A pack counts as consumable when its use type is 1 or its item type is 3; a null pack is not
     * consumable.
     */
    private boolean isConsumable(PackConfigInfo info) {
        if (info == null) {
            return false;
        }
        return info.getUseType() == 1
                || info.getPackItemType() == 3;
    }

    /**
     * Cached child views of one grid cell, plus the pack it currently shows, its pack index and
     * whether it can be tapped.
     */
    private class KnapsackViewHolder {
        VVDraweeView icon;
        TextView text;
        ImageView addIcon;
        TextView title;
        TextView countText;
        View root;
        ImageView newIcon;
        View countLayout;
        View container;
        ImageView timeIcon;
        TextView invalidText;
        TextView usingText;
        PackConfigInfo packInfo;
        /**
         * Pack index, not grid position; on page 0 it is one less than the cell's grid position.
         */
        int position;
        boolean available;

        KnapsackViewHolder(View root) {
            this.root = root;
            container = root.findViewById(R.id.rl_container);
            icon = (VVDraweeView) root.findViewById(R.id.img_gift_icon);
            addIcon = (ImageView) root.findViewById(R.id.iv_knap_item_add);
            title = (TextView) root.findViewById(R.id.tv_knap_item_title);
            text = (TextView) root.findViewById(R.id.tv_knap_item_text);
            newIcon = (ImageView) root.findViewById(R.id.iv_knap_item_new);
            countLayout = root.findViewById(R.id.ll_knap_item_count);
            countText = (TextView) root.findViewById(R.id.tv_knap_item_count);
            timeIcon = (ImageView) root.findViewById(R.id.iv_knap_item_time_icon);
            invalidText = (TextView) root.findViewById(R.id.tv_knap_invalid);
            usingText = (TextView) root.findViewById(R.id.tv_knap_item_using);
            available = true;
        }
    }

}
