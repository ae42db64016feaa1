/*
 * A paged gift picker that shows paid gifts (GiftInfo) and free gifts (FreeGiftInfo) and sends the
 * one the user picks. refreshPages builds one grid page for each page the PagedLoader reports,
 * sizes each grid and lets the loader fill it. A tap in a grid reaches onSelectChanged through
 * selectListener; that call stores the chosen item in selectedGiftInfo, selectedItemId and
 * selected, then pushes the id back to every grid through updateTick. sendSelected picks a target
 * from the fragment's portal, and each send ends in finishSend, which either keeps the selection
 * for continuous sending or clears it. bindFragment and setGiftListFound must both run before
 * refreshPages does anything.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GiftListPageView extends FrameLayout {

    private View contentView;
    private Logger2 log = Logger2.getLogger(getClass());

    //礼物列表页面
    private List<View> pageViews = new ArrayList<>();
    //礼物列表页面视图
    private ViewPager viewPager;
    //页面指示器
    private CirclePageIndicator pageIndicator;
    /**
     * Supplies the page count and fills each grid through loadPage; it is set by setGiftListFound.
     */
    private PagedLoader giftListSource;
    //礼物面板
    private GiftPanelFragment giftFragment;
    //主页面回调接口
    private RoomGiftContract.View2 giftCallback;
    //礼物对象列表
    private RoomGiftListView[] gridViews;
    //礼物点击回调
    private GiftPageCallback selectListener = new GiftPageCallback() {
        @Override
        public void refreshItem(int pageIndex, Object tag, boolean isSelected) {
            // The page argument is always 1, so onSelectChanged handles every grid tap whatever
            // pageIndex the grid reports.
            onSelectChanged(1, tag, isSelected);
        }
    };

    //上次选择礼物 ID
    private int lastSelectedGiftId = -1;
    /**
     * Holds the selected GiftInfo or FreeGiftInfo, or null; selectedItemId (-1 when empty) and
     * selected are set together with it in onSelectChanged and finishSend.
     */
    private Object selectedGiftInfo = null;
    private int selectedItemId = -1;
    private boolean selected = false;//是否有选中

    /**
     * Created on the constructing thread and used only to delay the "nothing chosen" toast.
     */
    private Handler handler = new Handler();

    public GiftListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Replaces any children with the inflated layout at full size, centred horizontally; the pager
     * and indicator inside it are looked up later by refreshPages.
     */
    private void initView(@NonNull Context context) {
        removeAllViews();
        contentView = View.inflate(context, R.layout.room_gift_list_page_view, null);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);
        contentView.setLayoutParams(params);
        addView(contentView);
    }

    public Object getSelectedGiftInfo(){
        return selectedGiftInfo;
    }

    public void bindFragment(GiftPanelFragment fragment, RoomGiftContract.View2 callback) {
        this.giftFragment = fragment;
        giftCallback = callback;
    }

    public void setGiftListFound(PagedLoader giftListFound) {
        this.giftListSource = giftListFound;
    }

    /**
     * Returns null until a fragment is bound; refreshPages inflates pages with this context only
     * after checking giftFragment.
     */
    public Activity getActivity() {
        if (giftFragment != null) {
            return giftFragment.getActivity();
        }
        return null;
    }

    public GiftPanelFragment getGiftFragment() {
        return giftFragment;
    }

    /**
     * @return void
     * @Description 刷新礼物界面
     */
    public void refreshPages() {

        if (giftListSource == null || giftFragment == null) {
            return;
        }

        // Each call rebuilds from scratch: old pages are removed, and gridViews becomes a new
        // array sized to the current page count.
        viewPager = (ViewPager) contentView.findViewById(R.id.pager);
        viewPager.removeAllViews();
        pageViews.clear();
        gridViews = new RoomGiftListView[giftListSource.getPageCount()];

        for (int i = 0; i < giftListSource.getPageCount(); i++) {
            View pageView = View.inflate(getActivity(), R.layout.room_gift_page, null);
            pageViews.add(pageView);
        }
        for (int i = 0; i < pageViews.size(); i++) {
            //礼物视图
            RoomGiftListView gView = (RoomGiftListView) pageViews.get(i).findViewById(R.id.grid_gifts);
            gView.setGiftListPageView(this);
            gridViews[i] = gView;

            // Grid shape: a gift-only portal gets 1 row of 7; a landscape room with a non-zero
            // portal gets 1 row of 4; every other case gets 2 rows of 4. For example, a landscape
            // room with portal 1 shows one row of four.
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
            //加载数据
            giftListSource.loadPage(i, gView);
        }

        viewPager.setAdapter(new ViewPagerAdapter(pageViews, null));
        pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.gallery_indicator);
        pageIndicator.setRadius(getResources().getDimension(R.dimen.room_gift_radius));
        pageIndicator.setmSpacing(getResources().getDimension(R.dimen.room_gift_spacing));
        // With zero or one page the indicator is hidden; INVISIBLE keeps its layout space.
        if (pageViews.size() <= 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        pageIndicator.setViewPager(viewPager);
        // The fill colour depends only on portal 0, and the page colour on isNormalPortal, so the
        // two can vary on their own.
        if (giftFragment.getPortal() == 0) {
            pageIndicator.setFillColor(getContext().getResources().getColor(R.color.theme_main_2));
        } else {
            pageIndicator.setFillColor(getContext().getResources().getColor(R.color.white));
        }
        if (giftFragment.isNormalPortal()) {
            pageIndicator.setPageColor(getContext().getResources().getColor(R.color.color_dfdede));
        } else {
            pageIndicator.setPageColor(getContext().getResources().getColor(R.color.color_4cffffff));
        }
    }

    /**
     * Passes the value, narrowed to int, to every grid so each one can mark the matching item or
     * clear its mark when -1 arrives. Call only after refreshPages has built gridViews.
     */
    public void updateTick(long tick) {
        for (RoomGiftListView gridView : gridViews) {
            gridView.updateSelection((int) tick);
        }
    }

    /**
     * msg.what 0 carries a ClientGiftRsp, 8 a ClientFreeGiftSendRsp and 10 a ClientShareRsp; any
     * other code is ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                MessageClientMessages.ClientGiftRsp giftRsp = (MessageClientMessages.ClientGiftRsp) msg.obj;
                giftFragment.sendGift(giftRsp.getSenderDiamond());
                updateFreeGiftCounts(giftRsp.getFreeGiftsList());
                // After a paid-gift response, if the current selection is not a GiftInfo (nothing,
                // or a free gift), the send is finished as incomplete, which clears the selection,
                // and the send button is disabled.
                if (this.selectedGiftInfo == null || !(this.selectedGiftInfo instanceof GiftInfo)) {
                    finishSend(false);
                    giftFragment.disableSendButton();
                }
                break;
            }

            case 8: {
                MessageClientMessages.ClientFreeGiftSendRsp rsp = (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                giftFragment.handleFreeGiftSendRsp(rsp);
                // The same rule for free gifts: a selection that is not a FreeGiftInfo is cleared
                // and the send button is disabled.
                if (this.selectedGiftInfo == null || !(this.selectedGiftInfo instanceof FreeGiftInfo)) {
                    finishSend(false);
                    giftFragment.disableSendButton();
                }
                break;
            }
            case 10: {
                MessageClientMessages.ClientShareRsp rsp = (MessageClientMessages.ClientShareRsp) msg.obj;
                // Free gift counts from a share response are applied only when the current user is
                // the sharer.
                if (rsp.getSharerid() == giftFragment.getMyUserId()) {
                    updateFreeGiftCounts(rsp.getFreeGiftsList());
                }
                break;
            }
        }
    }

    /**
     * Returns 0 when no fragment is bound.
     */
    public int getPortal() {
        if (giftFragment != null) {
            return giftFragment.getPortal();
        } else {
            return 0;
        }
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }


    /**
     * @return void
     * @Description 发送选中的礼物，未选中时提示
     */
    public void sendSelectedGift() {
        // With nothing selected, no send is made and a toast appears after a 50 ms delay through
        // the handler.
        if (getSelected()) {
            sendSelected();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.getInstance().showToastRes(R.string.room_not_choose);
                }
            }, 50);
        }
    }


    /**
     * @return void
     * @Description 更新免费礼物
     */
    public void refreshFreeGiftView() {
        log.debug("updateFreeGiftView");
        // Guarded because gridViews stays null until refreshPages has run once.
        if (gridViews != null) {
            for (RoomGiftListView gridView : gridViews) {
                gridView.updateFreeGiftItems();
            }
        }
    }

    /**
     * Requires gridViews to be built by refreshPages first.
     */
    public void setFreeGiftTick(long tick) {
        for (RoomGiftListView gridView : gridViews) {
            gridView.setFreeGiftTick(tick);
        }
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    public void setLastSelectedGiftId(int giftId) {
        this.lastSelectedGiftId = giftId;
    }

    /**
     * @param page       列表索引，礼物用1
     * @param tag        选中项
     * @param isSelected 是否选中
     * @return void
     * @Description 选中改变时回调
     */
    public void onSelectChanged(int page, Object tag, boolean isSelected) {
        // Only page 1 is handled. A tag that is neither a GiftInfo nor a FreeGiftInfo leaves the
        // selection unchanged, but the grids still get the current id.
        if (1 == page) {
            if (tag instanceof GiftInfo) {//礼物
                if (isSelected) {
                    selectedGiftInfo = tag;
                    selectedItemId = ((GiftInfo) selectedGiftInfo).giftID;
                    selected = true;
                    // A new selection hides the empty state and resets the group count; a
                    // deselection calls showError and leaves selectedItemId at -1.
                    giftCallback.hideEmpty();
                    giftCallback.resetGroupGiftCount();
                } else {
                    selectedGiftInfo = null;
                    selectedItemId = -1;
                    selected = false;
                    giftCallback.showError();
                }
            } else if (tag instanceof FreeGiftInfo) {//免费礼物
                if (isSelected) {
                    selectedGiftInfo = tag;
                    selectedItemId = ((FreeGiftInfo) selectedGiftInfo).giftID;
                    selected = true;
                    giftCallback.hideEmpty();
                    giftCallback.resetGroupGiftCount();
                } else {
                    selectedGiftInfo = null;
                    selectedItemId = -1;
                    selected = false;
                    giftCallback.showError();
                }
            }
            updateTick(selectedItemId);
        }
    }

    /**
     * Runs only for portals 1 and 2 and only with a selection. A paid gift goes through
     * showBroadcastResult; a free gift with a count above 0 goes through showPackResult; a free
     * gift with a count of 0 only shows a toast. finishSend gets whether continuityState is 1.
     */
    public void sendGift(long targetId) {
        boolean finished = false;
        if (!isPortalInRoom() || selectedGiftInfo == null) {
            return;
        }
        int globalCount = 0;
        if (selectedGiftInfo instanceof GiftInfo) {
            globalCount = ((GiftInfo) selectedGiftInfo).continuityState;

            giftCallback.showBroadcastResult(getGiftFragment().getMyUserId(), targetId,
                    selectedItemId, ((GiftInfo) selectedGiftInfo).name, ((GiftInfo) selectedGiftInfo).continuityState,
                    ((GiftInfo) selectedGiftInfo).effectID, true);
            // For example, a continuityState of 2 makes finished false, so finishSend clears the
            // selection.
            finished = 1 == globalCount;
        } else if (selectedGiftInfo instanceof FreeGiftInfo) {
            FreeGiftInfo giftInfo = (FreeGiftInfo) selectedGiftInfo;
            if (giftInfo.giftCount > 0) {
                globalCount = ((FreeGiftInfo) selectedGiftInfo).continuityState;
                giftCallback.showPackResult(getGiftFragment().getMyUserId(), targetId, selectedItemId,
                        ((FreeGiftInfo) selectedGiftInfo).name, ((FreeGiftInfo) selectedGiftInfo).continuityState,
                        ((FreeGiftInfo) selectedGiftInfo).effectID, true);
                finished = 1 == globalCount;
            } else {
                // For an empty free gift, finished stays false, so finishSend clears the
                // selection.
                ToastHelper.getInstance().showToastTextDuration(
                        String.format(getActivity().getString(R.string.send_free_gift_empty), giftInfo.name), 1);
            }
        }
        finishSend(finished);
    }

    /**
     * Sets the button label to the send text, then enables the button only while something is
     * selected.
     */
    public void updateSendButton() {
        giftFragment.sendMessage(ViewResourceUtil.getStringById(R.string.global_send));
        if (getSelected()) {
            giftFragment.enableSendButton();
        } else {
            giftFragment.disableSendButton();
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * True only for portals 1 and 2; it needs a bound fragment.
     */
    private boolean isPortalInRoom() {
        return 1 == getGiftFragment().getPortal() || 2 == getGiftFragment().getPortal();
    }

    /**
     * The continuous-send UI appears only when completed is true and the selection is not a free
     * gift with a count of 1 or less. For example, a free gift with a count of 1 sent with
     * completed true still takes the clearing branch. A completed paid gift keeps its selection.
     */
    public void finishSend(boolean completed) {
        // 所选的是免费礼物并且数量小于等于 1 时，本次发送完以后跳过连发界面
        boolean isFreeGiftSkipped = selectedGiftInfo instanceof FreeGiftInfo &&
                ((FreeGiftInfo) selectedGiftInfo).giftCount <= 1;
        boolean skipContinuous = isFreeGiftSkipped;
        //少于2的不显示连击界面
        if (completed && !skipContinuous) {
            getGiftFragment().showContinueSend();
        } else {
            // The clearing branch resets all three selection fields, tells the grids -1 so they
            // drop their mark, and hides the continuous-send UI.
            selectedGiftInfo = null;
            selectedItemId = -1;
            selected = false;
            giftCallback.showError();
            updateTick(selectedItemId);
            getGiftFragment().hideContinueSend();
        }
    }


    /**
     * A paid gift that still has a giftCount only calls showGiftCount with the current time and
     * returns early, so finishSend is skipped and the selection stays. Every other path ends in
     * finishSend with whether globalCount is 1. globalCount stays 0 for an empty free gift or a
     * null selection, so those cases clear.
     */
    public void sendGiftAtTime(long targetId) {
        int globalCount = 0;
        // 礼物有剩余数量时直接发送
        if (selectedGiftInfo instanceof GiftInfo && hasGiftCount((GiftInfo) selectedGiftInfo)) {
            giftCallback.showGiftCount(selectedItemId, System.currentTimeMillis());
            return;
        } else if (selectedGiftInfo instanceof GiftInfo) {
            globalCount = ((GiftInfo) selectedGiftInfo).continuityState;

            giftCallback.showPackSendResult(giftFragment.getMyUserId(), targetId,
                    selectedItemId, ((GiftInfo) selectedGiftInfo).name,
                    ((GiftInfo) selectedGiftInfo).continuityState,
                    ((GiftInfo) selectedGiftInfo).effectID, false);

        } else if (selectedGiftInfo instanceof FreeGiftInfo
                && ((FreeGiftInfo) selectedGiftInfo).giftCount > 0) {
            globalCount = ((FreeGiftInfo) selectedGiftInfo).continuityState;

            // A free gift goes to the room's anchor from the room config; the targetId argument is
            // not used on this path.
            giftCallback.showRecvResult(giftFragment.getMyUserId(), giftFragment.getRoomConfig().getAnchorUserId(),
                    selectedItemId, ((FreeGiftInfo) selectedGiftInfo).name,
                    ((FreeGiftInfo) selectedGiftInfo).continuityState,
                    ((FreeGiftInfo) selectedGiftInfo).effectID, false);
        } else if (selectedGiftInfo instanceof FreeGiftInfo) {
            FreeGiftInfo giftInfo = (FreeGiftInfo) selectedGiftInfo;
            ToastHelper.getInstance().showToastTextDuration(
                    String.format(getActivity().getString(R.string.send_free_gift_empty), giftInfo.name), 1);
        }


        finishSend(1 == globalCount);
    }

    /**
     * giftCount can be null, so a null count and a count of 0 or less both mean no count remains.
     */
    private boolean hasGiftCount(GiftInfo info) {
        return info.giftCount != null && info.giftCount > 0;
    }

    /**
     * @return void
     * @Description 发送选中的内容
     */
    public void sendSelected() {
        // Dispatches on portal. Portals 0 and 3 to 6 send only a paid gift, with a count of 1, to
        // the account's receiver through sendGiftToUser; the last argument is 1 for a gift-only
        // portal and 0 otherwise. Portal 1 targets the room anchor. Portal 2 targets the VcManager
        // user only while connected and otherwise shows a failure toast. A free gift selected in
        // portals 0 or 3 to 6 sends nothing.
        if (selectedGiftInfo == null) {
            return;
        }
        switch (giftFragment.getPortal()) {
            case 0: {
                if (selectedGiftInfo instanceof GiftInfo) {
                    giftCallback.sendGiftToUser(
                            giftFragment.getMyUserId(),
                            giftFragment.getAccountInfo().getReceiverId(),
                            giftFragment.getAccountInfo().getReceiverName(),
                            selectedItemId, 1,
                            ((GiftInfo) selectedGiftInfo).name,
                            ((GiftInfo) selectedGiftInfo).receiverTicketPrice,
                            ((GiftInfo) selectedGiftInfo).experience, giftFragment.isGiftOnlyPortal() ? 1 : 0);
                }
                break;
            }
            case 1: {
                sendGiftAtTime(giftFragment.getRoomConfig().getAnchorUserId());
                break;
            }
            case 2: {
                if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                    sendGiftAtTime(VcManager.getInstance().getUserId());
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.anchor_send_gift_fail);
                }
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
                if (selectedGiftInfo instanceof GiftInfo) {
                    giftCallback.sendGiftToUser(giftFragment.getMyUserId(),
                            giftFragment.getAccountInfo().getReceiverId(), giftFragment.getAccountInfo().getReceiverName(),
                            selectedItemId, 1,
                            ((GiftInfo) selectedGiftInfo).name, ((GiftInfo) selectedGiftInfo).receiverTicketPrice,
                            ((GiftInfo) selectedGiftInfo).experience, giftFragment.isGiftOnlyPortal() ? 1 : 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up each server entry by id, narrowed to int, in the bag source and overwrites its
     * count; ids not found there are skipped. The grids are redrawn once after the loop.
     */
    private void updateFreeGiftCounts(List<MessageCommonMessages.ClientFreeGift> freeGifts) {
        //update gift counts
        for (MessageCommonMessages.ClientFreeGift freeGift : freeGifts) {
            FreeGiftInfo freeGiftInfo = giftFragment.getGiftManager().getBagSource().getFreeGift((int) freeGift.getGiftId());
            if (freeGiftInfo != null) {
                freeGiftInfo.giftCount = freeGift.getGiftCount();
                log.debug("giftCount: " + freeGift.getGiftCount());
            }
        }
        log.debug("updateFreeGiftCountAndFreeGiftView");
        //UI update
        refreshFreeGiftView();
    }
}
