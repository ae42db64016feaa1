/*
 * Sends WEIXIN and WEIXIN_CIRCLE shares through an IWXAPI registered with the configured app id.
 * share() records the callback and share type, then either sends a request or, for LAUNCH, copies
 * text to the clipboard and opens the app. The later result is fed to onResponse, for example by
 * ShareActions.shareWeChat, and onResponse maps the response code to a callback.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

class WeChatShareAction extends ActivityShareAction implements ShareAction {
    private final IWXAPI api;
    private final Platform platform;
    private ShareCallback callback;
    private OpenAPIShareType shareType;

    public WeChatShareAction(Activity activity, Platform platform) {
        super(activity);
        this.platform = platform;
        // Throws AppKeyMissingException before the API is created when WeChat is not configured,
        // so no instance exists without an app id.
        PlatformConfig.WeixinConfig config = (PlatformConfig.WeixinConfig) getAvailableAction(getPlatform());
        api = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), config.appId);
        api.registerApp(config.appId);
    }

    @Override
    public void share(@NonNull OpenAPIShareObject openAPIShareData, @NonNull ShareCallback shareCallback) {
        callback = shareCallback;
        try {
            shareType = openAPIShareData.getShareType();
            // Any exception in the switch is reported through onError with that exception rather
            // than thrown. This includes a ClassCastException when the payload type does not match
            // the share type.
            switch (shareType) {
                case WEB:
                    WXMediaMessage webMessage = (WXMediaMessage) openAPIShareData.getShareObject();
                    SendMessageToWX.Req webReq = new SendMessageToWX.Req();
                    webReq.transaction = buildTransaction("webPage");
                    webReq.message = webMessage;
                    // WEIXIN targets a chat session; any other platform, such as WEIXIN_CIRCLE,
                    // targets the timeline.
                    webReq.scene = getPlatform() == Platform.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(webReq);
                    break;
                case LAUNCH:
                    // 将文本拷贝至剪贴板
                    String content = (String) openAPIShareData.getShareObject();
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The content is used both as the clip label and as its text; no callback is
                    // called for LAUNCH here.
                    ClipData clipData = ClipData.newPlainText(content, content);
                    cm.setPrimaryClip(clipData);

                    // 打开微信
                    api.openWXApp();
                    break;
                case IMAGE:
                    WXMediaMessage imgMessage = (WXMediaMessage) openAPIShareData.getShareObject();
                    SendMessageToWX.Req imgReq = new SendMessageToWX.Req();
                    imgReq.transaction = buildTransaction("img");
                    imgReq.message = imgMessage;
                    imgReq.scene = getPlatform() == Platform.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(imgReq);
                    break;
            }
        } catch (Exception e) {
            shareCallback.onError(getPlatform(), openAPIShareData.getShareType(), e);
        }
    }

    public Platform getPlatform() {
        return platform;
    }

    public void onResponse(BaseResp baseResponse, ShareCallback shareCallback) {
        // share() normally stores the callback; the passed one is used only when this instance has
        // none, such as a new instance built by ShareActions.shareWeChat.
        if (callback == null) {
            callback = shareCallback;
        }

        // ERR_OK reports a success, ERR_USER_CANCEL a cancel, and every other code an error with
        // no Throwable. shareType is whatever the last share() set, or null.
        switch (baseResponse.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess(getPlatform(), shareType);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel(getPlatform(), shareType);
                break;
            default:
                callback.onError(getPlatform(), shareType, null);
                break;
        }
    }

    @Override
    public boolean isAvailable() {
        // Availability depends only on whether the app is installed.
        return api.isWXAppInstalled();
    }

    /**
     * 根据消息类型和当前时间生成事务标识
     *
     * @param type 消息类型
     */
    private String buildTransaction(final String type) {
        // The result is the type prefix followed by the current time in milliseconds: "webPage" at
        // 1234 gives "webPage1234", and a null type gives just "1234". Two calls in the same
        // millisecond with the same type give the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
