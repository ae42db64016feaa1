/*
 * Configures the Weibo platform and starts a webpage share from a plain host activity through
 * OpenApiManager. It then builds WBEntryActivity and hands it an answer directly, as a reply from
 * the Weibo app would arrive. Each outcome is recorded as a string. The test requires exactly one
 * success for share type WEB, and the entry screen must be finishing afterwards.
 */
package com.vv51.vvlive.weiboapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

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
 * The Weibo app answers a share through WBEntryActivity, which hands the answer to the share in
 * flight and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WBEntryActivityTest {

    @Test
    public void answerReachesTheShareInFlightAndTheScreenCloses() {
        // The platform is configured before the share starts, so the share has an app id and key
        // to use.
        PlatformConfig.configSinaWeibo("wb-app", "wb-key", "all", "http://127.0.0.1/back");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Each callback appends one string, so the exact list comparison also catches an outcome
        // reported twice or a wrong one.
        final List<String> results = new ArrayList<>();
        // The share goes to the Weibo app, which answers through WBEntryActivity; the share stays
        // the one in flight.
        OpenApiManager.getInstance().share(host, Platform.SINA_WEIBO,
                ShareActions.weiboWebpageObject("title", "text", thumb, "http://127.0.0.1/page", "default"),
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

        WBEntryActivity entry = Robolectric.buildActivity(WBEntryActivity.class).setup().get();
        // The answer is built with b at 0 and handed straight to entry.a, and the assert below
        // requires this to end in a single success for SINA_WEIBO with share type WEB.
        com.sina.weibo.sdk.api.a.c answer = new com.sina.weibo.sdk.api.a.c() {
        };
        answer.b = 0;
        entry.a(answer);

        assertEquals("[success SINA_WEIBO WEB]", results.toString());
        // Once the answer has been passed on, the entry screen closes itself.
        assertTrue(entry.isFinishing());
    }
}
