/*
 * Runs one share of a post to a chosen platform, then closes. start puts the share model and the
 * platform into the intent extras; onCreate reads them back, sets a thumbnail either decoded from
 * the file at the share URL or, failing that, the display bitmap, and calls shareTo half a second
 * later. shareTo picks the payload builder for the platform and records a platform name used for
 * reporting. The shared callback marks the share finished, shows a toast and closes the activity,
 * while onResume closes it if the user comes back with no callback having fired.
 */
package com.vv51.vvlive.ui.publishPage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

/**
 * 分享动态
 */
public class SharePublishActivity extends FragmentActivity {

    private static Logger2 log = Logger2.getLogger("SharePublishActivity");

    private ShareUtils.SharePublishModel shareModel;
    private Platform shareChannel;
    private Handler handler = new Handler();

    private long userId;
    /**
     * Set by shareTo and read only by the success callback when the share is reported.
     */
    private String platformName;
    /**
     * Becomes true after the first onResume, so that later resumes can be told apart from the
     * first one.
     */
    private boolean resumed = false;
    /**
     * Set by every share callback; a resume while it is still false means the user returned with
     * no outcome.
     */
    private boolean shareFinished = false;

    public static void start(FragmentActivity activity, ShareUtils.SharePublishModel shareModel, Platform shareChannel) {
        Intent intent = new Intent(activity, SharePublishActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putParcelable("ShareModel", shareModel);
        bundle.putSerializable("OpenAPIType", shareChannel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();

        shareModel = getIntent().getParcelableExtra("ShareModel");

        // The share URL is used as a local file path, and the thumbnail is decoded from that file.
        if (!TextFormat.isEmpty(shareModel.getShareUrl())) {
            log.info("pic paht: --->> " + shareModel.getShareUrl());
            shareModel.setThumbnail(UserImageCache.decodeBitmap(new File(shareModel.getShareUrl())));
        }

        // Covers both an empty path and a file that decoded to null.
        if (shareModel.getThumbnail() == null) {
            log.info("share model bitmap is null");
            shareModel.setThumbnail(UserImageCache.getDisplayBitmap(this));
        }

        shareChannel = (Platform) getIntent().getSerializableExtra("OpenAPIType");

        // The share begins half a second after creation instead of inside onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareTo(shareChannel);
            }
        },
                500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume only sets the flag. A later resume with no callback fired, for example
        // after leaving the share app without a result, closes this screen.
        if (resumed && shareFinished == false) {
            finish();
        }

        resumed = true;
    }

    public void shareTo(Platform channel) {
        // Platform values other than these five start no share and set no platformName.
        switch (channel) {
            case WEIXIN:
                platformName = "weixin";
                OpenApiManager.getInstance().share(
                        this, channel, ShareUtils.getPublishShareForWeiXin(this, shareModel, channel), shareListener);
                break;

            case WEIXIN_CIRCLE:
                platformName = "pengyouquan";
                OpenApiManager.getInstance().share(
                        this, channel, ShareUtils.getPublishShareForWeiXinFriendCircle(this, shareModel, channel), shareListener);
                break;

            case SINA_WEIBO:
                platformName = "weibo";
                OpenApiManager.getInstance().share(this, Platform.SINA_WEIBO,
                        ShareUtils.getPublishShareForWeibo(this, shareModel), shareListener);
                break;

            case QQ:
                platformName = "qq";
                OpenApiManager.getInstance()
                        .share(this, channel, ShareUtils.getPublishShareForQQ(this, shareModel), shareListener);
                break;

            case QZONE:
                platformName = "qzone";
                OpenApiManager.getInstance()
                        .share(this, channel, ShareUtils.getPublishShareForQQZone(this, shareModel), shareListener);
                break;
        }
    }

    /**
     * This one callback receives direct share results and those forwarded from onActivityResult,
     * so both paths lead to the same finish handling.
     */
    private ShareCallback shareListener =
            new ShareCallback() {

                @Override
                public void onSuccess(Platform platform, OpenAPIShareType contentShareType) {
                    log.info("SharePublishActivity onComplete");
                    shareFinished = true;
                    ToastHelper.getInstance().showToastRes(R.string.share_success);
                    // Only a successful share is reported, using the link, user id, the name
                    // shareTo chose and the model's share type.
                    EventReporter.reportDynamicShare(shareModel.getLink(), userId, platformName, shareModel.getShareType());
                    SharePublishActivity.this.finish();
                }

                @Override
                public void onError(
                        Platform platform, OpenAPIShareType contentShareType, Throwable throwable) {
                    log.info("SharePublishActivity onError");
                    shareFinished = true;
                    ToastHelper.getInstance().showToastRes(R.string.share_error);
                    SharePublishActivity.this.finish();
                }

                @Override
                public void onCancel(Platform platform, OpenAPIShareType contentShareType) {
                    log.info("SharePublishActivity onCancel");
                    shareFinished = true;
                    ToastHelper.getInstance().showToastRes(R.string.share_cancel);
                    SharePublishActivity.this.finish();
                }
            };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes the screen whatever the share state, and returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();

            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing activity results to the open API manager lets shares that return through an
        // activity result reach shareListener and close this screen.
        OpenApiManager.getInstance()
                .onShareActivityResult(this, requestCode, resultCode, data, shareListener);
    }
}
