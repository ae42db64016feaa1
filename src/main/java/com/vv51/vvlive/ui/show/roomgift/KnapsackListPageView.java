/*
 * A paged backpack picker that lets the user select and use PackConfigInfo items. refreshPages
 * reuses its page views across calls, inflates missing pages, trims extra ones to match the
 * PagedLoader, reloads every grid, and shows or hides the fragment's empty state from the pack
 * count. selectListener stores the tapped item unless a rule rejects it, and updates the button
 * text. onUseClick checks use limits and then dispatches on item type, either to callbacks or to
 * sending a gift. finishUse either keeps the item for continuous use or clears it. A GTimer
 * created in initView refreshes the visible page's item states on each timeout while startUsing is
 * in effect; pauseUsing and stopTimer halt it.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.adapter.ViewPagerAdapter;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.model.GTimer;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class KnapsackListPageView extends FrameLayout {

    private View contentView;
    protected Logger2 log = Logger2.getLogger(getClass());
    //背包列表具体的页面视图
    private ViewPager viewPager;
    //页面指示器
    private CirclePageIndicator pageIndicator;
    /**
     * refreshPages casts this to KnapsackListPager, so it must be that type.
     */
    private PagedLoader packSource;
    //礼物面板
    private GiftPanelFragment giftFragment;
    //主页面回调接口
    private RoomGiftContract.View2 giftCallback;
    /**
     * The selected pack, or null; getSelected is true exactly when this is set.
     */
    private PackConfigInfo selectedPack;
    private GTimer refreshTimer;

    //背包页面
    private List<View> pageViews = new ArrayList<>();
    //背包列表页面视图
    private List<RoomKnapsackListView> gridViews = new ArrayList<>();

    /**
     * Set by startUsing and cleared by pauseUsing; the timer refreshes the grids only while it is
     * true.
     */
    private boolean using = false;

    //背包物品点击回调
    private GiftPageCallback selectListener = new GiftPageCallback() {
        @Override
        public void refreshItem(int pageNumber, Object item, boolean isSelected) {
            if (!isSelected) {
                selectedPack = null;
                if (giftCallback != null)
                    giftCallback.showError();
            } else {
                selectedPack = (PackConfigInfo) item;
                refreshButtonText();
                if (giftCallback != null) {
                    // The && binds first, so a pack is rejected when it is type 5 with isCurShow
                    // 1, or when isInsufficientCount is true. The button text has already been
                    // updated by then. Without a giftCallback, no rejection happens and the pack
                    // stays selected.
                    if (selectedPack.getPackItemType() == 5
                            && selectedPack.getIsCurShow() == 1 || isInsufficientCount()) {
                        giftCallback.showError();
                        selectedPack = null;
                    } else {
                        giftCallback.hideEmpty();
                    }
                }
            }
        }

        // itemID 表示需要的物品数量
        private boolean isInsufficientCount() {
            // For type 6 packs, itemID holds the required quantity, parsed as a long. For example,
            // itemID "3" with a packCount of 2 gives true. An empty itemID gives false, and a
            // non-numeric one makes Long.parseLong throw NumberFormatException.
            if (selectedPack != null && selectedPack.getPackItemType() == 6) {
                String countStr = selectedPack.getItemID();
                if (!TextFormat.isEmpty(countStr)) {
                    long count = Long.parseLong(countStr);
                    if (selectedPack.getPackCount() < count) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void refreshButtonText() {
            // Uses the pack's own button text when it is non-empty, and the generic "use" string
            // otherwise.
            String buttonTxt = selectedPack != null && !TextFormat.isEmpty(selectedPack.getTextButton()) ?
                    selectedPack.getTextButton() : ViewResourceUtil.getStringById(R.string.global_use);
            if (giftCallback != null)
                giftCallback.showMessage(buttonTxt);
        }
    };

    public KnapsackListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        removeAllViews();
        contentView = View.inflate(context, R.layout.room_gift_list_page_view, null);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);

        contentView.setLayoutParams(params);
        addView(contentView);
        // The timer is created during construction, so startUsing, pauseUsing and stopTimer can
        // run before any fragment is bound.
        initTimer();
    }

    private void initTimer() {
        refreshTimer = new GTimer(950);
        refreshTimer.setTimerEvent(new GTimer.ITimerEvent() {
            @Override
            public void onTimeout() {
                // Refreshes only while in use and while the fragment is added; giftFragment must
                // already be bound when the timer fires.
                if (using && giftFragment.isAdded()) {
                    triggerCurrentView();
                }
            }
        });
    }

    public void bindFragment(GiftPanelFragment fragment, RoomGiftContract.View2 giftCallback) {
        this.giftFragment = fragment;
        this.giftCallback = giftCallback;
    }

    public void setGiftListFound(PagedLoader giftListFound) {
        this.packSource = giftListFound;
    }

    public Activity getActivity() {
        return giftFragment == null ? null : giftFragment.getActivity();
    }

    public GiftPanelFragment getGiftFragment() {
        return giftFragment;
    }

    /**
     * @return void
     * @Description 刷新背包界面
     */
    public void refreshPages() {

        if (packSource == null || giftFragment == null) {
            return;
        }

        // An empty backpack shows the fragment's empty state, but the pages are still rebuilt
        // below.
        if (((KnapsackListPager) packSource).getPackCount() <= 0) {
            giftFragment.showKnapsackNull();
        } else {
            giftFragment.hideKnapsackNull();
        }

        // The pager, adapter and indicator are set up only on the first call. The adapter holds
        // the same pageViews list, so later additions and removals reach it through
        // notifyDataSetChanged.
        if (viewPager == null) {
            viewPager = (ViewPager) contentView.findViewById(R.id.pager);
            viewPager.setAdapter(new ViewPagerAdapter(pageViews, null));
            pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.gallery_indicator);
            pageIndicator.setRadius(getResources().getDimension(R.dimen.room_gift_radius));
            pageIndicator.setmSpacing(getResources().getDimension(R.dimen.room_gift_spacing));
        }

        int pageCount = packSource.getPageCount();

        for (int i = 0; i < pageCount; i++) {
            // Only pages beyond the existing count are inflated; earlier page views are reused.
            if (i >= pageViews.size()) {
                View pageView = View.inflate(getActivity(), R.layout.room_knapsack_page, null);
                pageViews.add(pageView);
            }
        }
        // Rebuilt in page order so an index in gridViews matches the pager position that
        // triggerCurrentView reads.
        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            //背包视图
            RoomKnapsackListView gView = (RoomKnapsackListView) pageViews.get(i).findViewById(R.id.grid_gifts);
            gView.setPageView(this);
            gridViews.add(gView);
            if (giftFragment.isGiftOnlyPortal()) {
                gView.setRowCount(1);
                gView.setColumnCount(7);
            } else if ((giftFragment.getRoomConfig().isLandscape()) && getPortal() != 0) {
                gView.setRowCount(1);
                gView.setColumnCount(4);
            } else {
                gView.setRowCount(2);
                gView.setColumnCount(4);
            }
            gView.setSelectListener(selectListener);
            gView.setPageNumber(i);
            //加载数据
            packSource.loadPage(i, gView);
        }
        // Extra pages are removed from the end of both the pager and the list. For example, going
        // from 3 pages to 1 removes the last two.
        if (pageCount < pageViews.size()) {
            while (pageViews.size() > pageCount) {
                viewPager.removeView(pageViews.get(pageViews.size() - 1));
                pageViews.remove(pageViews.size() - 1);
                if (gridViews.size() > pageCount) {
                    gridViews.remove(gridViews.size() - 1);
                }
            }
        }

        if (pageViews.size() <= 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        pageIndicator.setViewPager(viewPager);
        pageIndicator.notifyDataSetChanged();
        pageIndicator.setFillColor(getContext().getResources().getColor(R.color.theme_main_2));
        pageIndicator.setPageColor(getContext().getResources().getColor(R.color.color_4cffffff));
        // The adapter sees the resized list, and the pager returns to the first page.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    public void updateTick(long tick) {
        // Acts only while the fragment is added; null grids are skipped.
        if (giftFragment != null && giftFragment.isAdded()) {
            for (RoomKnapsackListView gridView : gridViews) {
                if (gridView != null) {
                    gridView.highlightPack(tick);
                }
            }
        }
    }

    public void refreshViews() {
        if (giftFragment != null && giftFragment.isAdded()) {
            for (RoomKnapsackListView gridView : gridViews) {
                if (gridView != null) {
                    gridView.clearSelection();
                }
            }
        }
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only code 11 is handled. The used pack is consumed in every grid, and if the
            // selection is already null, the use is finished and the send button is disabled.
            case 11: {
                MessageClientMessages.ClientPackGiftRsp giftRsp = (MessageClientMessages.ClientPackGiftRsp) msg.obj;
                onGiftSent(giftRsp.getPackgiftid());
                if (selectedPack == null) {
                    finishUse(false);
                    giftFragment.disableSendButton();
                }
                break;
            }
        }
    }

    public int getPortal() {
        return giftFragment != null ? giftFragment.getPortal() : 0;
    }

    public boolean getSelected() {
        return selectedPack != null;
    }

    public int getSelectedItemId() {
        return 0;
    }

    public void onUseClick() {
        useSelectedItem();
    }

    /**
     * Shows the pack detail for the target and finishes the use; continuous use requires a
     * continuityState of 1.
     */
    public void sendPack(long targetId) {
        if (giftCallback == null || selectedPack == null) {
            return;
        }

        int globalCount = selectedPack.getContinuityState();
        giftCallback.showPackDetail(giftFragment.getMyUserId(), targetId, selectedPack);
        finishUse(1 == globalCount);
    }

    /**
     * Restarts the refresh timer, sets the button label to "use", and enables the button only
     * while a pack is selected.
     */
    public void startUsing() {
        using = true;
        refreshTimer.restart();
        giftFragment.sendMessage(ViewResourceUtil.getStringById(R.string.global_use));
        if (getSelected()) {
            giftFragment.enableSendButton();
        } else {
            giftFragment.disableSendButton();
        }
    }

    public void pauseUsing() {
        using = false;
        refreshTimer.pause();
    }

    public void stopTimer() {
        refreshTimer.stop();
    }

    public void setEnterEffectInUsing(long tick) {
        if (gridViews != null) {
            for (RoomKnapsackListView gridView : gridViews) {
                if (gridView != null) {
                    gridView.setEnterEffectInUsing(tick);
                }
            }
        }
    }

    public GiftManager getGiftMaster() {
        return giftFragment == null ? null : giftFragment.getGiftManager();
    }

    /**
     * Refreshes only the grid at the pager's current position, and only when the adapter has pages
     * and that position exists in gridViews.
     */
    public void triggerCurrentView() {
        if (gridViews != null && viewPager != null
                && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem >= 0 && currentItem < gridViews.size()) {
                gridViews.get(currentItem).refreshItemStates();
            }
        }
    }

    private void useSelectedItem() {
        if (selectedPack == null) {
            log.verbose("Did not pick anything");
            return;
        }
        // In anchor mode a use limit of 1 blocks use; otherwise a limit of 2 blocks it. A blocked
        // pack shows a toast and keeps its selection.
        if (isPackUsable()) {
            if (selectedPack.getUseLimit() == 1) {
                ToastHelper.getInstance().showToastRes(R.string.pack_use_only_see);
                return;
            }
        } else if (selectedPack.getUseLimit() == 2) {
            ToastHelper.getInstance().showToastRes(R.string.pack_use_only_see);
            return;
        }

        int itemType = selectedPack.getPackItemType();
        switch (itemType) {
            case 1:// 礼物，赠送给人使用
                useForGift();
                break;
            // Types 3 to 6 and 100 clear the grids' marks, call showError and open the matching
            // pack callback, but selectedPack itself stays set. Type 100 opens the delete callback
            // only when isPackUse is 1.
            case 3:
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                    giftCallback.showPackInfo(selectedPack);
                }
                break;
            case 4:
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                    giftCallback.showPackRemoved(selectedPack);
                }
                break;
            case 5:
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                    giftCallback.showPackAdded(selectedPack);
                }
                break;
            case 6:// "itemID" 表示需要的物品数量
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                    giftCallback.showPackUpdated(selectedPack);
                }
                break;
            case 100:
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                    if (selectedPack.getIsPackUse() == 1) {
                        giftCallback.showPackDeleted(selectedPack);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.general_not_use);
                    }
                }
                break;
            // Any other type shows the "not supported" toast and clears the grids' marks.
            default:
                ToastHelper.getInstance().showToastRes(R.string.knap_item_no_support);
                if (giftCallback != null) {
                    giftCallback.showError();
                    refreshViews();
                }
                break;
        }
    }

    private void useForGift() {
        if (selectedPack == null) {
            return;
        }
        // Pack gifts go only to the room anchor in portal 1, or to the connected VcManager user in
        // portal 2; other portals do nothing.
        switch (giftFragment.getPortal()) {
            case 1: {
                sendPackGift(giftFragment.getRoomConfig().getAnchorUserId());
                break;
            }
            case 2: {
                if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                    sendPackGift(VcManager.getInstance().getUserId());
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.anchor_send_gift_fail);
                }
                break;
            }
            default:
                break;
        }
    }

    private void sendPackGift(long targetId) {
        // Requires a callback; continuous use needs a continuityState of 1.
        if (giftCallback != null) {
            int continuityState = selectedPack.getContinuityState();
            giftCallback.showPackUsed(giftFragment.getMyUserId(), targetId, selectedPack);
            finishUse(1 == continuityState);
        }
    }

    /**
     * With no selection, the grids and the continuous UI are cleared. Otherwise continuous use
     * stays only when completed is true, useType is 1 and more than one pack remains. For example,
     * a packCount of 1 clears the selection even when completed.
     */
    private void finishUse(boolean completed) {
        if (selectedPack == null) {
            refreshViews();
            giftFragment.hideContinueSend();
        } else {
            if (completed && selectedPack.getUseType() == 1
                    && selectedPack.getPackCount() > 1) {
                giftFragment.showContinueSend();
            } else {
                selectedPack = null;
                giftCallback.showError();
                refreshViews();
                giftFragment.hideContinueSend();
            }
        }
    }

    public void onGiftSent(long packGiftID) {
        // Each grid is asked to consume the pack, since the pack may sit on any page.
        for (RoomKnapsackListView gridView : gridViews) {
            if (gridView != null) {
                gridView.consumePack(packGiftID);
            }
        }
    }

    /**
     * True when the room controller reports anchor mode; useSelectedItem picks which use limit
     * blocks based on this.
     */
    private boolean isPackUsable() {
        return AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode();
    }
}
