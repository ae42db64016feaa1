/*
 * Loads the user's pack page into the PackListCache base and also tracks whether the pack holds a
 * new item and which effect item is in use. fetch sends three independent requests, and each
 * callback writes only its own field (timeOffset, hasNewItem or inUseItem), so they may complete
 * in any order. The pack list goes to onPacksLoaded on success; any failure ends the load with
 * onLoadFinished. clearListeners and saveToCache read these fields back, and rebuildMap resets the
 * new-item flag and asks the server to clear it.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPackEffectInUseRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackHasNewItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;

public class KnapsackManager extends PackListCache<PackConfigInfo>
{
	private boolean hasNewItem = false;
	private PackConfigInfo inUseItem = null;
	private long timeOffset = 0L;

	public KnapsackManager(Context context)
	{
		super(context, PackConfigInfo.class);
		// Storage key for the base cache, distinct from the "PackShopData" key used by
		// PackShopManager.
		spKey = "KnapsackData";
	}

	@Override
	public void fetch()
	{
		getApi().requestUserPackPage(new PackConfigCallback());
		getApi().getPackHasNewItem2(new NewItemCallback());
		getApi().getEffectCardInUse2(new InUseItemCallback());
	}


	private class PackConfigCallback implements MasterApiClient.PagePackConfigCallback
	{

		@Override
		public boolean OnError(int code, int subCode, Throwable e) {
			onLoadFinished();
			return true;
		}

		@Override
		public boolean IsCallable() {
			return true;
		}

		@Override
		public void onPagePackConfigReceived(GetPagePackConfigRsp rsp) {
			if( rsp==null || rsp.result!=0 || rsp.items==null)
				onLoadFinished();
			else {
				// Local millis minus the server's currentTime; for example local 1000500 and
				// server 1000000 give 500, which saveToCache later returns.
				timeOffset = System.currentTimeMillis() - rsp.currentTime;
				onPacksLoaded(rsp.items);
			}
		}

	}

	private class NewItemCallback implements MasterApiClient.PackHasNewItemCallback
	{
		@Override
		public boolean OnError(int code, int subCode, Throwable rspThrowable) {
			return true;
		}

		@Override
		public boolean IsCallable() {
			return true;
		}

		@Override
		public void onResponse4(GetPackHasNewItemRsp rsp) {
			// A null or failed response leaves the previous flag unchanged, and only a value of
			// exactly 1 sets it true.
			if( rsp!=null && rsp.result==0)
				hasNewItem = (rsp.getHasNew()==1);
		}

	}

	private class InUseItemCallback implements MasterApiClient.PackEffectInUseCallback
	{

		@Override
		public boolean OnError(int code, int subCode, Throwable rspThrowable) {
			return true;
		}

		@Override
		public boolean IsCallable() {
			return true;
		}

		@Override
		public void onResponse3(GetPackEffectInUseRsp rsp) {
			// On success a flag other than 1 clears inUseItem, but a failed response keeps the
			// last known item.
			if( rsp!=null && rsp.result==0) {
				if(rsp.getIsEffect()==1)
					inUseItem = rsp.getItem();
				else
					inUseItem = null;
			}
		}

		
	}

	private class ErrorReportCallback implements MasterApiClient.ClearPackNewItemCallback
	{

		@Override
		public boolean OnError(int code, int subCode, Throwable e) {
			return false;
		}

		@Override
		public boolean IsCallable() {
			return false;
		}

		@Override
		public void onResponse2(VVProtoRsp rsp) {
			if( rsp.result != 0){
				NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
			}
		}

	}

	/**
	 * Returns the new-item flag last set by NewItemCallback or reset by rebuildMap; it is false
	 * before any response arrives.
	 */
	public boolean clearListeners()
	{
		return hasNewItem;
	}

	public void rebuildMap()
	{
		// Reset locally before the server call returns, so clearListeners reports false straight
		// away whatever the reply.
		hasNewItem = false;
		getApi().clearPackNewItem(new ErrorReportCallback());
	}

	public long saveToCache()
	{
		return timeOffset;
	}
}
