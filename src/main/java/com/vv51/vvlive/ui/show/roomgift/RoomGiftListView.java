/*
 * Shows one page of a room's gift picker as a grid, with free gifts first and paid gifts after
 * them, and keeps the highlight and the free-gift countdown text up to date. The setters supply
 * the page view and both lists, then init sizes the holder table, reads the countdown seconds and
 * builds the rows. getItemView inflates each cell, records its holder by grid position and binds
 * it. updateSelection and updateFreeGiftItems later re-style those recorded holders without
 * rebuilding the rows. A tap compares the gift with the page view's last selected id, then reports
 * select or deselect through the callback.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.ui.customview.PagedGridView;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftListView extends PagedGridView {
    private final Logger2 logger = Logger2.getLogger(RoomGiftListView.class);

    /**
     * Stays false until init runs; until then updateSelection, setFreeGiftTick and
     * updateFreeGiftItems return at once, because holders is not yet allocated.
     */
    private boolean ready = false;
    private List<GiftInfo> giftInfos = new ArrayList<GiftInfo>();
    /**
     * Null means the page has no free-gift section, and getItem then maps each position straight
     * into giftInfos.
     */
    private List<FreeGiftEntry> freeGifts = null;
    /**
     * One slot per grid cell (rows × columns), holding either a GiftViewHolder or a
     * FreeGiftViewHolder; the bind methods fill it, and the later refresh methods read it instead
     * of rebinding.
     */
    private Object[] holders;
    private GiftListPageView pageView;
    /**
     * Cache of the last id passed to updateSelection; -1 means none, so a repeated call for the
     * same id does nothing.
     */
    private int selectedGiftId = -1;
    private GiftPageCallback selectListener;


    public RoomGiftListView(Context context) {
        super(context);
    }

    public RoomGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGiftListPageView(GiftListPageView view) {
        this.pageView = view;
    }

    public void setGiftInfos(List<GiftInfo> infos) {
        this.giftInfos = infos;
    }

    public void setFreeGifts(List<FreeGiftEntry> freeGifts) {
        this.freeGifts = freeGifts;
    }

    /**
     * 必须在pageview设置完成之后调用
     */
    public void init() {
        // Needs pageView to be set first, because updateRows binds cells that read colours,
        // strings and the selected id from it.
        holders = new Object[rowCount * columnCount];
        freeGiftTick = AppCore.getInstance().getAppComponent().getGiftManager().getBagSource().getRefreshSeconds();
        ready = true;
        updateRows();
    }

    public void setSelectListener(GiftPageCallback selectListener) {
        this.selectListener = selectListener;
    }

    public void updateSelection(int gid) {
        if (!ready || selectedGiftId == gid) {
            return;
        }
        selectedGiftId = gid;
        // Repaints every recorded holder: only a holder whose gift id matches gets the checked
        // background, and all others are cleared, so two cells for one id would both light up.
        for (int i = 0; i < holders.length; i++) {
            Object holder = holders[i];
            if (holder instanceof GiftViewHolder) {
                GiftViewHolder h = (GiftViewHolder) holder;
                if (h.giftId == gid) {
                    h.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
                } else {
                    h.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
                }
            } else if (holder instanceof FreeGiftViewHolder) {
                FreeGiftViewHolder h = (FreeGiftViewHolder) holder;
                if (h.giftId == gid) {
                    h.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
                } else {
                    h.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
                }
            }
        }
    }

    /**
     * Starting value only; init overwrites it with the bag source's refresh seconds.
     */
    private long freeGiftTick = 90;

    public void setFreeGiftTick(long tick) {
        if (!ready) {
            return;
        }
        this.freeGiftTick = tick;
        // Negative ticks are clamped, so a countdown that has passed zero shows 0 seconds and not
        // a negative number.
        if (freeGiftTick < 0) {
            freeGiftTick = 0;
        }
        logger.debug("setFreeGiftTick tick = " + tick);
        updateFreeGiftItems();
    }

    public void updateFreeGiftItems() {
        // Nothing to do before init, or when this page has no free gifts.
        if (!ready || freeGifts == null || freeGifts.size() == 0) {
            return;
        }
        for (FreeGiftEntry entry : freeGifts) {
            int pos = entry.position;
            // entry.position is only set when the cell is bound, so the bounds check and type
            // check skip entries whose cell was never bound or was replaced by a different kind of
            // holder.
            if (pos < holders.length && holders[pos] instanceof FreeGiftViewHolder) {
                FreeGiftViewHolder holder = (FreeGiftViewHolder) holders[pos];
                setFreeGiftCount(holder, entry.info.giftCount);
                // A running countdown shows the shared seconds. An ended one shows the gift's own
                // text or an empty string.
                if (entry.itemInfo.CountDown > 0) {
                    holder.messageText.setText(String.format(pageView.getActivity().getString(R.string.text_second), freeGiftTick));
                } else {
                    String text = TextFormat.isEmpty(entry.itemInfo.GiftTxt) ? "" : entry.itemInfo.GiftTxt;
                    holder.messageText.setText(text);
                }
                logger.debug("updateAllFreeGiftItem count = " + entry.info.giftCount + " tick = " + freeGiftTick + " message = " + entry.itemInfo.GiftTxt);
            }
        }
    }

    private void setFreeGiftCount(FreeGiftViewHolder holder, long count) {
        if (holder == null || holder.countText == null) {
            return;
        }
        // A negative count is shown as "0".
        holder.countText.setText(String.valueOf(count < 0 ? 0 : count));
    }

    @Override
    protected int getTCount() {
        // Free and paid gifts share one index space, and a null list counts as empty.
        return (giftInfos != null ? giftInfos.size() : 0)
                + (freeGifts != null ? freeGifts.size() : 0);
    }

    @Override
    protected Object getItem(int i) {
        // Free gifts come first. For example, with 2 free and 3 paid gifts, positions 0–1 are free
        // entries and position 2 maps to giftInfos.get(0).
        return freeGifts == null ? giftInfos.get(i)
                : (i < freeGifts.size() ? freeGifts.get(i) : giftInfos.get(i - freeGifts.size()));
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        final Object item = getItem(position);

        // convertView is never reused; every call inflates a new layout, so each holder is fresh.
        if (item instanceof GiftInfo) {
            convertView = View.inflate(getContext(), R.layout.item_room_gift_page, null);
            GiftViewHolder holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
            bindGiftView(position, holder);
        } else if (item instanceof FreeGiftEntry) {
            convertView = View.inflate(getContext(), R.layout.item_room_free_gift_page, null);
            FreeGiftViewHolder holder = new FreeGiftViewHolder(convertView);
            convertView.setTag(holder);
            bindFreeGiftView(holder, position);
        }

        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean selectable = true;
                int i = pageView.getLastSelectedGiftId();
                int gift = -1;
                if (item instanceof GiftInfo) {
                    gift = ((GiftInfo) item).giftID;
                } else if (item instanceof FreeGiftEntry) {
                    gift = ((FreeGiftEntry) item).info.giftID;
                }
                boolean selected = pageView.getSelected();
                // Tapping the gift the page view already has selected turns the tap into a
                // deselect. For example, with last id 5 and selected true, tapping gift 5 gives
                // selectable false; tapping gift 7 stores 7 and gives true. Tapping 5 while
                // nothing is selected keeps true but skips the button refresh.
                if (i == gift && selected) {
                    selectable = false;
                }
                if (!selectable) {
                    pageView.getGiftFragment().hideContinueSend();
                    pageView.getGiftFragment().refreshSendButtons();
                }
                if (i != gift) {

                    pageView.setLastSelectedGiftId(gift);
                }
                if (i != gift && selectable) {
                    pageView.getGiftFragment().hideContinueSend();
                    pageView.getGiftFragment().refreshSendButtons();
                }

                // For free gifts the callback receives the entry's FreeGiftInfo, not the entry, so
                // listeners see the same kind of gift record for both sections.
                if (selectListener != null) {
                    if (item instanceof GiftInfo) {
                        selectListener.refreshItem(position, item, selectable);
                    } else if (item instanceof FreeGiftEntry) {
                        selectListener.refreshItem(position, ((FreeGiftEntry) item).info, selectable);
                    }
                }

            }
        });

        return convertView;
    }

    private void bindGiftView(int position, GiftViewHolder holder) {
        GiftInfo info = (GiftInfo) getItem(position);
        holder.giftId = info.giftID;
        // Recorded so updateSelection can find this cell later; the index is the grid position.
        holders[position] = holder;
        int selectedGiftId = pageView.getSelectedItemId();
        // The continuity icon appears only when the portal is not 0 and the gift has a non-empty
        // giftXuan; otherwise it stays INVISIBLE so the layout keeps its space.
        if (pageView.getPortal() != 0) {
            if (!TextFormat.isEmpty(info.giftXuan)) {
                holder.continuityIcon.setVisibility(View.VISIBLE);
                holder.continuityIcon.setImageURI(info.giftXuan);
            } else {
                holder.continuityIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.continuityIcon.setVisibility(View.INVISIBLE);
        }
        if (selectedGiftId == info.giftID) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
        holder.icon.setImageURI(Uri.parse(info.viewImage));
        holder.valueText.setText(String.format(pageView.getActivity().getString(R.string.room_gift_value), info.diamondPrice));
        if (pageView.getPortal() == 0) {
            holder.valueText.setTextColor(ViewResourceUtil.getColorById(R.color.color_626262));
        } else {
            holder.valueText.setTextColor(ViewResourceUtil.getColorById(R.color.white));
        }
        // The gift's own content text wins; otherwise the experience value is formatted into the
        // room_gift_experience string.
        if (!TextFormat.isEmpty(info.content)) {
            holder.experienceText.setText(info.content);
        } else {
            holder.experienceText.setText(String.format(pageView.getActivity().getString(R.string.room_gift_experience), String.valueOf(info.experience)));
        }
        holder.balanceIcon.setImageResource(R.drawable.me_myaccount_reddiamond);
        holder.root.setTag(R.id.gift_data, info);

        // Portal 0 uses dark text and other portals use light text, matching the value-text colour
        // choice above.
        if (pageView.getPortal() == 0) {
            holder.experienceText.setTextColor(getContext().getResources().getColor(R.color.tip_dialog_content));
        } else {
            holder.experienceText.setTextColor(getContext().getResources().getColor(R.color.color_4cffffff));
        }

    }

    private void bindFreeGiftView(FreeGiftViewHolder holder, int position) {
        FreeGiftEntry entry = (FreeGiftEntry) getItem(position);
        FreeGiftInfo info = entry.info;
        FreeGiftItemInfo item = entry.itemInfo;
        holder.giftId = info.giftID;
        holders[position] = holder;
        // Stores the grid position on the shared entry so updateFreeGiftItems can find this holder
        // when the tick changes.
        entry.position = position;
        int selectedGiftId = pageView.getSelectedItemId();
        if (selectedGiftId == info.giftID) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
        // The label is made visible in both branches and shows either the gift's content or the
        // "free" string.
        if (!TextFormat.isEmpty(info.content)) {
            holder.experienceText.setVisibility(View.VISIBLE);
            holder.experienceText.setText(info.content);
        } else {
            holder.experienceText.setVisibility(View.VISIBLE);
            holder.experienceText.setText(R.string.text_free);
        }
        holder.icon.setImageURI(Uri.parse(info.viewImage));
        setFreeGiftCount(holder, info.giftCount);
        // Same rule as updateFreeGiftItems. A running countdown shows the shared seconds; an ended
        // one shows the gift text.
        if (item.CountDown > 0) {
            holder.messageText.setText(String.format(pageView.getActivity().getString(R.string.text_second), freeGiftTick));
        } else {
            String text = TextFormat.isEmpty(item.GiftTxt) ? "" : item.GiftTxt;
            holder.messageText.setText(text);
        }

    }

    /**
     * Cached child views of a paid-gift cell, plus the gift id used for the selection match.
     */
    class GiftViewHolder {
        public int giftId;
        View root;
        SimpleDraweeView icon;
        TextView valueText;
        TextView experienceText;
        ImageView balanceIcon;
        SimpleDraweeView continuityIcon;
        View container;

        public GiftViewHolder(View root) {
            this.root = root;
            icon = (SimpleDraweeView) root.findViewById(R.id.img_gift_icon);
            valueText = (TextView) root.findViewById(R.id.txt_gift_value);
            experienceText = (TextView) root.findViewById(R.id.txt_experience);
            balanceIcon = (ImageView) root.findViewById(R.id.img_balance_icon);
            continuityIcon = (SimpleDraweeView) root.findViewById(R.id.img_continuityState);
            container = root.findViewById(R.id.rl_container);

        }
    }

    /**
     * Cached child views of a free-gift cell; countText and messageText are the parts refreshed by
     * updateFreeGiftItems.
     */
    class FreeGiftViewHolder {
        public int giftId;
        View root;
        SimpleDraweeView icon;
        TextView countText;
        TextView messageText;
        View container;
        TextView experienceText;

        public FreeGiftViewHolder(View root) {
            this.root = root;
            icon = (SimpleDraweeView) root.findViewById(R.id.img_gift_icon);
            container = root.findViewById(R.id.rl_container);
            messageText = (TextView) root.findViewById(R.id.tv_free_gift_message_text);
            countText = (TextView) root.findViewById(R.id.tv_free_gift_count);
            experienceText = (TextView) root.findViewById(R.id.tv_free_gift_experence);
        }
    }

    /**
     * Pairs a free gift's info with its item info (count-down state and text) and the grid
     * position it was last bound to.
     */
    public static class FreeGiftEntry {
        public FreeGiftInfo info;
        public int position;
        public FreeGiftItemInfo itemInfo;
    }

}
