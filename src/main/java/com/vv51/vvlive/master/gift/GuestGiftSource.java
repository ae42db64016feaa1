/*
 * Fetches the guest gift list from the server and feeds it into the GiftListCache base under its
 * own spKeyName. A reply with result 0 and at least one gift is loaded and then saved with
 * saveToCache. An empty or failed reply, or an error callback, goes to retryLoad instead.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetGuestGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GuestGiftInfo;

public class GuestGiftSource extends GiftListCache<GuestGiftInfo> {
    public GuestGiftSource(Context context) {
        super(context, GuestGiftInfo.class);
        this.spKeyName = "kGiftJsonSPKeyNameGuestGift";
    }

    @Override
    protected void fetchFromServer() {
        getApi().requestGuestGift(new MasterApiClient.GuestGiftCallback() {

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int code, int errorCode, Throwable e) {
                retryLoad();
                return true;
            }

            @Override
            public void onGuestGiftReceived(GetGuestGiftRsp rsp) {
                // loading is cleared on every reply, before the result is judged; OnError does not
                // touch it.
                loading = false;
                if (rsp != null && rsp.result == 0 && rsp.gifts != null && rsp.gifts.size() > 0) {
                    onGiftsLoaded(rsp.gifts);
                    saveToCache();
                } else {
                    retryLoad();
                }
            }
        });
    }
}
