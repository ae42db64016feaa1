/*
 * Shows pages of pack items in a ViewPager and tracks which single pack is selected. populate
 * creates one grid per page reported by the loader and asks the loader to fill each grid. Item
 * clicks inside a grid come back through selectListener to onSelectChanged. That method updates
 * the selection state, toggles the fragment's send button and repaints highlights across all
 * grids. buySelected hands the selected pack to the presenter.
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.show.presenter.PackConfigContract;
import com.vv51.vvlive.ui.show.roomgift.GiftPageCallback;
import com.vv51.vvlive.ui.adapter.ViewPagerAdapter;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BuyGiftListPageView extends FrameLayout {
    private Logger2 logger = Logger2.getLogger(getClass());
    private Context context;
    private PagedLoader giftList;
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private View rootView;
    private List<View> pageViews = new ArrayList<View>();
    private BuyGiftListView[] giftListViews;
    private BuyGiftFragment view;
    private PackConfigContract.PackConfigView presenter;
    /**
     * The id that was selected before the most recent selection change; item clicks compare
     * against it.
     */
    private int lastSelectedGiftId = -1;
    /**
     * Holds -1 when nothing is selected; the grids use it to pick which cell gets the checked
     * background.
     */
    private int selectedItemId = -1;
    private boolean selected = false;
    /**
     * Null whenever nothing is selected, and buySelected then passes null, which the presenter
     * ignores.
     */
    private PackConfigInfo selectedPack;

    public BuyGiftListPageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        this.context = context;
        // Clears any children from inflation so the inflated layout is the only child.
        this.removeAllViews();
        rootView = View.inflate(context, R.layout.room_gift_list_page_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(lp);
        addView(rootView);
    }

    /**
     * giftListViews exists only after populate, so this must not run earlier.
     */
    public void highlightItem(int id) {
        for (BuyGiftListView gv : giftListViews) {
            gv.highlightSelected(id);
        }
    }

    public void bind(BuyGiftFragment view, PackConfigContract.PackConfigView presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public void buySelected() {
        presenter.onPackConfig(selectedPack);
    }

    public void setGiftListFound(PagedLoader list) {
        this.giftList = list;
    }

    /**
     * The loader and the fragment must be set first, otherwise nothing is built.
     */
    public void populate() {
        if (this.giftList == null || view == null) {
            return;
        }
        pager = rootView.findViewById(R.id.pager);
        // Old pages and views are dropped so that a repeated call after a new list rebuilds from
        // scratch.
        pager.removeAllViews();
        pageViews.clear();
        // One grid slot per page; with an empty list the count is 0 and no pages are created.
        giftListViews = new BuyGiftListView[this.giftList.getPageCount()];

        // 创建根据礼物数量分页礼物视图
        for (int i = 0; i < this.giftList.getPageCount(); i++) {
            View pageView = View.inflate(context, R.layout.buy_gift_page, null);
            pageViews.add(pageView);
        }

        // 填充礼物列表视图
        for (int j = 0; j < pageViews.size(); j++) {
            View pageView = pageViews.get(j);
            BuyGiftListView gv = pageView.findViewById(R.id.grid_gifts);
            gv.setBuyGiftListPageView(this);
            giftListViews[j] = gv;
            // Both shapes hold 8 cells (1x8 or 2x4), matching the loader's page size of 8.
            if (view.isInRoom()) {
                gv.setRowCount(1);
                gv.setColumnCount(8);
            } else {
                gv.setRowCount(2);
                gv.setColumnCount(4);
            }
            gv.setSelectListener(selectListener);
            // The loader fills the grid later through a delayed message, not during this loop.
            this.giftList.loadPage(j, gv);
        }
        pager.setAdapter(new ViewPagerAdapter(pageViews, null));
        indicator = rootView.findViewById(R.id.gallery_indicator);
        indicator.setRadius(getResources().getDimension(R.dimen.room_gift_radius));
        indicator.setmSpacing(getResources().getDimension(R.dimen.room_gift_spacing));
        // With 0 or 1 page the dots are hidden but kept in the layout.
        if (pageViews.size() <= 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.setViewPager(pager);
        indicator.setFillColor(getContext().getResources().getColor(R.color.white));
        indicator.setPageColor(getContext().getResources().getColor(R.color.color_4cffffff));
    }

    /**
     * Only tab 1 is handled. Example: nothing selected, then pack 5 selected gives
     * lastSelectedGiftId -1 and selectedItemId 5; deselecting then gives 5 and -1.
     */
    public void onSelectChanged(int giftTab, Object item, boolean selected) {
        if (1 == giftTab) {
            // Items that are not PackConfigInfo leave the state untouched but still trigger the
            // highlight refresh below.
            if (item != null && item instanceof PackConfigInfo) {
                this.lastSelectedGiftId = selectedItemId;
                if (selected) {
                    this.selectedPack = (PackConfigInfo) item;
                    this.selectedItemId = selectedPack.getPackCfgID();
                    this.selected = true;
                    view.enableSend();
                } else {
                    this.selectedPack = null;
                    this.selectedItemId = -1;
                    this.selected = false;
                    view.disableSend();
                }
            }
            // Runs after the state change so every grid repaints against the new id.
            highlightItem(selectedItemId);
        }
    }

    /**
     * The listener always reports tab 1, whatever value the grid passes, so grid clicks always
     * reach the branch above.
     */
    private GiftPageCallback selectListener = new GiftPageCallback() {
        @Override
        public void refreshItem(int giftTab, Object item, boolean selected) {
            onSelectChanged(1, item, selected);
        }
    };
    public boolean getSelected() {
        return selected;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    public BuyGiftFragment getView() {
        return view;
    }

    private Handler handler= new Handler();
}
