package com.vv51.vvlive.master.gift;

import java.util.List;

/**
 * Waits for a gift or pack list (GiftListCache.requestGifts, PackListCache.addListenerAndLoad).
 * Only a ready listener is called back; each gets one answer per load.
 */
public interface GiftListener {
    boolean isReady();

    /** The list as loaded from the server. */
    void onSuccess(List items);

    /** The list loaded before, handed out while a new load runs. */
    void onCached(List items);

    void onFailure();
}
