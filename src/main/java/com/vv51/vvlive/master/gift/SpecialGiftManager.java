/*
 * Loads the special-gift list, requested with type 0, into GiftListCache. LoginSpecialGiftManager
 * sends the same request with type 1 and stores it under a different key.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetSpecialGiftRsp;
import com.vv51.vvlive.master.proto.rsp.SpecialGiftInfo;

public class SpecialGiftManager extends GiftListCache<SpecialGiftInfo>
{
	public SpecialGiftManager(Context context)
	{
		super(context, SpecialGiftInfo.class);
		spKeyName = "kGiftJsonSPKeyNameSpecialGift";
	}

	@Override
	protected void fetchFromServer()
	{
		getApi().requestSpecialGift(0, new MasterApiClient.SpecialGiftCallback() {
			@Override
			public boolean OnError(int code, int subCode, Throwable e) {
				retryLoad();
				return true;
			}

			@Override
			public boolean IsCallable() {
				return true;
			}

			@Override
			public void onSpecialGiftReceived(GetSpecialGiftRsp rsp) {

				// Cleared before the checks. Errors, non-zero results and empty lists retry, and
				// other lists go to onGiftsLoaded without a saveToCache call.
				loading = false;
				if(  rsp==null || rsp.result!=0 || rsp.gifts==null || rsp.gifts.size()<=0)
					retryLoad();
				else {
					onGiftsLoaded(rsp.gifts);
				}
			}

		});
	}

}
