/*
 * Activity that receives results coming back from the Weibo client. onCreate builds api from the
 * configured Sina Weibo app key, calls d() on it and passes it the launch Intent with this
 * activity as the second argument; onNewIntent does the same for later Intents. Method a logs,
 * forwards the message to OpenApiManager with a callback that only logs the outcome, then closes
 * the activity.
 */
package com.vv51.vvlive.weiboapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.f;
import com.sina.weibo.sdk.api.a.m;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

public class WBEntryActivity extends Activity implements e.a_2 {

    private final Logger2 logger = Logger2.getLogger(getClass());

    private f api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The config stored for SINA_WEIBO must be a SinaWeiboConfig; otherwise this cast throws
        // ClassCastException before api is set.
        String appKey = ((PlatformConfig.SinaWeiboConfig) PlatformConfig.getConfig(Platform.SINA_WEIBO)).appId;
        api = m.a(this, appKey);
        api.d();
        api.a(getIntent(), this);// 处理微博客户端传来的 Intent，结果回调到本 Activity

        logger.info((Object) "WBEntryActivity create");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the api built in onCreate, which Android runs before onNewIntent on the same
        // activity instance.
        api.a(intent, this);

        logger.info((Object) "WBEntryActivity new intent");
    }

    @Override
    public void a(com.sina.weibo.sdk.api.a.c message) {
        logger.info((Object) "WBEntryActivity onResponse");

        OpenApiManager.getInstance().onSinaWeiboResponse(this, message, new ShareCallback() {

            @Override
            public void onSuccess(Platform platform, OpenAPIShareType shareType) {
                logger.debug("onComplete");
            }

            @Override
            public void onError(Platform platform, OpenAPIShareType shareType, Throwable error) {
                logger.debug("onError");
            }

            @Override
            public void onCancel(Platform platform, OpenAPIShareType shareType) {
                logger.debug("onCancel");
            }
        });

        // Finishes right after the message is handed over, since the activity keeps no result of
        // its own.
        finish();
    }
}
