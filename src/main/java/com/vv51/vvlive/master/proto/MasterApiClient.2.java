package com.vv51.vvlive.master.proto;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBatchUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetFansListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowEachOtherRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyFamilyListRsp;
import com.vv51.vvlive.master.proto.rsp.GetPhoneVerifyCodeRsp;
import com.vv51.vvlive.master.proto.rsp.GetPublishUrlRsp;
import com.vv51.vvlive.master.proto.rsp.GetSearchFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserBlockInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByTokenRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MasterApiClient extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Handler mainHandler = new Handler();
    private Handler handler = new Handler();
    private ErrorCodeListener statusListener = null;
    private String extraInfo = null;
    private String extraParam = null;

    public interface PowerRoleConfigCallback extends RspCallback {
        void onPowerRoleConfig(GetCofigPowerRoleRsp rsp);
    }

    public interface BarrageCallback extends RspCallback {
        void onBarrage(GetBarrageRsp rsp);
    }

    public interface AVConfigCallback extends RspCallback {
        void onAVConfig(GetAVConfigRsp rsp);
    }

    public interface DynamicDetailContentCallback extends RspCallback {
        void onDynamicDetailContent(DynamicDetailContentRsp rsp);
    }

    public interface BulletGiftCallback extends RspCallback {
        void onBulletGift(GetBulletGiftRsp rsp);
    }

    public interface Activities03InfoCallback extends RspCallback {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }

    public interface CashNeedTicketCallback extends RspCallback {
        void onCashNeedTicket(GetCashNeedTicketRsp rsp);
    }

    private ConfMaster getConfMaster() {
        return AppCore.getInstance().getAppComponent().getConfMaster();
    }

    private interface ProtoCallback extends RspCallback {
        void onResponse22(VVProtoRsp rsp);
    }


    /**
     * Posts a prepared form body and delivers exactly one outcome through mainHandler:
     * onResponse22 with the parsed object, or OnError. Error codes used here are 4 for no network,
     * 0 for transport failure, a non-200 status or an unreadable body, and 2 for a body that
     * cannot be decoded or parsed. When OnError returns false, NetErrorHandler shows the default
     * message for that code. The type must match the class the caller's callback casts the result
     * to.
     */
    private void postRequest(final String url, final String referer, final RequestBody body, final Type type, final ProtoCallback callback) {

        Request.Builder builder = new Request.Builder();
        addHeaders(builder);
        addReferer(builder, url, referer);

        final Request request = builder.url(url).post(body).build();
        NetworkType netType = NetworkUtils.getNetworkType(getApplicationContext());

        // Checked before the call is queued, so with no network nothing is sent and only error 4
        // is reported. It is still posted rather than called directly, so the callback never runs
        // inside postRequest itself.
        if (netType == NetworkType.NET_TYPE_NO) {
            //无网络时直接回调错误
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!callback.OnError(4, 0, null)) {
                        NetErrorHandler.showRequestError(4, 0, url);
                    }
                }
            });

            return;
        }

        // Start time for the durations sent to EventReporter. The same elapsed value is passed
        // twice, in both the failure and the response path.
        final long startTime = System.currentTimeMillis();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {

                String url1 = url;
                int end = url.indexOf("?");
                if (end != -1) {
                    url1 = url.substring(0, end);
                }

                // A transport failure is reported with status -1 and carries the IOException.
                EventReporter.reportHttpRequest(url1, -1,
                        System.currentTimeMillis() - startTime,
                        System.currentTimeMillis() - startTime, e);

                // OkHttp runs onFailure off the posting thread, so the callback is moved onto
                // mainHandler.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!callback.OnError(0, 0, null)) {
                            NetErrorHandler.showRequestError(0, 0, url);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                String url1 = url;
                int end = url.indexOf("?");
                if (end != -1) {
                    url1 = url.substring(0, end);
                }

                String httpCode = "URL:" + url1 + "\tHttpCode:" + response.code() + "\tTime:" + (System.currentTimeMillis() - startTime);
                LOG.info("resp code is " + response.code());

                EventReporter.reportHttpRequest(url1, response.code(),
                        System.currentTimeMillis() - startTime,
                        System.currentTimeMillis() - startTime, null);

                // Statuses 600 and 601 are passed to statusListener only when one is set. Only 601
                // also calls forceLogout, and it does so before the listener is told. With no
                // listener, neither happens.
                if (response.code() == 601 || response.code() == 600) {
                    if (statusListener != null) {
                        final int code = response.code();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 601) {
                                    forceLogout();
                                }
                                statusListener.onErrorCode(code);
                            }
                        });
                    }

                }
                // Any status other than 200, including 600 and 601 after the listener is notified,
                // ends in the else branch with OnError(0).
                if (response.code() == 200) {
                    final byte[] buffer = readBody(response);
                    // A null result from readBody is treated like a transport failure (code 0),
                    // not a parse failure.
                    if (buffer == null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!callback.OnError(0, 0, null)) {
                                    NetErrorHandler.showRequestError(0, 0, url);
                                }
                            }
                        });
                        return;
                    }

                    String json = null;
                    try {
                        // This decoding throws only if the charset is unsupported. In that case
                        // json stays null and the request ends with error 2.
                        json = new String(buffer, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (json == null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!callback.OnError(2, 0, null)) {
                                    NetErrorHandler.showRequestError(2, 0, url);
                                }
                            }
                        });
                        return;
                    }

                    Gson gson = new Gson();
                    VVProtoRsp resp = null;
                    // Any exception from Gson is logged and swallowed so the request still ends in
                    // a callback. Gson also returns null for an empty body, so both cases reach
                    // the error 2 branch below.
                    try {
                        resp = gson.fromJson(json, type);
                    } catch (Exception e) {
                        LOG.info("ProcessTask json error " + url1);
                    }
                    if (resp == null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!callback.OnError(2, 0, null)) {
                                    NetErrorHandler.showRequestError(2, 0, url);
                                }
                            }
                        });
                        return;
                    }

                    // A final copy is needed because the anonymous Runnable can only capture final
                    // locals.
                    final VVProtoRsp resp1 = resp;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse22(resp1);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!callback.OnError(0, 0, null)) {
                                NetErrorHandler.showRequestError(0, 0, url);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 获取短信验证码
     */
    public interface PhoneVerifyCodeCallback extends RspCallback {

        public void onPhoneVerifyCode(GetPhoneVerifyCodeRsp rsp);
    }

    /**
     * An encoding failure while building the URL is reported as error 3 through the instance
     * handler, so the callback still runs later rather than inside this call. The Throwable passed
     * is null, and the default message gets a null URL.
     */
    public void requestPhoneVerifyCode(final String phone, final String verifyType, final PhoneVerifyCodeCallback callback) {
        String url = null;
        try {
            url = getConfMaster().getPhoneVerifyCodeUrl(phone, verifyType);
        } catch (UnsupportedEncodingException ex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callback.IsCallable()) {
                        if (!callback.OnError(3, 0, null)) {
                            NetErrorHandler.showRequestError(3, 0, (String) null);
                        }
                    }
                }
            });
            return;
        }
        Type type = new TypeToken<GetPhoneVerifyCodeRsp>() {
        }.getType();
        // The adapter reports itself callable every time. Whether the caller's callback is still
        // wanted is checked on each delivery instead.
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onPhoneVerifyCode((GetPhoneVerifyCodeRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                // If the caller's callback is null or no longer callable, false is returned, and
                // error display is left to whoever invoked OnError.
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 第三方用户登录
     */
    public interface LoginByOpenUserCallback extends RspCallback {
        public void onLoginByOpenUser(LoginByOpenUserRsp rsp);
    }

    /**
     * On an encoding failure, error 3 is passed with the exception. Nothing falls back to
     * NetErrorHandler here, whatever OnError returns.
     */
    public void requestLoginByOpenUser(final String openId, final String openType, final int openToken, final long tokenTime, final String loginName, final String nickName, final String icon, final LoginByOpenUserCallback callback) {
        final String url;
        try {
            url = getConfMaster().loginByOpenUserUrl(openId, openType, openToken, tokenTime, loginName, nickName, icon);
        } catch (final UnsupportedEncodingException ex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callback.IsCallable()) {
                        // The return value is ignored, so no default error message is shown for
                        // this request.
                        callback.OnError(3, 0, ex);
                    }
                }
            });
            return;
        }
        Type type = new TypeToken<LoginByOpenUserRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onLoginByOpenUser((LoginByOpenUserRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 通过token登录
     */
    public interface LoginByTokenCallback extends RspCallback {
        public void onLoginByToken(LoginByTokenRsp rsp);
    }

    /**
     * No encoding failure is caught here, so the request always goes through requestGet.
     */
    public void requestLoginByToken(final String token, final LoginByTokenCallback callback) {
        String url = getConfMaster().loginByTokenUrl(token);
        Type type = new TypeToken<LoginByTokenRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onLoginByToken((LoginByTokenRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 更新用户信息
     */
    public interface UpdateUserInfoCallback extends RspCallback {
        public void onUpdateUserInfo(UpdateUserInfoRsp rsp);
    }

    /**
     * On an encoding failure, error 3 is passed with the exception. If it is not handled, the
     * default message is shown with an empty URL.
     */
    public void requestUpdateUserInfo(String userItem, final UpdateUserInfoCallback callback) {
        String url = null;
        try {
            url = getConfMaster().updateUserInfoUrl(userItem);
        } catch (final UnsupportedEncodingException ex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callback.IsCallable()) {
                        if (!callback.OnError(3, 0, ex)) {
                            NetErrorHandler.showRequestError(3, 0, "");
                        }

                    }
                }
            });
            return;
        }
        Type type = new TypeToken<UpdateUserInfoRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onUpdateUserInfo((UpdateUserInfoRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 获取用户信息
     */
    public interface UserInfoCallback extends RspCallback {
        public void onResult(GetUserInfoRsp rsp);
    }

    /**
     * The result is delivered through UserInfoCallback.onResult, the same method used by
     * requestUserInfoInRoom.
     */
    public void requestUserInfo(long uid, final UserInfoCallback callback) {
        String url = getConfMaster().getUserInfoUrl(uid);
        Type type = new TypeToken<GetUserInfoRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetUserInfoRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 房间内获取用户信息
     */
    public void requestUserInfoInRoom(long liveUid, long targetUserId, long liveId, final UserInfoCallback callback) {
        String url = getConfMaster().getUserInfoUrlInRoom(liveUid, targetUserId, liveId);
        Type type = new TypeToken<GetUserInfoRsp>() {}.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetUserInfoRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 发布动态
     *
     * @param text              文本
     * @param picUrl            图片地址
     * @param videoUrl          视频地址
     * @param videoPic          视频封面地址
     * @param type              类型
     * @param atusers           @用户
     * @param address           地址
     * @param longitude         经度
     * @param latitude          纬度
     * @param showType          可见级别
     * @param topics            话题
     * forwardAuthorId、forwardId、forwardDuration、forwardWidth、forwardHeight 为 0 时置空
     */
    public interface PublishUrlCallback extends RspCallback {
        public void onPublishUrl(GetPublishUrlRsp rsp);
    }

    /**
     * Sends the post as a form body. Any field whose value TextFormat.isEmpty rejects is left out
     * instead of being sent with an empty value.
     */
    public void requestPublish(String text,
                               String picUrl,
                               String videoUrl,
                               String videoPic,
                               Short type,
                               String atusers,
                               String address,
                               BigDecimal longitude,
                               BigDecimal latitude,
                               Short showType,
                               String topics,
                               long forwardAuthorId,
                               long forwardId,
                               long forwardDuration,
                               long forwardWidth,
                               long forwardHeight,
                               final PublishUrlCallback callback) {

        // The forward fields are stringified first and then nulled when they are 0. A 0 therefore
        // leaves the field out of the form, so a post that is not a forward sends none of them.
        // For example, forwardId 0 omits liveId, while forwardId 123 sends liveId "123".
        String sForwardAuthorId = String.valueOf(forwardAuthorId);
        String sForwardId = String.valueOf(forwardId);
        String sForwardDuration = String.valueOf(forwardDuration);
        String sForwardWidth = String.valueOf(forwardWidth);
        String sForwardHeight = String.valueOf(forwardHeight);

        sForwardAuthorId = forwardAuthorId == 0 ? null : sForwardAuthorId;
        sForwardId = forwardId == 0 ? null : sForwardId;
        sForwardDuration = forwardDuration == 0 ? null : sForwardDuration;
        sForwardWidth = forwardWidth == 0 ? null : sForwardWidth;
        sForwardHeight = forwardHeight == 0 ? null : sForwardHeight;

        String url = getConfMaster().getPublishUrl();
        Map<String, String> param = new HashMap<String, String>();
        param.put("text", text);
        param.put("pictures", picUrl);
        param.put("videoUrl", videoUrl);
        param.put("coverUrl", videoPic);
        // String.valueOf on a null Short yields the text "null", which is not empty. A null type
        // is therefore sent as "null" rather than dropped. The same holds for showType, longitude
        // and latitude.
        param.put("type", String.valueOf(type));
        param.put("atUserIds", atusers);
        param.put("position", address);
        // BigDecimal.valueOf is not used here. The text comes from BigDecimal.toString, which can
        // be in exponent form for some scales.
        param.put("locationLon", String.valueOf(longitude));
        param.put("locationLat", String.valueOf(latitude));
        param.put("viewType", String.valueOf(showType));
        param.put("topics", topics);
        param.put("liveUserId", sForwardAuthorId);
        param.put("liveId", sForwardId);
        param.put("videoPlayTime", sForwardDuration);
        param.put("width", sForwardWidth);
        param.put("height", sForwardHeight);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // HashMap gives no fixed iteration order, so the order of fields in the form body is
        // unspecified.
        Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (!TextFormat.isEmpty(entry.getValue())) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        // Named retType because the parameter type already holds the post type.
        Type retType = new TypeToken<GetPublishUrlRsp>() {
        }.getType();
        requestPost(url, builder.build(), retType, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onPublishUrl((GetPublishUrlRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 批量获取用户信息
     */
    public interface BatchUserInfoCallback extends RspCallback {
        public void onBatchUserInfo(GetBatchUserInfoRsp rsp);
    }

    /**
     * userIds is sent unchanged as one form field. Any joining or separators are up to the caller.
     */
    public void requestBatchUserInfo(String userIds, final BatchUserInfoCallback callback) {
        String url = getConfMaster().getUserInfoListUrl();
        Type type = new TypeToken<GetBatchUserInfoRsp>() {
        }.getType();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // FormEncodingBuilder encodes the value, so userIds must not be pre-encoded.
        builder.add("userIds", userIds);
        requestPost(url, builder.build(), type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBatchUserInfo((GetBatchUserInfoRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 获取用户黑名单信息
     */
    public interface UserBlockInfoCallback extends RspCallback {
        public void onUserBlockInfo(GetUserBlockInfoRsp rsp);
    }

    public void requestUserBlockInfo(final UserBlockInfoCallback callback) {
        String url = getConfMaster().getUserBlockInfoUrl();
        Type type = new TypeToken<GetUserBlockInfoRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onUserBlockInfo((GetUserBlockInfoRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 获取用户个人主页
     */
    public interface UserPageCallback extends RspCallback {
        public void onUserPage(GetUserPageRsp rsp);
    }

    public void requestUserPage(long uid, final UserPageCallback callback) {
        String url = getConfMaster().getUserPageUrl(uid);
        Type type = new TypeToken<GetUserPageRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onUserPage((GetUserPageRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface FollowEachOtherCallback extends RspCallback {
        public void onFollowEachOther(GetFollowEachOtherRsp rsp);
    }

    /**
     * currentPage and pageSize are passed unchanged to ConfMaster. No range is checked here.
     */
    public void requestFollowEachOther(long userId, int currentPage, int pageSize, final FollowEachOtherCallback callback) {
        String url = getConfMaster().getUserFollowEachotherUrl(userId, currentPage, pageSize);
        Type type = new TypeToken<GetFollowEachOtherRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowEachOther((GetFollowEachOtherRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * 获取关注列表
     */
    public interface FollowListCallback extends RspCallback {
        public void onFollowList(GetFollowListRsp rsp);
    }

    /**
     * followType, currentPage and pageSize go unchanged into the URL built by ConfMaster.
     */
    public void requestFollowList(long userId, int followType, int currentPage, int pageSize, final FollowListCallback callback) {
        String url = getConfMaster().getFollowListUrl(userId, followType, currentPage, pageSize);
        Type type = new TypeToken<GetFollowListRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowList((GetFollowListRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface SearchFollowListCallback extends RspCallback {
        public void onSearchFollowList(GetSearchFollowListRsp rsp);
    }

    /**
     * The key is URL-encoded here, before ConfMaster builds the URL. For example, "a b" becomes
     * "a+b".
     */
    public void requestSearchFollowList(String key, int currentPage, int pageSize, final SearchFollowListCallback callback) {
        String urlArg = "";
        try {
            // A null key makes encode throw. The catch then leaves urlArg as "", the same as for
            // an empty key.
            urlArg = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
        }
        // For an empty or unencodable key, no request is made and the callback is never called,
        // not even with an error.
        if (!TextFormat.isEmpty(urlArg)) {
            String url = getConfMaster().getSearchFollowListUrl(urlArg, currentPage, pageSize);
            Type type = new TypeToken<GetSearchFollowListRsp>() {
            }.getType();
            requestGet(url, type, new ProtoCallback() {
                @Override
                public void onResponse22(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onSearchFollowList((GetSearchFollowListRsp) rsp);
                    }
                }


                @Override
                public boolean OnError(int error, int res, Throwable ex) {
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(error, res, ex);
                    }
                    return false;
                }


                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    public interface FansListCallback extends RspCallback {
        public void onFansList(GetFansListRsp rsp);
    }

    /**
     * currentPage and pageSize are passed unchanged to ConfMaster. No range is checked here.
     */
    public void requestFansList(long userId, int currentPage, int pageSize, final FansListCallback callback) {
        String url = getConfMaster().getFansListUrl(userId, currentPage, pageSize);
        Type type = new TypeToken<GetFansListRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFansList((GetFansListRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface MyFamilyListCallback extends RspCallback {
        public void onMyFamilyList(GetMyFamilyListRsp rsp);
    }

    /**
     * networkName is handed to ConfMaster as is. Any encoding is up to ConfMaster.
     */
    public void requestMyFamilyList(String networkName, final MyFamilyListCallback callback) {
        String url = getConfMaster().getMyFamilyListUrl(networkName);
        Type type = new TypeToken<GetMyFamilyListRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMyFamilyList((GetMyFamilyListRsp) rsp);
                }
            }


            @Override
            public boolean OnError(int error, int res, Throwable ex) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(error, res, ex);
                }
                return false;
            }


            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

}
