/*
 * Fetches the normal gift list through getGift into the GiftListCache base. NormalGiftCallback
 * calls retryLoad on a request error, a non-zero result or an empty list, and otherwise passes the
 * gifts to onGiftsLoaded and then calls saveToCache.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;

public class NormalGiftManager extends GiftListCache<GiftInfo>
{

	public NormalGiftManager(Context context)
	{
		super(context, GiftInfo.class);
		spKeyName = "kGiftJsonSPKeyNameNormalGift";
	}

	@Override
	protected void fetchFromServer()
	{
		getApi().getGift(new NormalGiftCallback());
	}

	private class NormalGiftCallback implements MasterApiClient.GiftCallback
	{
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
		public void onGift(GetGiftRsp rsp) {
			loading = false;
			if(  rsp==null || rsp.result!=0 || rsp.gifts==null || rsp.gifts.size()<=0)
				retryLoad();
			else {
				onGiftsLoaded(rsp.gifts);
				// Runs after onGiftsLoaded; the two special-gift managers skip this step.
				saveToCache();
			}
		}
	}
}
