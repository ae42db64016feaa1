/*
 * Loads the pack shop's page configuration into the PackListCache base under the key
 * "PackShopData". It sends a single request. A null response, a non-zero result or a null item
 * list ends the load through onLoadFinished; otherwise onPacksLoaded receives the items.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;

public class PackShopManager extends PackListCache<PackConfigInfo>
{
	public PackShopManager(Context context)
	{
		super(context, PackConfigInfo.class);
		spKey = "PackShopData";
	}

	@Override
	public void fetch() {
		getApi().requestPackConfigListPage(new PackShopCallback());
	}


	private class PackShopCallback implements MasterApiClient.PagePackConfigCallback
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
			// Unlike the gift managers, an empty but non-null item list is accepted and passed on,
			// and failures end the load without retrying.
			if( rsp==null || rsp.result!=0 || rsp.items==null)
				onLoadFinished();
			else {
				onPacksLoaded(rsp.items);
			}
		}
	}
}
