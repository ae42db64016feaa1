/*
 * Fetches a gift list through requestSpecialGift, passing 3, and feeds it into the GiftListCache
 * base under its own spKeyName; GiftManager holds it at index 7. Success needs result 0 and a
 * non-empty list; anything else, including an error callback, calls retryLoad.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetSpecialGiftRsp;
import com.vv51.vvlive.master.proto.rsp.SpecialGiftInfo;

public class SpecialGiftSource extends GiftListCache<SpecialGiftInfo> {
    public SpecialGiftSource(Context context) {
        super(context, SpecialGiftInfo.class);
        this.spKeyName = "kGiftJsonSPKeyNameGroupGift";
    }

    @Override
    protected void fetchFromServer() {
        getApi().requestSpecialGift(3, new MasterApiClient.SpecialGiftCallback() {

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
            public void onSpecialGiftReceived(GetSpecialGiftRsp rsp) {
                loading = false;
                // Unlike GuestGiftSource, a good reply is not followed by saveToCache here.
                if (rsp != null && rsp.result == 0 && rsp.gifts != null && rsp.gifts.size() > 0) {
                    onGiftsLoaded(rsp.gifts);
                } else {
                    retryLoad();
                }
            }
        });
    }

}
