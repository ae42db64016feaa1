package com.vv51.vvlive.master.proto;

import android.os.Handler;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;
import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gps.GpsRefreshService;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.CreateUrlDataRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.master.proto.rsp.GetArticleCountRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetRefreshLiveOnLineNumRsp;
import com.vv51.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

/*
 * This file holds part of the MasterApiClient class: the live request methods, their response
 * callback interfaces and the live authorization flow. Members declared in other parts and used here:
 * private ConfMaster getConfMaster()
 * private static String getCarrierName()
 * void requestGet(String url, Type type, ProtoCallback callback)
 * void applyEdgeIpToList(useEdgeIP, lives)
 * void applyEdgeIpToInfo(useEdgeIP, live)
 * void requestUserInfo(long userId, UserInfoCallback callback)
 */
public class MasterApiClient extends BaseService

{
    private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);

    private static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Each public callback is checked with IsCallable before a response or error is delivered.
     * When it returns false, the result is dropped.
     */
    public static interface RspCallback {
        public boolean OnError(int code, int resultType, Throwable error);
        public boolean IsCallable();
    }

    /**
     * Internal wrapper used by every request here. requestGet hands onResponse22 the parsed
     * response, which each wrapper casts to the class given in its TypeToken. The two must name
     * the same class, or the cast throws.
     */
    private interface ProtoCallback extends RspCallback {
        public void onResponse22(VVProtoRsp rsp);
    }

    public static interface ConfCallback extends RspCallback {
    	public void OnRsp(GetConfRsp rsp);
    }

    public static interface ArticleOutlineCallback extends RspCallback {
        public void onResult(ArticleOutline rsp);
    }

    public interface CreateUrlDataCallback extends RspCallback {
        public void onResult(final CreateUrlDataRsp rsp);
    }

    public interface CloseLiveWatchNumberCallback extends RspCallback {
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);

    }

    public interface FollowCallback extends RspCallback {
        public void onResult(FollowRsp rsp);
    }

    public interface TopicListBCallback extends RspCallback {
        public void onResult(final GetTopicListRsp rsp);
    }

    public interface NewestLiveListCallback extends RspCallback {
        public void onNewestLiveListRsp(final GetNewestLiveListRsp rsp);
    }

    public interface FollowLiveListCallback extends RspCallback {
        public void onFollowLiveListRsp(final GetFollowLiveListRsp rsp);
    }

    public interface AdInfosCallback extends RspCallback {
        public void onResult(final GetAdInfosRsp rsp);
    }

    public interface SearchSongCallback extends RspCallback {
        public void onResult(final SearchSongRsp rsp);
    }

    public static interface CreateLiveCallback extends RspCallback {
        public void onResult (final CreateLiveRsp rsp);
    }

    public static interface StartLiveCallback extends RspCallback {
        public void onResult(final StartLiveRsp rsp);
    }

    public static interface StopLiveCallback extends RspCallback {
        public void onResult (final StopLiveRsp rsp);
    }

    public static interface RoomStateCallback extends RspCallback {
        public void onResult (final GetRoomStateRsp rsp);
    }

    public interface QueryLiveInfoAltCallback extends RspCallback {
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);
    }

    public interface LiveMediaInfoCallback extends RspCallback {
        public void onLiveMediaInfoRsp(QueryLiveMediaInfoRsp rsp);

    }

    public interface HotLiveListCallback extends RspCallback {
        public void onHotLiveListRsp(final GetHotLiveListRsp rsp);
    }

    public interface RefreshLiveOnLineNumCallback extends RspCallback{
        public void onRefreshLiveOnLineNumRsp(final GetRefreshLiveOnLineNumRsp rsp);
    }

    public interface MyLiveListCallback extends RspCallback {
        public void onMyLiveListRsp(final GetMyLiveListRsp rsp);
    }

    public interface CategoryIdListCallback extends RspCallback {
        public void onResult(final GetCategoryIdListRsp rsp);

    }

    public interface DelVodLiveCallback extends RspCallback {
        public void onResult(final VVProtoRsp rsp);
    }

    public interface AreaLiveNumCallback extends RspCallback {
        public void onResult(final GetAreaLiveNumListRsp rsp);
    }


    public interface UserInfoCallback extends RspCallback {
        void onResult(GetUserInfoRsp rsp);
    }

    public interface CashNeedTicketCallback extends RspCallback {
        void onCashNeedTicket(GetCashNeedTicketRsp rsp);
    }


    public interface Activities03InfoCallback extends RspCallback {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }
 
    public interface BulletGiftCallback extends RspCallback {
        void onResult(GetBulletGiftRsp rsp);
    }


    public interface BarrageCallback extends RspCallback {
        void onBarrage(GetBarrageRsp rsp);
    }


    public static interface PowerRoleCallback extends RspCallback {
        public void onResult(GetCofigPowerRoleRsp rsp);

    }

    public static interface ArticleCountCallback extends RspCallback {

        public void onResult(GetArticleCountRsp rsp);
    }


    /**
     * new Handler() binds to the Looper of the thread that builds this service, and it throws if
     * that thread has none.
     */
    private Handler handler = new Handler();
    private String[] edgeIps = null;

    private String product = null;
    private String deviceId = null;
    private String deviceId2 = null;
    private String appVersion = null;
    private String deviceId3 = null;


    public void getHotLiveList(String publicKey, String networkType, String ipBytes, int useEdgeIP, int returnProductCount, final HotLiveListCallback callback) {
        String url = getConfMaster().getHotLiveListUrl(publicKey, networkType, ipBytes, useEdgeIP, returnProductCount, getCarrierName());
        // The anonymous subclass keeps the concrete response type at runtime for Gson. It must
        // match the cast in onResponse22.
        Type t = new TypeToken<GetHotLiveListRsp>() {
        }.getType();
        requestGet(url, t, new ProtoCallback() {

            @Override
            public void onResponse22(VVProtoRsp rsp) {
                // A missing or no-longer-callable callback drops the response, and the edge IP
                // work below is skipped.
                if (callback == null || callback.IsCallable() == false) {
                    return;
                }

                GetHotLiveListRsp hotLiveListRsp = (GetHotLiveListRsp)rsp;
                // The lives are rewritten according to the server's useEdgeIP value before the
                // callback sees them. The same object is then handed on.
                applyEdgeIpToList(hotLiveListRsp.useEdgeIP, hotLiveListRsp.lives);
                callback.onHotLiveListRsp(hotLiveListRsp);
            }

            // An error reaches the caller only while its callback is callable. Otherwise false is
            // returned, as if no one handled it.
            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            // The wrapper always accepts delivery. Whether the caller still wants the result is
            // decided inside onResponse22 and OnError.
            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * This URL is built without the carrier name, unlike the list and query requests that carry
     * it.
     */
    public void getRefreshLiveOnLineNum(String liveId, final RefreshLiveOnLineNumCallback callback) {
        String url = getConfMaster().getRefLiveOnLineNum(liveId);
        Type type = new TypeToken<GetRefreshLiveOnLineNumRsp>(){}.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if(callback != null && callback.IsCallable()) {
                    GetRefreshLiveOnLineNumRsp getRefreshRsp = (GetRefreshLiveOnLineNumRsp)rsp;
                    callback.onRefreshLiveOnLineNumRsp(getRefreshRsp);
                }
            }

            @Override
            public boolean OnError(int errCode, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(errCode, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    public void getMyLiveList (int liveType, int liveStatus, int getOnePage, long createTime, final MyLiveListCallback callback) {
        String url = getConfMaster().getMyLiveListUrl(liveType, liveStatus, getOnePage, createTime);
        Type t = new TypeToken<GetMyLiveListRsp>() {

        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMyLiveListRsp((GetMyLiveListRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }

    public void getNewestLiveList(int liveTag, int getAll, String liveBillBoardID, String privateKey, String ipBytes, final NewestLiveListCallback callback) {
        String url = getConfMaster().getNewestLiveListUrl(liveTag, getAll, liveBillBoardID, privateKey, ipBytes, getCarrierName());
        Type t = new TypeToken<GetNewestLiveListRsp>() {

        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    GetNewestLiveListRsp newestLiveList = (GetNewestLiveListRsp)rsp;
                    // The newest list gets the same edge IP rewrite as the hot list before the
                    // caller sees it.
                    applyEdgeIpToList(newestLiveList.useEdgeIP, newestLiveList.lives);
                    callback.onNewestLiveListRsp(newestLiveList);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }

    public void getTopicList(int pageIndex, int needLiveNumOfTopic, int returnTopicCount, final MasterApiClient.TopicListBCallback callback) {
        String url = getConfMaster().getTopicListUrl(pageIndex, needLiveNumOfTopic, returnTopicCount);
        Type t = new TypeToken<GetTopicListRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetTopicListRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void getFollowLiveList(final FollowLiveListCallback callback) {
        String url = getConfMaster().getFollowLiveListUrl(getCarrierName());
        Type t = new TypeToken<GetFollowLiveListRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    GetFollowLiveListRsp followLiveList = (GetFollowLiveListRsp)rsp;
                    // Followed lives are rewritten by useEdgeIP before delivery.
                    applyEdgeIpToList(followLiveList.useEdgeIP, followLiveList.lives);
                    callback.onFollowLiveListRsp(followLiveList);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * This uses the same response type as getFollowLiveList, but here the lives are passed on
     * without any edge IP rewrite.
     */
    public void getFollowVODList(int pageIndex, int needLiveNumOfTopic, final FollowLiveListCallback callback) {
        String url = getConfMaster().getFollowVODListUrl(pageIndex, needLiveNumOfTopic, getCarrierName());
        Type t = new TypeToken<GetFollowLiveListRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowLiveListRsp((GetFollowLiveListRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void getAdInfos(final AdInfosCallback callback) {
        String url = getConfMaster().getAdInfosUrl();
        Type t = new TypeToken<GetAdInfosRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetAdInfosRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void searchSong(String keyWord, int pageNum, int pageSize, final SearchSongCallback callback) {
        try {
            String url = getConfMaster().getSearchSongUrl(keyWord, pageNum, pageSize);
            Type t = new TypeToken<SearchSongRsp>() {
            }.getType();
            requestGet(url, t, new ProtoCallback() {
                @Override
                public void onResponse22(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onResult((SearchSongRsp)rsp);
                    }
                }

                @Override
                public boolean OnError(int code, int resultType, Throwable error) {
                    return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
                }

                @Override
                public boolean IsCallable() {
                    // Here the wrapper reports the caller's own IsCallable instead of always
                    // returning true, so a null callback is not allowed on this path.
                    return callback.IsCallable();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Unlike createLive, this encoding failure is reported right away on the calling
            // thread, before searchSong returns, using the same code 3 and result type 0. The
            // callback must be non-null here.
            callback.OnError(3,0,e);
        }
    }

    /**
     * Every path that does not reach createLive resets the live manager's starting flag, so it
     * never stays set. When the start is refused, the callback is not called at all.
     */
    public void checkAndStartLive(final CreateLiveCallback callback) {
        final GpsRefreshService gpsRefreshService = AppCore.getInstance().getAppComponent().getGpsRefreshService();

        // In non-DEBUG builds, any location state other than 1 blocks the start with a toast.
        // DEBUG builds skip this check entirely.
        if(!AppFlags.DEBUG && gpsRefreshService.getLocationState()!= 1){
            ToastHelper.getInstance().showToastRes(R.string.cannot_start_live);
            AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
        }else if (AppCore.getInstance().getAppComponent().getGpsRefreshService().needCheckLiveAuth()) {
            checkLiveAuth(callback);
        } else {
            createLive(callback);
        }
    }

    /**
     * Only one branch goes on to createLive. Every other outcome ends with the starting flag
     * cleared, and the CreateLiveCallback hears nothing.
     */
    private void checkLiveAuth(final CreateLiveCallback callback) {

        // When no one is logged in there is no user ID to query, so the start ends here.
        if (!AppCore.getInstance().getAppComponent().getLoginManager().isLogin()) {
            AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
            return;
        }
            requestUserInfo(AppCore.getInstance().getAppComponent().getLoginManager().getLoginUser().getUserID(), new MasterApiClient.UserInfoCallback() {
                @Override
                public void onResult(final GetUserInfoRsp rsp) {
                    int resultCode = rsp.result ;
                    // The user info is used only when result is 0 and it carries a userInfo.
                    // Anything else is logged with the server message and ends the start.
                    if (resultCode == 0 && rsp.userInfo != null) {
                        // Login is checked again because the reply comes back later and the
                        // session may have ended in the meantime. The auth state is stored only on
                        // a still-logged-in user.
                        if (AppCore.getInstance().getAppComponent().getLoginManager().isLogin()) {
                            AppCore.getInstance().getAppComponent().getLoginManager().getLoginUser().setLiveAuthState(rsp.userInfo.getLiveAuthState());
                        }
                        // Auth state 1 is the only value that lets the live be created.
                        if (rsp.userInfo.getLiveAuthState() == 1){
                            createLive(callback);
                        } else if (rsp.userInfo.getLiveAuthState() != 0 &&
                        		(rsp.userInfo.getIdentityAuthState() == null || rsp.userInfo.getIdentityAuthState() != 0)) {
                            // Open BoxWebView
                            AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
                            // Of the states that reach this branch, only -1 and 2 show the dialog.
                            // Any other non-zero state just clears the flag silently. A null
                            // identity state counts as not 0 in the condition above.
                            if (rsp.userInfo.getLiveAuthState() == -1 ||
                                    rsp.userInfo.getLiveAuthState() == 2) {
                                LOG.info("checkLiveAuthen need PlayAuthen");
                                String confAlertText=CfgInfoUtil.getLiveAuthAlertDesc();
                                // When the configured alert text is empty, the built-in string
                                // resource is shown instead.
                                DialogActivity.DialogBuilder.create("", TextFormat.isEmpty(confAlertText)? ViewResourceUtil.getStringById(R.string.real_name_info):confAlertText, 3)
                                    .setConfirmText(getApplicationContext().getString(R.string.to_real_name))
                                    .setConfirmTextColor(R.color.theme_main_color)
                                    .setListener(new ButtonClickListener() {
                                        @Override
                                        public void onConfirm(DialogActivity.DialogBuilder dialog) {

                                            LOG.info("checkLiveAuthen to ");
                                            // Confirm opens the authentication page from the app
                                            // config in the root activity, then closes the dialog.
                                            // Cancel only closes it.
                                            String vvPlayAuthen = AppCore.getInstance().getAppComponent().getConf().getVVPlayAuthen();
                                            BoxWebViewActivity.launch(AppCore.getInstance().getRootActivity(), "", vvPlayAuthen);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(DialogActivity.DialogBuilder builder) {
                                            builder.dismiss();
                                        }
                                    })
                                    .show();
                            }
                        } else {
                        	// This branch is reached when the auth state is 0 or the identity
                        	// state is 0. An identity state of exactly 0 gets a dialog; everything
                        	// else gets a toast.
                        	if(rsp.userInfo.getIdentityAuthState() != null && rsp.userInfo.getIdentityAuthState() == 0) {
                        		DialogActivity.DialogBuilder.create("", getApplicationContext().getString(R.string.in_iden_not_re), 1)
				                .setConfirmText(getApplicationContext().getString(R.string.i_know))
				                .setListener(new ButtonClickListener() {
				                    @Override
				                    public void onConfirm(DialogActivity.DialogBuilder dialog) {
				                        dialog.dismiss();
				                    }
				
				                    @Override
				                    public void onCancel(DialogActivity.DialogBuilder builder) {
				                        builder.dismiss();
				                    }
				                })
				                .show();
                        	} else {
                        		ToastHelper.getInstance().showToastRes(R.string.in_real);
                        	}
                            LOG.info("checkLiveAuthen in Real");
                            AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
                        }
                    } else {

                        LOG.warn("requestLoginUserInfo Error : " + rsp.result + " " + rsp.resMsg);
                        AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
                    }

                }

                // A transport failure ends the start the same way as a bad result. Returning false
                // passes the error on unhandled.
                @Override
                public boolean OnError(int code, int resultType, Throwable error) {
                    LOG.warn("requestLoginUserInfo Error : " + code);
                    AppCore.getInstance().getAppComponent().getLiveManager().setLiveStarting(false);
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }



    /**
     * URL building can fail on character encoding. In that case no request is sent, and the error
     * goes to the callback as code 3 with result type 0.
     */
    private void createLive(final CreateLiveCallback callback) {
        String url = null;
        try {
            url = getConfMaster().getCreateLiveUrl();
        } catch (final UnsupportedEncodingException e) {
            // The error is posted to the handler instead of being called here. This way OnError
            // runs on the handler's thread, after createLive has returned, the same way a network
            // error would reach the caller.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callback.IsCallable()) {
                        callback.OnError(3, 0, e);
                    }
                }
            });
            return;
        }

        Type t = new TypeToken<CreateLiveRsp>() {
        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((CreateLiveRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void startLive(long liveId, String title, String liveMoodIconURL, String liveMoodTitle,
                          String posDesc, int liveTypeID, List<Long> guests, double lat, double lon, String liveParams,
                          int liveParamsLength, final StartLiveCallback callback) {
        String url = "";
        try {
            // Besides the title and location, the URL carries the guest list and the live
            // parameters with their given length.
            url = getConfMaster().getStartLiveUrl(liveId, title, liveMoodIconURL, liveMoodTitle, posDesc,
                liveTypeID, guests, lat, lon, liveParams, liveParamsLength);
        } catch (UnsupportedEncodingException e1) {
            LOG.warn("getStartLiveUrl error!");
        }

        // Logs the final request URL, which includes the title and coordinates.
        LOG.info("start live url: " + url);
        Type t = new TypeToken<StartLiveRsp>() {
        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((StartLiveRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    /**
     * Holds a liveId, not a time. Zero is the starting value, so a stop for liveId 0 is dropped on
     * its first call.
     */
    private static long lastCallTime = 0;
    public void stopLive(final long liveId, final StopLiveCallback callback) {
        // Logs the caller's stack at debug level, which shows who asked for the stop.
        LOG.debug(Log.getStackTraceString(new Throwable()));
        // Only the most recent liveId is remembered, in a static field shared by every instance. A
        // second call with the same liveId returns here without a request and without ever calling
        // the callback, even if the earlier request failed. A different liveId in between clears
        // this guard.
        if (lastCallTime == liveId) {
            LOG.debug("stopLive already closed, liveId: " + liveId);
            return;
        }

        // The id is recorded before the request is sent, so a repeat call made while the first
        // stop is still in flight is also dropped.
        lastCallTime = liveId;

        String url = getConfMaster().getStopLiveUrl(liveId);

        Type t = new TypeToken<StopLiveRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((StopLiveRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void getRoomState(final RoomStateCallback callback) {
        String url = getConfMaster().getGetRoomState();
        Type t = new TypeToken<GetRoomStateRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetRoomStateRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * The lookup is by userID, and the response is parsed as a QueryLiveInfoRsp without any edge
     * IP rewrite, unlike queryLiveInfo.
     */
    public void queryCloseLiveWatchNumber(long userID, final CloseLiveWatchNumberCallback callback) {

        String url = getConfMaster().getQueryCloseLiveWatchNumberUrl(userID);
        Type t = new TypeToken<QueryLiveInfoRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onQueryLiveInfoRsp((QueryLiveInfoRsp) rsp);
                }

            }

            @Override
            public boolean OnError(int errCode, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(errCode, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void queryLiveInfo(long liveID, final QueryLiveInfoAltCallback callback) {
        String url = getConfMaster().getQueryLiveInfoUrl(liveID, getCarrierName());
        Type t = new TypeToken<QueryLiveInfoRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    QueryLiveInfoRsp queryLiveInfo = (QueryLiveInfoRsp)rsp;
                    // The live entry is rewritten in place. The cast below refers to the same
                    // object, so the callback sees the rewritten entry.
                    applyEdgeIpToInfo(queryLiveInfo.useEdgeIP, queryLiveInfo.live);
                    callback.onQueryLiveInfoRsp((QueryLiveInfoRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * The media info is passed on without an edge IP rewrite, even though the carrier name goes
     * into the URL.
     */
    public void queryLiveMediaInfo(long liveID, final LiveMediaInfoCallback callback) {
        String url = getConfMaster().getQueryLiveMediaInfoUrl(liveID, getCarrierName());
        Type t = new TypeToken<QueryLiveMediaInfoRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onLiveMediaInfoRsp((QueryLiveMediaInfoRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int errCode, int resultType, Throwable error) {
                return callback != null && callback.IsCallable() ? callback.OnError(errCode, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


}
