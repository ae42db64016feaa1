/*
 * Extends GiftCollection with a page size, a page count and loading of one page into a target.
 */
package com.vv51.vvlive.ui.show.roomgift;

import com.vv51.vvlive.master.gift.GiftCollection;

public abstract interface PagedLoader<T> extends GiftCollection<T> {
    abstract void setPageSize(int pageSize);

    abstract void loadPage(int pageNum, Object module);

    abstract int getPageCount();
}
