/*
 * Configures WeChat and starts a webpage share through OpenApiManager from a plain host activity.
 * It then builds WXEntryActivity and calls its onResp with a response carrying the user-cancel
 * code, as the WeChat app's reply would arrive. The recorded outcomes must be exactly one cancel
 * for WEIXIN, and the entry screen must be finishing after delivering it.
 */
package com.vv51.vvlive.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat app answers a share through WXEntryActivity, which hands the answer to the share in
 * flight and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {

    @Test
    public void answerReachesTheShareInFlightAndTheScreenCloses() {
        PlatformConfig.configWeixin("wx-app", "wx-secret");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Each callback appends one string, so a doubled or mismatched outcome fails the exact
        // list comparison.
        final List<String> results = new ArrayList<>();
        OpenApiManager.getInstance().share(host, Platform.WEIXIN,
                ShareActions.wxMediaWebpageObject(Platform.WEIXIN, "http://127.0.0.1/page", "title", "text", thumb),
                new ShareCallback() {
                    @Override
                    public void onSuccess(Platform platform, OpenAPIShareType shareType) {
                        results.add("success " + platform + " " + shareType);
                    }

                    @Override
                    public void onError(Platform platform, OpenAPIShareType shareType, Throwable t) {
                        results.add("error " + platform);
                    }

                    @Override
                    public void onCancel(Platform platform, OpenAPIShareType shareType) {
                        results.add("cancel " + platform);
                    }
                });

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // errCode is the only field set, and ERR_USER_CANCEL must lead to onCancel rather than
        // onError.
        BaseResp cancelled = new BaseResp() {
        };
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);

        // The cancel string carries no share type, so only the platform is checked here.
        assertEquals("[cancel WEIXIN]", results.toString());
        assertTrue(entry.isFinishing());
    }
}
