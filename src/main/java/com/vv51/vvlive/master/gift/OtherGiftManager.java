/*
 * Fetches the other-gift list, requested with type 0, into the GiftListCache base under its own
 * storage key. OtherGiftCallback calls retryLoad on a request error, a non-zero result or an empty
 * list, and otherwise passes the gifts to onGiftsLoaded and then calls saveToCache.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetOtherGiftRsp;
import com.vv51.vvlive.master.proto.rsp.OtherGiftInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

public class OtherGiftManager extends GiftListCache<OtherGiftInfo>
{
	private Logger2 logger = Logger2.getLogger("OtherGiftManage");
	public OtherGiftManager(Context context)
	{
		super(context, OtherGiftInfo.class);
		spKeyName = "kGiftJsonSPKeyNameOtherGift";
	}
	@Override
	protected void fetchFromServer()
	{
		getApi().requestOtherGiftByType(0, new OtherGiftCallback());

	}

	private class OtherGiftCallback implements MasterApiClient.OtherGiftCallback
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
		public void onOtherGiftReceived(GetOtherGiftRsp rsp) {
			loading = false;
			// An empty list counts as a failure, just like a null body or a non-zero result, so
			// retryLoad runs and nothing is passed on or saved.
			if(  rsp==null || rsp.result!=0 || rsp.gifts==null || rsp.gifts.size()<=0)
				retryLoad();
			else {
				onGiftsLoaded(rsp.gifts);
				saveToCache();
			}
		}

	}
}
