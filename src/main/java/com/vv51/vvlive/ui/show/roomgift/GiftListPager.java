/*
 * Holds one list of GiftInfo and serves it to RoomGiftListView targets in fixed-size pages, four
 * per page by default. replaceAll filters the incoming list for certain gift types, stores it,
 * recomputes the page count and asks the fragment to show its current page. loadPage cuts one page
 * on a background thread while holding the lock, then hands the slice to the target through a
 * Handler on the thread that built the pager.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.os.Handler;

import com.vv51.vvlive.master.proto.rsp.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftListPager implements PagedLoader<GiftInfo> {
    private List<GiftInfo> gifts;
    private GiftPanelFragment fragment;
    private int pageSize = 4;
    private int pageCount = 1;
    private final Object lock = new Object();
    /**
     * Created without a Looper argument, so it posts to the thread that constructed this pager;
     * that thread must have a Looper or construction throws.
     */
    private Handler handler = new Handler();
    private int giftType;

    public GiftListPager(GiftPanelFragment fragment, int type) {
        this.fragment = fragment;
        this.giftType = type;
    }

    @Override
    public void replaceAll(List<GiftInfo> gifts) {
        // The caller's own list is filtered in place and kept as the backing list, so the caller
        // sees the same changes.
        removeEmptyGifts(gifts);
        // Must come after the list is stored, because it reads gifts.size().
        updatePageCount();
        fragment.showCurrentListPage();
    }

    @Override
    public void appendAll(List<GiftInfo> gifts) {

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
                    Thread.sleep(page * 300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (lock) {
                    final List<GiftInfo> list = getPageItems(page);
                    // The slice is a subList view of gifts rather than a copy, so it reflects the
                    // backing list as it stands when the view reads it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The target is updated only while the fragment is still attached;
                            // targets of any other type are ignored without error.
                            if (fragment.isAdded() && target != null && target instanceof RoomGiftListView) {
                                ((RoomGiftListView)target).setGiftInfos(list);
                                ((RoomGiftListView) target).init();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Example with pageSize 4 and 10 gifts: page 2 gives start 8 and end 12, which is clamped to
     * 10, so items 8 and 9; page 3 gives start 12, pulled down to 10, so an empty list.
     */
    private List<GiftInfo> getPageItems(int page) {
        List<GiftInfo> list = null;
        int start = page * pageSize;
        int end = pageSize * (page + 1);
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            return list;
        } else if (end > gifts.size()) {
            end = gifts.size();
        }
        if (start > end) {
            start = end;
        }
        list = gifts.subList(start, end);
        return list;
    }


    @Override
    public void clear() {
    }

    @Override
    public boolean isEmpty() {
        return gifts == null || gifts.isEmpty();
    }

    /**
     * pageSize must not be zero. Example: 10 gifts with pageSize 4 leave a remainder of 2, so 10 /
     * 4 + 1 = 3 pages; an empty list gives 0 pages.
     */
    private void updatePageCount() {
        int count = gifts.size();
        if (gifts.size() % pageSize == 0) {
            pageCount = count / pageSize;
        } else {
            pageCount = count / pageSize + 1;
        }
    }

    // Drops gifts that carry a positive count from the list for the filtered gift types
    private void removeEmptyGifts(List<GiftInfo> gifts) {
        // For gift types outside shouldFilterGifts the list is kept exactly as given.
        if (shouldFilterGifts()) {
            List<GiftInfo> emptyGifts = new ArrayList<>();
            for (GiftInfo gift : gifts) {
                if (gift.giftCount == null || gift.giftCount <= 0L) {
                    continue;
                }
                emptyGifts.add(gift);
            }
            if (!emptyGifts.isEmpty()) {
                gifts.removeAll(emptyGifts);
            }
        }
        this.gifts = gifts;
    }

    /**
     * Types 0, 3, 4, 5 and 6 are filtered; any other type keeps every gift.
     */
    private boolean shouldFilterGifts() {
        return giftType == 0
                || 3 == giftType
                || 4 == giftType
                || 6 == giftType
                || 5 == giftType;
    }
}
