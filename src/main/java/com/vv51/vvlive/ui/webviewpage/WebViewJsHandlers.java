/*
 * Connects a JavaScript bridge web view to native app features. registerHandlers binds each
 * page-side handler name to a small handler object. Each handler parses the page's JSON argument,
 * acts on the current root activity or on app services, and answers through its BridgeCallback.
 * Most answers are the shared StateJson serialized with a state number: 0 after a handled request
 * (and also when a room-related request is skipped), 1 on failure, and 2 when a required id is
 * missing. Some handlers instead return their own JSON or raw server text. Static fields keep
 * state across calls: the share info stored by notifyShareInfo and read by the shareWebPage
 * methods, and the single floating WebViewDialog opened by openWebViewHandle and removed by
 * closeWebViewHandle or dismissPendingDialog.
 */
package com.vv51.vvlive.ui.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.PingEvent;
import com.vv51.vvlive.master.proto.MasterApiClient.CreateLiveCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.RawStringCallback;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.user.ZMCertQuerier;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList.ThumbupListActivity;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.WebViewDialog;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.photo.PCDynamicImagePreviewActivity;
import com.vv51.vvlive.ui.photoAlbum.PhotoAlbumActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.profit.CashActivity;
import com.vv51.vvlive.ui.profit.MyProfitActivity;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.WebHolder;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.show.roomgift.recharge.RechargeBenefitCardDialog;
import com.vv51.vvlive.ui.show.roomgift.recharge.RechargeBenefitPresenter;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.vvliveAnchorProtocol.AnchorProtocolActivity;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsHandlers {
    /**
     * Logger used by the payment, comment and phone-binding handlers for their diagnostic
     * messages.
     */
    public static Logger2 LOG = Logger2.getLogger(WebViewJsHandlers.class);

    /**
     * One StateJson instance is shared by every handler. Each serialize call overwrites its field
     * before encoding, so the returned string, not the object, carries the result of a given call.
     */
    public static final StateJson stateJson = new StateJson();

    /**
     * Tracks at most one WebViewDialog. OpenWebViewHandler refuses to open another while this is
     * non-null. It is reset by the dialog's dismiss listener, by CloseWebViewHandler and by
     * dismissPendingDialog.
     */
    private static WebViewDialog pendingDialog = null;

    /**
     * Share info supplied by the page through notifyShareInfo, where an empty string means nothing
     * was supplied. Only shareImageUrl decides whether these stored values are used. Because the
     * fields are static, they persist across pages until clearShareInfo empties them.
     */
    private static String shareImageUrl = "";
    private static String shareTitle = "";
    private static String shareSummary = "";

    /**
     * Each name must match the page's call string exactly, including its spelling, or the call
     * reaches no handler. Every call creates a fresh set of handler objects. The static share info
     * and pendingDialog, however, are shared by every web view registered here.
     */
    public static void registerHandlers(final BoxBridgeWebView webView) {
        webView.registerHandler("enterLiveLaunchPage", new EnterLiveLaunchHandler());
        webView.registerHandler("enterLiveRoom", new EnterLiveRoomHandler());
        webView.registerHandler("openChatPage", new OpenChatPageHandler());
        webView.registerHandler("openUserHomePage", new OpenUserHomePageHandler());
        webView.registerHandler("doHttpGetReq", new DoHttpGetHandler());
        webView.registerHandler("getProductVersion", new GetProductVersionHandler());
        webView.registerHandler("openExchangeEarningsPage", new OpenExchangeEarningsHandler());
        webView.registerHandler("openMyEarningsPage", new OpenMyEarningsHandler());
        webView.registerHandler("openAcccountRechargePage", new OpenRechargePageHandler());
        // Handlers that read the page URL or send data back into the page are given the web view
        // at registration time.
        webView.registerHandler("openSharePage", new OpenSharePageHandler(webView));
        webView.registerHandler("notifyLiveRealAuthSucc", new NotifyLiveRealAuthHandler());
        webView.registerHandler("getUserInfo", new GetUserInfoHandler());
        webView.registerHandler("notifyShareInfo", new NotifyShareInfoHandler(webView));
        webView.registerHandler("getLiveInfo", new GetLiveInfoHandler());
        webView.registerHandler("openWebBroswerHandle", new OpenWebBrowserHandler());

        webView.registerHandler("openWebViewHandle", new OpenWebViewHandler());
        webView.registerHandler("closeWebViewHandle", new CloseWebViewHandler());
        // Unlike most handlers, this one keeps an event subscription and a stored callback; its
        // destroy method releases them.
        webView.registerHandler("transRoomActivityProxyHandle", new TransRoomActivityProxyHandler(webView));
        webView.registerHandler("zmCertificateHandle", new ZmCertificateHandler());

        webView.registerHandler("notifyManualRealAuthSucc", new NotifyManualRealAuthHandler());
        webView.registerHandler("publishScenceHandle", new PublishScenceHandler());
        webView.registerHandler("openScenceDetailInfoHandle", new ScenceDetailHandler());
        webView.registerHandler("previewEnterAnimationHandle", new PreviewAnimationHandler());
        webView.registerHandler("useRechargeCards", new RechargeCardsHandler());
        webView.registerHandler("AndroidBuyVipOrNobleHandle", new BuyVipOrNobleHandler(webView));
        webView.registerHandler("vvScenceDetailLikeListHandle", new ScenceLikeListHandler());
        webView.registerHandler("vvScenceDetailClickCommentHandle", new ScenceClickCommentHandler());
        webView.registerHandler("vvScenceDetailCommentCountHandle", new ScenceCommentCountHandler());
        webView.registerHandler("vvScenceDetailGotoOtherHandle", new ScenceGotoOtherHandler());
        webView.registerHandler("vvScenceDetailClickImageHandle", new ScenceImageClickHandler());
        webView.registerHandler("vvBindPhoneHandle", new BindPhoneHandler());
        webView.registerHandler("vvArticalNotExistHandle", new ArticalNotExistHandler());
    }

    /**
     * Entry point with no article or section data, so share types 1 and 2 pass null for those to
     * WebShareActivity.
     */
    public static void shareWebPage(final String url, final String title, final int type, final long contentId,
                                    final String videoUrl, final boolean isShareToDynamic) {
        shareWebPageWithArticleAndSection(url, title, type, contentId, videoUrl, isShareToDynamic, null, null);
    }

    /**
     * Same path with article data; the sectionInfo passed on is null.
     */
    public static void shareWebPageWithArticle(final String url, final String title, final int type, final long contentId,
                                final String videoUrl, final boolean isShareToDynamic, final ArticleInfo articleInfo) {
        shareWebPageWithArticleAndSection(url, title, type, contentId, videoUrl, isShareToDynamic, articleInfo, null);
    }

    /**
     * Same path with section data; the articleInfo passed on is null.
     */
    public static void shareWebPageWithSection(final String url, final String title, final int type, final long contentId,
                                final String videoUrl, final boolean isShareToDynamic, final SectionInfo sectionInfo) {
        shareWebPageWithArticleAndSection(url, title, type, contentId, videoUrl, isShareToDynamic, null, sectionInfo);
    }

    /**
     * 网页已通过 notifyShareInfo 提供分享信息时使用该信息，否则使用传入的标题和默认摘要
     */
    public static void shareWebPageWithArticleAndSection(final String url, final String title, final int type, final long contentId,
                                final String videoUrl, final boolean isShareToDynamic,
                                final ArticleInfo articleInfo, final SectionInfo sectionInfo) {
        // The branch depends only on shareImageUrl. Once a page has stored a non-empty image URL,
        // the stored title and summary replace the caller's title, even when the stored title is
        // empty. The image URL is handed to UserImageCache and the bitmap is saved before any
        // share screen starts.
        if (!TextFormat.isEmpty(shareImageUrl)) {
            UserImageCache.setImageUrl(shareImageUrl);
            UserImageCache.saveBitmap();

            // The type selects the launch method: 1 article, 2 section, 3 startShare with
            // contentId and videoUrl, 4 plain page share; any other value starts nothing. Example:
            // notifyShareInfo stored image "p.png", title "T" and summary "S", then type 4 is
            // requested with title "X". WebShareActivity.launch then receives "T" and "S", and "X"
            // is ignored.
            switch (type) {
                case 1:
                    WebShareActivity.launchArticle(AppCore.getInstance().getRootActivity(), url, shareTitle, shareSummary, type, isShareToDynamic, articleInfo);
                    break;
                case 2:
                    WebShareActivity.launchSection(AppCore.getInstance().getRootActivity(), url, shareTitle, shareSummary, type, isShareToDynamic, sectionInfo);
                    break;
                case 3:
                    WebShareActivity.startShare(AppCore.getInstance().getRootActivity(), url, shareTitle, shareSummary, type, contentId, videoUrl, isShareToDynamic, null, null);
                    break;
                case 4:
                    WebShareActivity.launch(AppCore.getInstance().getRootActivity(), url, shareTitle, isShareToDynamic, shareSummary);
                    break;
            }
        } else {
            // Without a stored image URL, the caller's title is paired with the fixed default
            // summary, for the same four types.
            switch (type) {
                case 1:
                    WebShareActivity.launchArticle(AppCore.getInstance().getRootActivity(), url, title, "来自示例应用的网页分享", type, isShareToDynamic, articleInfo);
                    break;
                case 2:
                    WebShareActivity.launchSection(AppCore.getInstance().getRootActivity(), url, title, "来自示例应用的网页分享", type, isShareToDynamic, sectionInfo);
                    break;
                case 3:
                    WebShareActivity.startShare(AppCore.getInstance().getRootActivity(), url, title, "来自示例应用的网页分享", type, contentId, videoUrl, isShareToDynamic, null, null);
                    break;
                case 4:
                    WebShareActivity.launch(AppCore.getInstance().getRootActivity(), url, title, isShareToDynamic, "来自示例应用的网页分享");
                    break;
            }
        }
    }

    /**
     * Emptying shareImageUrl is what switches later shares back to the caller's title and the
     * default summary.
     */
    public static void clearShareInfo() {
        shareImageUrl = "";
        shareTitle = "";
        shareSummary = "";
    }

    /**
     * Only a dialog that is attached and not already being removed is dismissed and forgotten. In
     * any other case pendingDialog keeps its current value.
     */
    public static void dismissPendingDialog() {
        if (pendingDialog != null && pendingDialog.isAdded() && !pendingDialog.isRemoving()) {
            // Dismissing with state loss allowed avoids the exception a normal dismiss would throw
            // after the activity has saved its state.
            pendingDialog.dismissAllowingStateLoss();
            pendingDialog = null;
        }
    }

    /**
     * Logger used only by TransRoomActivityProxyHelper.
     */
    private static Logger2 bridgeLogger = Logger2.getLogger(WebViewJsHandlers.class);


    /**
     * Builds the status reply sent to the page. Gson encodes the public field under its own name,
     * so serializeWithState(1) yields {"a":1}.
     */
    public static class StateJson {
        // 字段名即网页端读取的 JSON 键
        public int a = 0;

        /**
         * The field is set and then the whole object is encoded. Because the instance is shared,
         * the field keeps whichever state was written last.
         */
        public String serializeWithState(int state) {
            this.a = state;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.toJson(this);
        }

        /**
         * The three shortcuts fix the states that handlers send: 0, 1 and 2.
         */
        public String serialize() {
            return serializeWithState(0);
        }

        public String serializeStateOne() {
            return serializeWithState(1);
        }

        public String serializeStateTwo() {
            return serializeWithState(2);
        }
    }

    /**
     * Starts the anchor live flow. After device and mode checks it asks the server to create a
     * live room. On a usable reply it opens the anchor protocol page with the topic the page
     * supplied. Every failure path calls setLiveStarted(false) on the room controller.
     */
    private static class EnterLiveLaunchHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, final BridgeCallback callback) {
            //如果该手机是黑名单名单，则不允许开启直播
            if (ConfigManager.getInstance().isPhoneBlacklisted()){
                // A blacklisted phone gets a toast and state 1, and no server call is made.
                ToastHelper.getInstance().showToastRes(R.string.phone_not_support_live);
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                callback.onCallback(stateJson.serializeStateOne());
                return;
            }
            // While in anchor mode, or while VcManager is not IDLE, the request is dropped with
            // state 0, the same value a successful start sends.
            if (AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode()
                    || VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                callback.onCallback(stateJson.serialize());
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                return;
            }

            // A parse failure, or a missing or non-string "topic", only resets the live-started
            // flag; the flow continues with an empty topic. Example: for {"x":1}, get("topic")
            // returns null, getAsString throws, topic stays null, and it becomes "" below.
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = null;
            try {
                element = parser.parse(s);
            } catch (Exception e) {
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            }
            String topic = null;
            if (element != null && !element.isJsonNull()) {
                try {
                    com.google.gson.JsonObject jsonObject = element.getAsJsonObject();
                    topic = jsonObject.get("topic").getAsString();
                } catch (Exception e) {
                    AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                }
            }

            if (topic == null) topic = "";
            final String realTopic = topic;
            // OnError answers state 1 and returns true.
            getProtoService().checkAndStartLive(new CreateLiveCallback() {
                @Override
                public boolean OnError(int result, int hsCode, Throwable e) {
                    callback.onCallback(stateJson.serializeStateOne());
                    AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                    return true;
                }

                @Override
                public void onResult(CreateLiveRsp rsp) {
                    // A reply is usable only when result is 0 and both roomInfo and mediaInfo are
                    // present; anything else gives state 1.
                    if (rsp.result != 0 || rsp.roomInfo == null || rsp.mediaInfo == null) {
                        callback.onCallback(stateJson.serializeStateOne());
                        AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                        return;
                    }

                    // The creation time is stored on the room controller before the response is
                    // packaged into LiveRspInfo for the next page.
                    long currentTime = System.currentTimeMillis();
                    AppCore.getInstance().getAppComponent().getRoomController().setCreateLiveTime(currentTime);
                    LiveRspInfo info = LiveRspInfo.packagingLiveRsp(rsp);

                    // The protocol page opens only for a logged-in user, but state 0 is sent
                    // either way.
                    if (getUserManager().isLoggedIn()) {
                        AnchorProtocolActivity.launch(getAppInstance().getRootActivity(), getUserManager().getUserInfo().getUserID(), info, realTopic);
                    }
                    callback.onCallback(stateJson.serialize());
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Enters a live room named by the page's "liveID". The same anchor and VcManager gate applies,
     * answering state 0 without opening anything.
     */
    private static class EnterLiveRoomHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            if (AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode()
                    || VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                callback.onCallback(stateJson.serialize());
                return;
            }
            // Only the field lookup is wrapped in try; the parse call itself is not. A missing or
            // non-numeric liveID leaves roomId null and gives state 2. Example: {"liveID":"88"}
            // passes because Gson's getAsLong parses the string to 88.
            Long roomId = null;
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = parser.parse(data);
            if (element != null) {
                if (!element.isJsonNull()) {
                    try {
                        com.google.gson.JsonObject jsonObject = element.getAsJsonObject();
                        roomId = jsonObject.get("liveID").getAsLong();
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
            if (roomId == null) {
                callback.onCallback(stateJson.serializeStateTwo());
                return;
            }
            // The room id is passed as its decimal string, together with the value 1, to
            // ShowLauncherActivity.
            ShowLauncherActivity.launch(AppCore.getInstance().getRootActivity(), roomId.toString(), 1);
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens a private chat with the user given by "userID", behind the same anchor and VcManager
     * gate. userName is read after userId inside the same try. Example: {"userID":5} sets userId
     * to 5, then get("userName") is null and the call on it throws. The catch keeps userId, so the
     * chat opens with a null name.
     */
    private static class OpenChatPageHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            if (AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode() ||
                    VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                callback.onCallback(stateJson.serialize());
                return;
            }

            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = parser.parse(s);
            String userName = null;
            Long userId = null;
            if (element != null && !element.isJsonNull()) {
                try {
                    com.google.gson.JsonObject jsonObject = element.getAsJsonObject();
                    userId = jsonObject.get("userID").getAsLong();
                    userName = jsonObject.get("userName").getAsString();
                } catch (Exception e) {
                    // do nothing
                }
            }
            // Only a missing or unreadable userID gives state 2; the name is optional in effect.
            if (userId == null) {
                callback.onCallback(stateJson.serializeStateTwo());
                return;
            }
            // The chat arguments come from PrivateChatActivity itself, with zeros for the two
            // numeric options and a fixed source tag. The Intent is started from the root
            // activity.
            Bundle bundle = PrivateChatActivity.createChatArguments(userId, 0, userName, 0,
                    "WebLauncherFactory");

            FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
            Intent intent = new Intent(root, PrivateChatActivity.class);
            intent.putExtras(bundle);
            root.startActivity(intent);
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the friend-zone page of the user given by "userID", behind the same gate, passing the
     * id as a decimal string.
     */
    private static class OpenUserHomePageHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            if (AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode() ||
                    VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                callback.onCallback(stateJson.serialize());
                return;
            }

            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = parser.parse(s);
            Long userId = null;
            if (element != null && !element.isJsonNull()) {
                try {
                    com.google.gson.JsonObject jsonObject = element.getAsJsonObject();
                    userId = jsonObject.get("userID").getAsLong();
                } catch (Exception e) {
                    // do nothing
                }
            }
            if (userId == null) {
                callback.onCallback(stateJson.serializeStateTwo());
                return;
            }
            FriendZoneActivity.start(AppCore.getInstance().getRootActivity(), String.valueOf(userId));
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Lets the page fetch a URL through the native proto service. A missing or empty "reqUrl"
     * gives state 2.
     */
    private static class DoHttpGetHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, final BridgeCallback callback) {
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = parser.parse(s);
            String url = null;
            if (element != null && !element.isJsonNull()) {
                try {
                    com.google.gson.JsonObject jsonObject = element.getAsJsonObject();
                    url = jsonObject.get("reqUrl").getAsString();
                } catch (Exception e) {
                    // do nothing
                }
            }
            if (TextUtils.isEmpty(url)) {
                callback.onCallback(stateJson.serializeStateTwo());
                return;
            }
            getProtoService().fetchString(url, new RawStringCallback() {
                @Override
                public void onResponse(String content) {
                    // On success the server's text goes to the page unchanged, not wrapped in
                    // StateJson, so the page parses it itself. Errors answer state 1.
                    callback.onCallback(content);
                }

                @Override
                public boolean OnError(int result, int hsCode, Throwable e) {
                    callback.onCallback(stateJson.serializeStateOne());
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Answers {"result":0,"version":...} using the version name from DeviceInfo2. Only a
     * JSONException while building the object gives state 1.
     */
    private static class GetProductVersionHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", 0);
                jsonObject.put("version", DeviceInfo2.getVersionName(AppCore.getInstance().getContext()));
                callback.onCallback(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Starts the cash page through startIfRealNameAuthed, sends state 0, and then finishes
     * whatever getRootActivity returns at that moment.
     */
    private static class OpenExchangeEarningsHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            CashActivity.startIfRealNameAuthed(AppCore.getInstance().getRootActivity());
            callback.onCallback(stateJson.serialize());
            AppCore.getInstance().getRootActivity().finish();
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the earnings page and always answers state 0.
     */
    private static class OpenMyEarningsHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            MyProfitActivity.start(AppCore.getInstance().getRootActivity());
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the recharge page and always answers state 0.
     */
    private static class OpenRechargePageHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            RechargeActivity.start(AppCore.getInstance().getRootActivity());
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Shares the current page directly, using the page's "title" and "description" and the web
     * view's URL at call time. Both keys are required; a missing one makes getString throw, which
     * gives state 1. An empty description falls back to the default summary.
     */
    private static class OpenSharePageHandler extends WebPageBase implements BridgeHandler {
        private final WebView webView;

        public OpenSharePageHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                // Only the image URL comes from the static share info. The title and summary below
                // are locals that shadow the static fields and leave them unchanged.
                if (!TextFormat.isEmpty(shareImageUrl)) {
                    UserImageCache.setImageUrl(shareImageUrl);
                    UserImageCache.saveBitmap();
                }
                JSONObject jsonObject = new JSONObject(s);
                String shareTitle = jsonObject.getString("title");
                String shareSummary = jsonObject.getString("description");
                if(TextFormat.isEmpty(shareSummary)) shareSummary = "来自示例应用的网页分享";
                WebShareActivity.launch(AppCore.getInstance().getRootActivity(), webView.getUrl(), shareTitle, true, shareSummary);
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Handles the page's report that live real-name auth succeeded. It closes or reorders screens,
     * always disables the VcManager link afterwards, shows a confirmation dialog and answers state
     * 0.
     */
    private static class NotifyLiveRealAuthHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
            // When the link is not enabled, the main activity is brought to the top. Otherwise
            // only a root that is a BoxWebViewActivity is finished.
            if(!VcManager.getInstance().isLinkEnabled()){
                AppCore.getInstance().openMainActivityTop();
                VcManager.getInstance().setLinkEnabled(false);
            }else {
                Activity activity = AppCore.getInstance().getRootActivity();
                if(activity != null && activity instanceof BoxWebViewActivity) activity.finish();
                VcManager.getInstance().setLinkEnabled(false);
            }
            final Context context = AppCore.getInstance().getContext();
            // The dialog is built from the application context and string resources; both of its
            // buttons only dismiss it.
            DialogActivity.DialogBuilder.create(context.getString(R.string.real_edit_ok_title),
                    context.getString(R.string.real_edit_ok_text), 1)
                    .setConfirmText(context.getString(R.string.i_know))
                    .setListener(new ButtonClickListener() {
                        @Override
                        public void onConfirm(DialogActivity.DialogBuilder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onCancel(DialogActivity.DialogBuilder builder) {
                            builder.dismiss();
                        }
                    })
                    .show();
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Returns the logged-in user's identity to the page under the keys userID, userIDExt, userImg
     * and nickName.
     */
    private static class GetUserInfoHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
            // The login state is checked before any field is read. A missing userID or userIDExt
            // also gives state 1 instead of a partial object.
            if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                callback.onCallback(stateJson.serializeStateOne());
                return;
            }
            if (userInfo.getUserID() == null || userInfo.getUserIDExt() == null) {
                callback.onCallback(stateJson.serializeStateOne());
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userID", userInfo.getUserID());
                jsonObject.put("userIDExt", userInfo.getUserIDExt());
                jsonObject.put("userImg", userInfo.getUserImg());
                jsonObject.put("nickName", userInfo.getNickName());
                callback.onCallback(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCallback(stateJson.serializeStateOne());
            }
        }


        @Override
        public void destroy() {
        }
    }

    /**
     * Stores the page's share info in the static fields for later shares. ShareImageUrl,
     * ShareTitle and ShareSummary are all required.
     */
    private static class NotifyShareInfoHandler extends WebPageBase implements BridgeHandler {
        private final WebView webView;

        public NotifyShareInfoHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Fields are assigned one by one. Example: if ShareSummary is missing, the image
                // URL and title are already replaced, the summary keeps its old value, and the
                // reply is state 1.
                shareImageUrl = jsonObject.getString("ShareImageUrl");
                shareTitle = jsonObject.getString("ShareTitle");
                shareSummary = jsonObject.getString("ShareSummary");
                // An empty summary is replaced by the default text, so a stored summary is never
                // empty after a successful call.
                if(TextFormat.isEmpty(shareSummary)) shareSummary = "来自示例应用的网页分享";
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Reports the room controller's current live id, anchor user id and anchor display id under
     * liveID, anchorID and anchorDisplayID. Any exception gives state 1.
     */
    private static class GetLiveInfoHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveID", roomController.getLiveId());
                jsonObject.put("anchorID", roomController.getAnchorUserId());
                jsonObject.put("anchorDisplayID", roomController.getUserIdExt());
                callback.onCallback(jsonObject.toString());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens "url" in a new BoxWebViewActivity with a fixed title. "showShare" is optional and
     * defaults to true.
     */
    private static class OpenWebBrowserHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            Activity activity = AppCore.getInstance().getRootActivity();
            try {
                JSONObject jsonObject = new JSONObject(s);
                String url = jsonObject.getString("url");
                boolean showShare = true;
                if (jsonObject.has("showShare")) {
                    showShare = jsonObject.getBoolean("showShare");
                }
                // The activity check runs after parsing. So bad JSON, a missing url, and a null or
                // finishing activity all answer state 1.
                if (activity == null || activity.isFinishing()) {
                    callback.onCallback(stateJson.serializeStateOne());
                    return;
                }
                BoxWebViewActivity.launch(activity, "活动", url, false, showShare);
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Shows "url" in a floating WebViewDialog over the root activity, tracked through the static
     * pendingDialog.
     */
    private static class OpenWebViewHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(final String s, final BridgeCallback callback) {
            final FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
            try {
                JSONObject jsonObject = new JSONObject(s);
                String url = jsonObject.getString("url");
                // The optional "closeInteraction" value, false by default, becomes the second
                // argument of WebViewDialog.newInstance.
                boolean canInteraction = false;
                if (jsonObject.has("closeInteraction")) {
                    canInteraction = jsonObject.getBoolean("closeInteraction");
                }

                // Only one dialog at a time: while pendingDialog is set, or when there is no
                // usable root, the request answers state 1.
                if (root == null || root.isFinishing() || pendingDialog != null) {
                    callback.onCallback(stateJson.serializeStateOne());
                    return;
                }

                // A fragment still registered under the dialog's tag is removed, and the removal
                // is executed at once. This way the add below does not leave two fragments under
                // the same tag.
                FragmentManager fragmentManager = root.getSupportFragmentManager();
                Fragment dialogFragment = fragmentManager.findFragmentByTag(WebViewDialog.class.getSimpleName());
                if (null != dialogFragment) {
                    fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }

                pendingDialog = WebViewDialog.newInstance(url, canInteraction);
                // The dismiss listener clears the static reference so a later open request is
                // accepted again.
                pendingDialog.setShowHost(new WebViewDialog.DismissListener() {
                    @Override
                    public void onDismissed() {
                        pendingDialog = null;
                    }
                });

                // The add runs synchronously through executePendingTransactions, so the dialog is
                // attached before state 0 is sent.
                if (!pendingDialog.isAdded()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(pendingDialog ,WebViewDialog.class.getSimpleName());
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                    callback.onCallback(stateJson.serialize());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Closes the dialog opened by openWebViewHandle. If none is attached, or it is already being
     * removed, the answer is state 1. Otherwise it is dismissed, forgotten, and the answer is
     * state 0.
     */
    private static class CloseWebViewHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            if (pendingDialog == null || !pendingDialog.isAdded() || pendingDialog.isRemoving()) {
                callback.onCallback(stateJson.serializeStateOne());
                return;
            }

            pendingDialog.dismissAllowingStateLoss();
            pendingDialog = null;
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Subscribes the page to room events. handle stores the callback in the helper, registers the
     * helper and answers state 0 at once. Later events reach the page through the helper.
     */
    private static class TransRoomActivityProxyHandler extends WebPageBase implements BridgeHandler {
        private TransRoomActivityProxyHelper proxyHelper;

        public TransRoomActivityProxyHandler(BridgeWebView webView) {
            proxyHelper = new TransRoomActivityProxyHelper(webView);
        }

        @Override
        public void handle(String s, BridgeCallback callback) {
            // Each call replaces the callback the helper stores, so later events are delivered
            // with the newest one.
            proxyHelper.register(callback);
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
            // Unregistering also drops the helper's web view, which makes any later event return
            // early.
            proxyHelper.unregister();
        }
    }

    /**
     * Forwards WebHolder events from EventBusManager to the page. It holds the web view and the
     * last callback given to register.
     */
    private static class TransRoomActivityProxyHelper {
        private BridgeWebView bridgeWebView;
        private BridgeCallback callback;

        public TransRoomActivityProxyHelper(BridgeWebView bridgeWebView) {
            this.bridgeWebView = bridgeWebView;
        }

        public void register(BridgeCallback callback) {
            bridgeLogger.info("TransRoomActivityProxyHandleHelper: registerEventBus");
            this.callback = callback;
            EventBusManager.getInstance().register(this);
        }

        public void unregister() {
            EventBusManager.getInstance().unregister(this);
            bridgeWebView = null;
        }

        /**
         * Returns at once after unregister has cleared the view. The view's context is cast to
         * Activity, so the web view must have been built with an Activity context.
         */
        public void onEventMainThread(WebHolder holder) {
            bridgeLogger.info("ClientNotifyWEBRspEvent: ");
            if (!(bridgeWebView!=null)) {
                return;
            }

            Activity activity = (Activity) bridgeWebView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check is repeated inside the Runnable because unregister can run
                    // between posting and running it.
                    if (bridgeWebView == null) return;
                    try {
                        // The message data is escaped with Java string rules (a quote becomes \"
                        // and a newline \n) before being sent to the page handler of the same
                        // name. Any exception while sending is ignored.
                        String data = org.apache.commons.lang.StringEscapeUtils.escapeJava(holder.getMessage().getData());
                        bridgeLogger.info("mBridgeWebView.send data: " + data);
                        bridgeWebView.callHandler("transRoomActivityProxyHandle", data, callback);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            });
        }

    }

    /**
     * Reads "bizNO" and "merchantID", closes a BoxWebViewActivity root, answers state 0, and then
     * starts the certification flow on the root activity. Its outcome is only logged and recorded,
     * never sent back to the page.
     */
    private static class ZmCertificateHandler extends WebPageBase implements BridgeHandler {
        private Logger2 logger = Logger2.getLogger(ZmCertificateHandler.class);

        @Override
        public void handle(String s, final BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String bizNO = jsonObject.getString("bizNO");
                String merchantID = jsonObject.getString("merchantID");
                logger.debug("bizNO: " + bizNO + " merchantID: " + merchantID);
                // getString throws on a missing key, which the outer catch turns into state 1;
                // this check rejects empty values.
                if (bizNO == null || bizNO.equals("") ||
                        merchantID == null || merchantID.equals("")) {
                    callback.onCallback(stateJson.serializeStateOne());
                    return;
                }

                Activity activity = AppCore.getInstance().getRootActivity();
                if(activity instanceof BoxWebViewActivity)activity.finish();
                // State 0 is sent before the certification starts, so it reports only that the
                // request was accepted.
                callback.onCallback(stateJson.serialize());

                final com.g.a_2 zmCertificate = com.g.a_2.a();
                zmCertificate.a(new com.g.b_2() {
                    @Override
                    public void a(final boolean isCancelled, final boolean isPassed, final int error) {
                        if (zmCertificate == null) {
                            return;
                        }
                        zmCertificate.a((com.g.b_2)null);

                        // Outcomes: a cancel is logged as a warning. A pass asks the user manager
                        // to query the server state, and on server success the logged-in user's
                        // live auth state is set to 1. Any other outcome is only logged.
                        if (isCancelled) {
                            logger.warn("cancel : 芝麻验证失败，原因是：" + error);
                        } else if (isPassed) {
                            logger.debug("complete : 芝麻验证成功，原因是：" + error);
                            getUserManager().setListener(new ZMCertQuerier.AuthListener() {
                                @Override
                                public void onAuthSuccess() {
                                    logger.debug("ZMCert server success!");
                                    AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setLiveAuthState((short) 1);
                                }

                                @Override
                                public void onAuthFailure() {
                                    logger.debug("ZMCert server false!");
                                }
                            });
                            getUserManager().queryZmCertState();
                        } else{
                            logger.debug("complete : 芝麻验证失败，原因是：" + error);
                        }
                        logger.warn("onFinish+++ isPassed = " + isPassed + ", error = " + error);
                    }
                });

                zmCertificate.a(AppCore.getInstance().getRootActivity(), bizNO, merchantID, null);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    private static class NotifyManualRealAuthHandler extends WebPageBase implements BridgeHandler{
        @Override
        public void handle(String s, BridgeCallback callback) {
            // Posts a PingEvent on the default EventBus and answers state 0; the page's data is
            // not read.
            EventBus.getDefault().post(new PingEvent());
            callback.onCallback(stateJson.serialize());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Offers a bottom sheet to publish content tagged with the page's "topic".
     */
    private static class PublishScenceHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String topic = jsonObject.getString("topic");
                // The first and last characters are stripped, so "#dance#" becomes "dance". A
                // one-character topic makes substring throw, which answers state 1.
                if(!TextFormat.isEmpty(topic)) topic = topic.substring(1, topic.length() -1);
                final FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
                if(root == null) {
                    callback.onCallback(stateJson.serializeStateOne());
                }else {
                    final String finalTopic = topic;
                    // The item ids choose the screen: 1 short video, 2 camera, 3 album. Each
                    // screen receives the topic, and the sheet is dismissed after any click.
                    BottomItemDialog.newInstance().addItem(1, ViewResourceUtil.getStringById(R.string.min_video))
                            .addItem(2, ViewResourceUtil.getStringById(R.string.headphoto_camara))
                            .addItem(3, ViewResourceUtil.getStringById(R.string.headphoto_dcim))
                            .setListener(new BottomItemDialog.BottomItemListener() {
                                @Override
                                public void onItemClick(BottomItemDialog dialog, int type, String item) {
                                    switch (type) {
                                        case 1:
                                            ShootingSmallVideoActivity.start(root, finalTopic);
                                            break;
                                        case 2:
                                            PhotographActivity.startWithTitle(root, finalTopic);
                                            break;
                                        case 3:
                                            PhotoAlbumActivity.start(root, finalTopic);
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismissAllowingStateLoss();
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show(root.getSupportFragmentManager(), "PublishDynamicDialog");
                    // State 0 is sent once the sheet is shown, not after the user picks an item.
                    callback.onCallback(stateJson.serialize());
                }
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the detail page for "scenceContentID", passing the short value 1; a missing key
     * answers state 1.
     */
    private static class ScenceDetailHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = jsonObject.getString("scenceContentID");
                DynamicDetailActivity.launch(AppCore.getInstance().getRootActivity(), scenceId, (short) 1);
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Reads "effectID" as an int and routes by root activity type. State 0 is sent even when the
     * root is neither of the two types and nothing happens.
     */
    private static class PreviewAnimationHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int giftId = jsonObject.getInt("effectID");
                // 独立网页中播放预览动画，直播间内只提示不支持预览
                if(AppCore.getInstance().getRootActivity() instanceof BoxWebViewActivity){
                    ((BoxWebViewActivity)AppCore.getInstance().getRootActivity()).playGiftAnimation(giftId);
                }else if (AppCore.getInstance().getRootActivity() instanceof ShowActivity){
                    ToastHelper.getInstance().showToastRes(R.string.room_web_not_preview_anim);
                }
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the recharge benefit card dialog for userPackID, packCfgID and packName. The presenter
     * is attached before showing, and pending transactions are executed so the dialog is added
     * before state 0. A null root throws and gives state 1.
     */
    private static class RechargeCardsHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                long userPackID = jsonObject.getLong("userPackID");
                int packCfgID = jsonObject.getInt("packCfgID");
                String vvCoin = jsonObject.getString("packName");
                FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
                RechargeBenefitCardDialog dialog = RechargeBenefitCardDialog.newInstance();
                RechargeBenefitPresenter presenter = new RechargeBenefitPresenter(dialog, userPackID, packCfgID, vvCoin, root, null);
                dialog.attachPresenter(presenter);
                dialog.show(root.getSupportFragmentManager(), "RechargeBenefitCardDialog");
                root.getSupportFragmentManager().executePendingTransactions();
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Starts a payment from the page through WxPayHelper, built with the stored web view.
     */
    private static class BuyVipOrNobleHandler extends WebPageBase implements BridgeHandler {
        private BoxBridgeWebView webView;

        public BuyVipOrNobleHandler(BoxBridgeWebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String s, BridgeCallback callback) {
            LOG.info("AndroidBuyVipOrNobleHandle");
            try {
                JSONObject jsonObject = new JSONObject(s);
                LOG.info("AndroidBuyVipOrNobleHandle  json =" + jsonObject + " string data = " + s);
                // "payType" is required. "payInfo" defaults to an empty string, and a missing
                // "payParams" leaves the bean null.
                int payType = jsonObject.getInt("payType");
                String payInfo = "";
                if (jsonObject.has("payInfo")) {
                    payInfo = jsonObject.getString("payInfo");
                }
                JSONObject j2 = null;
                if (jsonObject.has("payParams")) {
                    j2 = jsonObject.getJSONObject("payParams");
                }

                // Gson converts payParams through its JSON text into CreateOrderRsp.PayParamsBean.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                CreateOrderRsp.PayParamsBean payParamsBean = j2 == null ? null : gson.fromJson(j2.toString(), new com.google.gson.reflect.TypeToken<CreateOrderRsp.PayParamsBean>() {
                }.getType());
                WxPayHelper wxPayHelper = new WxPayHelper(webView);
                // Type 1 uses the bean and type 2 the payInfo string; other values start nothing.
                // State 0 means the request was handed on, not that payment finished.
                if (payType == 1) {
                    wxPayHelper.startWxPay(payParamsBean);
                } else if (payType == 2) {
                    wxPayHelper.startPay(payInfo);
                }

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
            LOG.info("AndroidBuyVipOrNobleHandle  destroy");
        }
    }

    /**
     * Opens the like list for "scenceId"; a missing key answers state 1.
     */
    private static class ScenceLikeListHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = jsonObject.getString("scenceId");
                ThumbupListActivity.start(AppCore.getInstance().getRootActivity(), scenceId);
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the reply box for a comment. scenceId, commentUserId, commentUserName and commentId
     * are all required, and a missing or unreadable one answers state 1.
     */
    private static class ScenceClickCommentHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            LOG.info("VVScenceDetailClickCommentHandle  data =" + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = jsonObject.getString("scenceId");
                long commentUserId = jsonObject.getLong("commentUserId");
                String commentUserName = jsonObject.getString("commentUserName");
                String commentId = jsonObject.getString("commentId");

                AppCore.getInstance().getRootActivity();
                BoxWebViewActivity.openReplayCommit(commentUserName, commentId, commentUserId);

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Pushes the page's "commentCount" into BoxWebViewActivity.updateCommitCount. "scenceId" must
     * also be present, or the call answers state 1.
     */
    private static class ScenceCommentCountHandler extends WebPageBase implements BridgeHandler {

        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = jsonObject.getString("scenceId");
                long count = jsonObject.getLong("commentCount");


                FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
                BoxWebViewActivity.updateCommitCount(count);

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }

        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Navigates to related content. Every key is optional and defaults to an empty string.
     */
    private static class ScenceGotoOtherHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = "";
                if (jsonObject.has("scenceId")) {
                    scenceId = jsonObject.getString("scenceId");
                }

                String articalId = "";
                if (jsonObject.has("articalId")) {
                    articalId = jsonObject.getString("articalId");
                }

                String sectionIdExt = "";
                if (jsonObject.has("sectionIdExt")) {
                    sectionIdExt = jsonObject.getString("sectionIdExt");
                }

                String urlStr = "";
                if (jsonObject.has("urlStr")) {
                    urlStr = jsonObject.getString("urlStr");
                }

                FragmentActivityRoot root = AppCore.getInstance().getRootActivity();

                // Priority is sectionIdExt, then articalId, then scenceId, then the plain URL.
                // Example: {"articalId":"7","sectionIdExt":"3"} calls launchToVPVideo(root, "7",
                // "3"), while {"urlStr":"u"} opens "u" with an empty title and sharing off.
                if (!TextFormat.isEmpty(sectionIdExt)) {
                    BoxWebViewActivity.launchToVPVideo(root, articalId, sectionIdExt);
                } else if (!TextFormat.isEmpty(articalId)) {
                    BoxWebViewActivity.launchToVPArticle(root, articalId);
                } else if (!TextFormat.isEmpty(scenceId)) {
                    BoxWebViewActivity.launchToPCDynamic(root, scenceId);
                } else {
                    BoxWebViewActivity.launch(root, "", urlStr, false, false);
                }
                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Opens the image preview for a list of image addresses.
     */
    private static class ScenceImageClickHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String scenceId = jsonObject.getString("scenceId");

                ArrayList<String> imageList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("imageList");
                // An empty imageList answers state 1; a missing one throws and also answers state
                // 1.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Entries are turned into text with toString, so numbers in the array
                        // arrive as strings.
                        imageList.add(jsonArray.get(i).toString());
                    }
                } else {
                    callback.onCallback(stateJson.serializeStateOne());
                    return;
                }
                // Example: {"scenceId":"s","imageList":["a","b"],"currentIndex":1} starts the
                // preview at "b".
                int currentIndex = jsonObject.getInt("currentIndex");

                PCDynamicImagePreviewActivity.start(AppCore.getInstance().getRootActivity(), imageList, currentIndex);

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Copies the page's "bindState" into the local user info, cast to short, and answers state 0.
     */
    private static class BindPhoneHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int bindStatus = jsonObject.getInt("bindState");

                LOG.debug("VVBindPhoneHandle, bindState: " + bindStatus);
                UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                //网页通知手机号绑定状态修改,同步到本地用户信息
                userInfo.setPhoneNumState((short) bindStatus);

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Hides the comment view on the top BoxWebViewActivity. Any exception from the lookup or the
     * call answers state 1.
     */
    private static class ArticalNotExistHandler extends WebPageBase implements BridgeHandler {
        @Override
        public void handle(String s, BridgeCallback callback) {
            try {
                BoxWebViewActivity.getTopBoxWebViewActivity().setHidePcCommitView();

                callback.onCallback(stateJson.serialize());
            } catch (Exception e) {
                callback.onCallback(stateJson.serializeStateOne());
            }
        }

        @Override
        public void destroy() {

        }
    }
}
