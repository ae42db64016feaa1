/*
 * Splits the pack list into pages for the grid and feeds each page to its grid view. replaceAll
 * stores the list, recomputes the page count and makes the fragment rebuild its views. That
 * rebuild calls loadPage for every page. Each page is delivered later on the main thread through
 * the handler, which sets the items on the grid and prepares its holders.
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class BuyGiftPager implements PagedLoader<PackConfigInfo> {
    private final Logger2 logger = Logger2.getLogger(getClass());
    private int pageSize = 8;
    /**
     * Starts at 1 and is recomputed whenever a list arrives.
     */
    private int pageCount = 1;
    private List<PackConfigInfo> packs;
    private BuyGiftFragment fragment;

    private final Object lock = new Object();

    public BuyGiftPager(BuyGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void replaceAll(List<PackConfigInfo> packConfigInfos) {
        logger.info("OnSuccess + " + packConfigInfos.size());
        this.packs = packConfigInfos;
        computePageCount();
        this.fragment.initViews();
    }

    @Override
    public void appendAll(List<PackConfigInfo> packConfigInfos) {
        // A second batch replaces the stored list rather than extending it.
        this.replaceAll(packConfigInfos);
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isEmpty() {
        return this.packs == null || this.packs.isEmpty();
    }

    /**
     * Must be called before replaceAll and must be positive. computePageCount divides by it.
     */
    @Override
    public void setPageSize(int count) {
        pageSize = count;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void loadPage(int pageIndex, Object placeholder) {
        /**
         * 对每页增加一个延时，页面越靠后加载越晚
         */
        handler.sendMessageDelayed(handler.obtainMessage(0, pageIndex, 0, placeholder),pageIndex * 300);
    }

    /**
     * Rounds up: 17 packs at 8 per page gives 17 / 8 = 2 plus 1 = 3 pages; 16 packs gives 2; an
     * empty list gives 0.
     */
    private void computePageCount() {
        if (packs.size() % pageSize == 0) {
            this.pageCount = packs.size() / pageSize;
        } else {
            this.pageCount = packs.size() / pageSize + 1;
        }
    }

    /**
     * Page 2 of 17 packs gives start 16 and end 24, clamped to 17, so one item; a page at or past
     * the end yields null.
     */
    private List<PackConfigInfo> getPageItems(int pageIndex) {
        int start = pageIndex * pageSize;
        int end = (pageIndex + 1) * pageSize;
        List<PackConfigInfo> items = null;
        if (start < 0) {
            start = 0;
        }
        if (end >= 0) {
            if (end > packs.size()) {
                end = packs.size();
            }
            if (start < end) {
                items = packs.subList(start, end);
            }
        }
        return items;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Object data;
            int index = msg.arg1;
            List<PackConfigInfo> pageItems = getPageItems(index);
            data = msg.obj;
            // Pages that arrive after the fragment is detached, or that carry no grid, are
            // dropped.
            if (fragment.isAdded() && data != null && data instanceof BuyGiftListView) {
                BuyGiftListView panelView = (BuyGiftListView) data;
                panelView.setPackConfigInfos(pageItems);
                panelView.prepareHolders();
            }
            return false;
        }
    });
}
