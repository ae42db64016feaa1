/*
 * Pages a list of PackConfigInfo entries into RoomKnapsackListView targets, eight per page by
 * default. The layout counts one slot beyond the packs and takes it from the first page, so page 0
 * shows pageSize - 1 packs and each later page starts one index earlier. replaceAll and appendAll
 * swap the stored list under the lock and recompute the page count, clear drops the list, and each
 * of them asks the fragment to refresh. replaceAll also decides whether the fragment shows its red
 * badge.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.os.Handler;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;

import java.util.List;

public class KnapsackListPager implements PagedLoader<PackConfigInfo>  {
    private GiftPanelFragment fragment;
    private List<PackConfigInfo> packs;
    private int pageSize = 8;
    /**
     * Stays 0 until the first replaceAll or appendAll; after that, a null list counts as one page.
     */
    private int pageCount = 0;
    private Object lock = new Object();
    private Handler handler = new Handler();
    private int listType;

    public KnapsackListPager(GiftPanelFragment fragment, int type) {
        this.fragment = fragment;
        this.listType = type;
    }

    @Override
    public void replaceAll(List<PackConfigInfo> knapsacks) {
        synchronized (lock) {
            packs = knapsacks;
        }
        updatePageCount();
        fragment.refreshKnapsackList();
        // The badge is shown if the gift manager reports isLuckyReady, or else if any non-null
        // pack has getIsNew() equal to 1; the loop stops at the first such pack.
        boolean hasNew = AppCore.getInstance().getAppComponent().getGiftManager().isLuckyReady();
        if (!hasNew) {
            for (PackConfigInfo pack : packs) {
                if (pack != null && pack.getIsNew() == 1) {
                    hasNew = true;
                    break;
                }
            }
        }
        if (hasNew) {
            fragment.showRedPacketBadge();
        } else {
            fragment.hideRedPacketBadge();
        }
    }

    @Override
    public void appendAll(List<PackConfigInfo> knapsacks) {
        // Stores the given list as it is, the same way replaceAll does, but leaves the badge
        // untouched.
        synchronized (lock) {
            packs = knapsacks;
        }
        updatePageCount();
        fragment.refreshKnapsackList();
    }

    @Override
    public void clear() {
        // pageCount is not recomputed here, so getPageCount keeps its last value until the next
        // replaceAll or appendAll.
        synchronized (lock) {
            packs = null;
        }
        fragment.refreshKnapsackList();
    }

    @Override
    public boolean isEmpty() {
        return packs == null || packs.isEmpty();
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int getPageCount() {
        return this.pageCount;
    }

    @Override
    public void loadPage(final int page, final Object target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Page n waits n times 300 ms before it is cut, so pages fill in one after
                    // another.
                    Thread.sleep(page * 300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (lock) {
                    final List<PackConfigInfo> list = getPageItems(page);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a RoomKnapsackListView target on an attached fragment receives
                            // the slice, and a null slice is passed on as it is.
                            if (fragment.isAdded() && target != null && target instanceof RoomKnapsackListView) {
                                ((RoomKnapsackListView)target).setPackInfos(list);
                                ((RoomKnapsackListView) target).init();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the number of stored packs without the extra paging slot, or 0 when no list is
     * stored.
     */
    public int getPackCount() {
        return packs == null ? 0 : packs.size();
    }

    // One extra slot is counted on top of the packs
    private void updatePageCount() {
        if (packs == null) {
            pageCount = 1;
            return;
        }
        // Example: 20 packs with pageSize 8 give 21 slots, remainder 5, so 21 / 8 + 1 = 3 pages; 7
        // packs give 8 slots, which is exactly 1 page.
        int packCount = packs.size() + 1;
        if (packCount % pageSize == 0) {
            pageCount = packCount / pageSize;
        } else {
            pageCount = packCount / pageSize + 1;
        }
    }

    // The first page holds one item less than the others
    private List<PackConfigInfo> getPageItems(int page) {
        // Returns null rather than an empty list when there are no packs.
        if (packs == null || packs.size() == 0) {
            return null;
        }
        int start = 0;
        int end = start;
        if (page == 0) {
            end = pageSize - 1;
        } else {
            // With pageSize 8 and 20 packs, page 0 takes indices 0 to 6, page 1 takes 7 to 14 and
            // page 2 takes 15 to 19 after end is clamped from 23 to 20; page 3 starts at 23, past
            // the end, and gets null.
            start = pageSize * page - 1;
            end = pageSize * (page + 1) - 1;
        }
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            return null;
        }
        if (end > packs.size()) {
            end = packs.size();
        }
        if (start > end) {
            return null;
        }
        return packs.subList(start, end);
    }
}
