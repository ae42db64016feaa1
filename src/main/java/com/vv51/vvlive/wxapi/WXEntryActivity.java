/*
 * Activity that receives WeChat SDK events. onCreate builds an API object from the configured
 * WeChat app key and hands it the launch Intent, with this activity as the IWXAPIEventHandler.
 * onReq only logs; onResp logs, passes the response to OpenApiManager with a callback whose three
 * outcomes do nothing here, and then finishes.
 */
package com.vv51.vvlive.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private Logger2 logger = Logger2.getLogger(getClass());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException if the config stored for WEIXIN is not a WeixinConfig.
		String appKey = ((PlatformConfig.WeixinConfig) PlatformConfig.getConfig(Platform.WEIXIN)).appId;
		WXAPIFactory.createWXAPI(this, appKey, false).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		logger.debug("WXEntryActivity onReq...");
	}

	@Override
	public void onResp(BaseResp resp) {
		logger.debug("WXEntryActivity onResp...");
		OpenApiManager.getInstance().onWeixinResponse(this, resp, new ShareCallback() {

			@Override
			public void onSuccess(Platform platform, OpenAPIShareType shareType) {

			}

			@Override
			public void onError(Platform platform, OpenAPIShareType shareType, Throwable error) {

			}

			@Override
			public void onCancel(Platform platform, OpenAPIShareType shareType) {

			}
		});

		// Closes the activity once the response has been forwarded, since nothing is kept here for
		// later.
		finish();
	}
}
