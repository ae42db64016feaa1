/*
 * Sends SINA_WEIBO shares through an API object built from the configured app id. share() records
 * the callback and share type, then uses the API version to choose between a multi-object request
 * and a single-object request, converting the payload for the chosen path. Errors found along the
 * way go straight to the callback. The result arrives later in onResponse, which maps its code to
 * success, cancel or error.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.a.i;
import com.sina.weibo.sdk.api.a.m;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

/**
 * 新浪微博
 */
class WeiboShareAction extends ActivityShareAction implements ShareAction {
    private Logger2 logger = Logger2.getLogger(WeiboShareAction.class);

    /**
     * Created once in the constructor from the application context and app id, then used for every
     * check and request.
     */
    private final com.sina.weibo.sdk.api.a.f weiboApi;
    /**
     * Set by share() and read in onResponse; it is null on an instance that only receives a
     * response.
     */
    private OpenAPIShareType shareType;
    private ShareCallback callback;

    public WeiboShareAction(Activity activity) {
        super(activity);
        // Throws AppKeyMissingException when Weibo is not configured, so the API is never built
        // without an app id; weiboApi.d() is called once, right after creation.
        PlatformConfig.SinaWeiboConfig config = (PlatformConfig.SinaWeiboConfig) getAvailableAction(getPlatform());
        weiboApi = m.a(getActivity().getApplicationContext(), config.appId);
        weiboApi.d();
    }

    @Override
    public void share(@NonNull OpenAPIShareObject openAPIShareData, @NonNull ShareCallback shareCallback) {
        logger.info("SinaWWeiboShareAction doShare");
        callback = shareCallback;
        try {
            shareType = openAPIShareData.getShareType();
            // When weiboApi.b() is false, an error with no Throwable is reported and nothing is
            // sent. Any exception from either branch goes to onError with that exception,
            // including the NullPointerException raised by a null WEB or IMAGE payload.
            if (weiboApi.b()) {
                shareByApiVersion(openAPIShareData, shareCallback);
            } else {
                logger.info("onError weibo not support api");
                shareCallback.onError(getPlatform(), shareType, null);
            }
        } catch (Exception e) {
            logger.info("onError exception");
            shareCallback.onError(getPlatform(), shareType, e);
        }
    }

    public Platform getPlatform() {
        return Platform.SINA_WEIBO;
    }

    /**
     * 根据微博当前的版本机制，选择分享的方式（单分享or混合分享）
     */
    private void shareByApiVersion(@NonNull OpenAPIShareObject openAPIShareData, @NonNull ShareCallback shareCallback) {
        int apiVersion = weiboApi.c();
        OpenAPIShareType type = openAPIShareData.getShareType();
        Object message = openAPIShareData.getShareObject();
        // Versions of 10351 and above use the multi-object path and lower ones the single-object
        // path; for example, 10350 sends a single object.
        if (apiVersion >= 10351) {
            sendMultiMessage(type, message, shareCallback);
        } else {
            sendSingleMessage(type, message, shareCallback);
        }
    }

    /**
     * 混合发送分享对象给第三方程序
     */
    private void sendMultiMessage(OpenAPIShareType type, Object object, @NonNull ShareCallback shareCallback) {
        com.sina.weibo.sdk.api.b_2 message = null;
        // A ready-made multi message, such as one from ShareActions.weiboMultiMessageObject, is
        // sent unchanged whatever the share type.
        if (object instanceof com.sina.weibo.sdk.api.b_2) {
            message = (com.sina.weibo.sdk.api.b_2) object;
        } else {
            message = buildMessage(type, object);
        }

        if (message != null) {
            // 初始化从第三方到微博的消息请求
            i request = new i();
            // The request's field a is the current time in milliseconds as a string, for example
            // "1234"; the single-object path uses the same scheme.
            request.a = String.valueOf(System.currentTimeMillis());
            request.b = message;
            logger.info("sendRequest");
            // 发送请求消息到微博，唤起微博分享界面
            weiboApi.a(getActivity(), request);
        } else {
            // Reached when buildMessage finds no matching object; a String payload, for example,
            // gives "Error message java.lang.String", and nothing is sent.
            shareCallback.onError(getPlatform(),
                    type,
                    new RuntimeException("Error message " + object.getClass().getName()));
        }
    }

    @Nullable
    private com.sina.weibo.sdk.api.b_2 buildMessage(OpenAPIShareType type, Object object) {
        com.sina.weibo.sdk.api.b_2 message = null;
        // WEB needs a WebpageObject and IMAGE needs an ImageObject; a type mismatch, or any other
        // share type such as LAUNCH, returns null.
        switch (type) {
            case WEB:
                if (object instanceof WebpageObject) {
                    message = webpageToMessage((WebpageObject) object);
                }
                break;
            case IMAGE:
                if (object instanceof ImageObject) {
                    message = imageToMessage((ImageObject) object);
                }
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * 建立分享消息
     */
    @NonNull
    private com.sina.weibo.sdk.api.b_2 webpageToMessage(WebpageObject webPageObject) {
        // Builds a text object and an image object whose fields c, d_3, e, f and a copy the
        // webpage's, then puts the webpage, text and image into slots c, a and b.
        TextObject textObject = new TextObject();
        textObject.c = webPageObject.c;
        textObject.d_3 = webPageObject.d_3;
        textObject.e = webPageObject.e;
        textObject.f = webPageObject.f;
        textObject.a = webPageObject.a;
        textObject.g = webPageObject.g;

        ImageObject image = new ImageObject();
        image.c = webPageObject.c;
        image.d_3 = webPageObject.d_3;
        image.e = webPageObject.e;
        image.f = webPageObject.f;
        image.a = webPageObject.a;
        image.g = webPageObject.f;

        com.sina.weibo.sdk.api.b_2 multMessage = new com.sina.weibo.sdk.api.b_2();
        multMessage.c = webPageObject;
        multMessage.a = textObject;
        multMessage.b = image;
        return multMessage;
    }

    /**
     * 建立分享消息
     */
    private com.sina.weibo.sdk.api.b_2 imageToMessage(ImageObject imageObject) {
        com.sina.weibo.sdk.api.b_2 multMessage = new com.sina.weibo.sdk.api.b_2();
        // Only slot b is assigned; nothing else is set on the message.
        multMessage.b = imageObject;
        return multMessage;
    }

    /**
     * 单独发送分享对象给第三方程序
     */
    private void sendSingleMessage(OpenAPIShareType type, Object object, @NonNull ShareCallback shareCallback) {
        // The single message holds one object in field a, and a request is sent only when a WEB or
        // IMAGE case has assigned it.
        com.sina.weibo.sdk.api.a_2 message = new com.sina.weibo.sdk.api.a_2();

        switch (type) {
            case WEB: {
                if (object instanceof WebpageObject) {
                    message.a = (WebpageObject) object;
                } else if (object instanceof com.sina.weibo.sdk.api.b_2) {
                    // From a multi message, WEB takes slot c and IMAGE takes slot b. If that slot
                    // is null, nothing is sent and no callback is called.
                    message.a = ((com.sina.weibo.sdk.api.b_2) object).c;
                } else {
                    // On a mismatched payload the error is reported, message.a stays null, and the
                    // check below skips sending.
                    shareCallback.onError(getPlatform(),
                            type,
                            new RuntimeException("Error message " + object.getClass().getName()));
                }
            }
            break;
            case IMAGE: {
                if (object instanceof ImageObject) {
                    message.a = (ImageObject) object;
                } else if (object instanceof com.sina.weibo.sdk.api.b_2) {
                    message.a = ((com.sina.weibo.sdk.api.b_2) object).b;
                } else {
                    shareCallback.onError(getPlatform(),
                            type,
                            new RuntimeException("Error message " + object.getClass().getName()));
                }
            }
            break;
            default:
                // Any share type other than WEB or IMAGE is reported as a cancel, and nothing is
                // sent.
                shareCallback.onCancel(getPlatform(), type);
                break;
        }

        if (message.a != null) {
            // 初始化从第三方到微博的消息请求
            com.sina.weibo.sdk.api.a.g request = new com.sina.weibo.sdk.api.a.g();
            request.a = String.valueOf(System.currentTimeMillis());
            request.b = message;

            logger.info("sendRequest");
            // 发送请求消息到微博，唤起微博分享界面
            weiboApi.a(getActivity(), request);
        }
    }


    // ---------------------------------response---------------------------------

    public void onResponse(com.sina.weibo.sdk.api.a.c baseResponse, ShareCallback shareCallback) {
        // The passed callback is taken only when none is stored and it is not null, as happens for
        // a new instance from ShareActions.shareWeibo.
        if (callback == null && shareCallback != null) {
            callback = shareCallback;
        }

        // Code 0 reports a success, 1 a cancel, and 2 or any other value an error with no
        // Throwable.
        switch (baseResponse.b) {
            case 0:
                callback.onSuccess(getPlatform(), shareType);
                break;
            case 1:
                callback.onCancel(getPlatform(), shareType);
                break;
            case 2:
                callback.onError(getPlatform(), shareType, null);
                break;
            default:
                callback.onError(getPlatform(), shareType, null);
                break;
        }
    }

    @Override
    public boolean isAvailable() {
        // Returns weiboApi.a() directly; no config check runs here beyond the one done in the
        // constructor.
        return weiboApi.a();
    }
}
