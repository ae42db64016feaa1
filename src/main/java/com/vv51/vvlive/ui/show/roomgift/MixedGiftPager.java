/*
 * Pages GiftInfo entries into RoomGiftListView targets, eight per page by default. For guests it
 * places free gifts from the gift manager's bag source ahead of the regular gifts. A guest is a
 * user whose login manager reports user id -1. replaceAll filters and stores the list and
 * recomputes the page count under the lock, then asks the fragment to show its current page.
 * loadPage cuts both the regular and the free-gift slice for one page under the lock on a
 * background thread and posts both to the target. Free-gift data is read from the app singletons
 * on each call, not kept here.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.os.Handler;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MixedGiftPager implements PagedLoader<GiftInfo> {
    private static final Logger2 LOG = Logger2.getLogger(MixedGiftPager.class);

    private GiftPanelFragment fragment;
    private List<GiftInfo> gifts;
    private int pageSize = 8;
    private int pageCount = 1;
    private final Object lock = new Object();
    private Handler handler = new Handler();
    private int giftType;

    public MixedGiftPager(GiftPanelFragment fragment, int type) {
        this.fragment = fragment;
        this.giftType = type;
    }

    @Override
    public void replaceAll(List<GiftInfo> gifts) {
        synchronized (lock) {
            // The caller's list is filtered in place and kept as the backing list.
            removeEmptyGifts(gifts);
            // Done under the same lock as the page cutting, so a loadPage thread never runs in the
            // middle of swapping the list.
            updatePageCount();
        }
        fragment.showCurrentListPage();
    }

    /**
     * Does nothing; the stored list changes only through replaceAll, and clear below is empty as
     * well.
     */
    @Override
    public void appendAll(List<GiftInfo> gifts) {

    }

    @Override
    public void clear() {

    }

    @Override
    public boolean isEmpty() {
        return gifts == null || gifts.isEmpty();
    }

    // Drops gifts that carry a positive count from the list for the filtered gift types
    private void removeEmptyGifts(List<GiftInfo> gifts) {
        // For gift types outside shouldFilterGifts the list is stored unfiltered.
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
     * Looked up on every call, so page counts and slices follow whatever the gift manager holds at
     * that moment.
     */
    private FreeGiftManager getPackData() {
        GiftManager repo = getMasterRepo();
        return repo.getBagSource();
    }

    // Guests get the free gifts placed in front of the regular gifts
    private void updatePageCount() {
        int itemCount = gifts.size();
        // Only as many free gifts are counted as both getFreeGifts() and getFreeGiftItems() can
        // back, which is the smaller size. Example: 3 free gifts and 20 regular ones with pageSize
        // 8 give 23 items, remainder 7, so 3 pages.
        if (isGuest() && getPackData().getFreeGifts() != null && getPackData().getFreeGiftItems() != null) {
            if (getPackData().getFreeGifts().size() < getPackData().getFreeGiftItems().size()) {
                itemCount += getPackData().getFreeGifts().size();
            } else {
                itemCount += getPackData().getFreeGiftItems().size();
            }
        }
        if (itemCount % pageSize == 0) {
            pageCount = itemCount / pageSize;
        } else {
            pageCount = itemCount / pageSize + 1;
        }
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
                    final List<GiftInfo> list = getGiftPage(page);
                    final List<RoomGiftListView.FreeGiftEntry> freeGiftList = getPackPage(page);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists are set before init is called, and a null slice from
                            // either source is passed on as it is.
                            if (fragment.isAdded() && target != null && target instanceof RoomGiftListView) {
                                ((RoomGiftListView) target).setGiftInfos(list);
                                ((RoomGiftListView) target).setFreeGifts(freeGiftList);
                                ((RoomGiftListView) target).init();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private List<GiftInfo> getGiftPage(int page) {
        int offset = 0;
        if (isGuest() && getPackData().getFreeGifts() != null && getPackData().getFreeGiftItems() != null) {
            if (getPackData().getFreeGifts().size() < getPackData().getFreeGiftItems().size()) {
                offset = getPackData().getFreeGifts().size();
            } else {
                offset = getPackData().getFreeGiftItems().size();
            }
        }
        // Regular gifts shift back by the number of free slots. With offset 3 and pageSize 8, page
        // 0 gives start -3, clamped to 0, and end 5, so gifts 0 to 4 follow free gifts 0 to 2;
        // page 1 takes gifts 5 to 12.
        int start = page * pageSize - offset;
        int end = pageSize * (page + 1) - offset;
        if (start < 0) {
            start = 0;
        }
        // end drops below 0 when free gifts fill this whole page and more; offset 10 on page 0,
        // for example, gives end -2, and no regular gifts are returned (null).
        if (end < 0) {
            return null;
        }
        if (end > gifts.size()) {
            end = gifts.size();
        }
        // On a page past the last gift, start is pulled down to end, which gives an empty view
        // instead of an exception.
        if (start > end) {
            start = end;
        }
        return gifts.subList(start, end);
    }

    /**
     * Free gifts take global slots 0 up to their count, so only the leading pages get any. Example
     * with 3 free gifts and pageSize 8: page 0 gets indices 0 to 2, and page 1 starts at 8, past
     * the count, and gets null. Non-guests and an empty free list also get null.
     */
    private List<RoomGiftListView.FreeGiftEntry> getPackPage(int page) {
        if (!isGuest()) {
            return null;
        }
        int size = getPackData().getFreeGifts() != null ? getPackData().getFreeGifts().size() : 0;
        if (size == 0) {
            return null;
        }
        int start = page * pageSize;
        int end = pageSize * (page + 1);
        if (start >= size) {
            return null;
        }
        if (end > size) {
            end = size;
        }
        List<RoomGiftListView.FreeGiftEntry> packList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            // An index is included only when both the gift and its item are present, so the list
            // can be shorter than end - start.
            if (getPackData().getFreeGiftAt(i) != null && getPackData().getFreeGiftItemAt(i) != null) {
                RoomGiftListView.FreeGiftEntry entry = new RoomGiftListView.FreeGiftEntry();
                entry.info = getPackData().getFreeGiftAt(i);
                entry.itemInfo = getPackData().getFreeGiftItemAt(i);
                packList.add(entry);
            }
        }
        return packList;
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

    /**
     * Read from the login manager on each call, so guest status can differ between replaceAll and
     * a later loadPage.
     */
    private boolean isGuest() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2() == -1L;
    }

    private GiftManager getMasterRepo() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }
}
