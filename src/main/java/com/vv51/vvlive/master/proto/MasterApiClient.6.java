package com.vv51.vvlive.master.proto;
import android.os.Handler;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCfgInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeLevelListRsp;
import com.vv51.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetMusicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawAmtDayRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawRecordRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp;
import com.vv51.vvlive.master.proto.rsp.RemLivePrivateRsp;
import com.vv51.vvlive.master.proto.rsp.TotalOfExchangeRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.SignUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.log.Logger;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MasterApiClient extends BaseService
{
    private static final Logger LOG = Logger.getLogger(MasterApiClient.class);
    /**
     * Created in the static initializer with the no-argument constructor, so it binds to the
     * Looper of whichever thread first loads this class. That thread must have a Looper, and every
     * callback in this class runs on it.
     */
    private static final Handler mainHandler;
    private static final OkHttpClient httpClient;
    private ErrorCodeListener statusListener = null;
    private String sessionId = null;
    private String deviceId = null;
    private String appVersion = null;

    /**
     * Internal adapter handed to requestGet. Each public method wraps its typed callback in one of
     * these and casts the response to its own response type.
     */
    private interface ProtoCallback extends RequestCallback {
        void onResponse(VVProtoRsp response);
    }

    static {
        httpClient = createHttpClient();
        // Order against httpClient does not matter; neither refers to the other.
        mainHandler = new Handler();
    }

    public interface AvConfigCallback extends RequestCallback {
        void onAVConfig(GetAVConfigRsp getAVConfigRsp);
    }

    public interface BarrageCallback extends RequestCallback {
        void onBarrage(GetBarrageRsp getBarrageRsp);
    }

    public interface CashNeedTicketCallback extends RequestCallback {
        void onCashNeedTicket(GetCashNeedTicketRsp getCashNeedTicketRsp);
    }

    public interface AdInfosCallback extends RequestCallback {
        void onAdInfos(GetAdInfosRsp getAdInfosRsp);
    }

    public interface ExchangeCalcuDiamondCallback extends RequestCallback {
        void onExchangeCalcuDiamondRsp(GetExchangeCalcuDiamondRsp getExchangeCalcuDiamondRsp);
    }

    public void getExchangeCalcuDiamond(long userId, final ExchangeCalcuDiamondCallback callback) {
        // The response type given here must match the cast in onResponse below. Otherwise the cast
        // throws at delivery time.
        requestGet(getConfMaster().getTicket2DiamondUrl(userId), new com.b.a.c.a_2<GetExchangeCalcuDiamondRsp>() {
        }.getType(), new ProtoCallback() {
            // A null callback, or one whose IsCallable() is false, silently drops the response.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeCalcuDiamondRsp((GetExchangeCalcuDiamondRsp) rsp);
                }
            }

            // Returns false without forwarding when there is no live callback to take the error.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            // This wrapper always reports itself callable. The null and IsCallable() checks in
            // onResponse and OnError are what gate delivery to the caller.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface WithdrawInfoCallback extends RequestCallback {
        void onWithdrawInfo(GetWithdrawInfoRsp getWithdrawInfoRsp);
    }

    public void getWithdrawInfo(final WithdrawInfoCallback callback) {
        requestGet(getConfMaster().getWithdrawInfoUrl(), new com.b.a.c.a_2<GetWithdrawInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWithdrawInfo((GetWithdrawInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface ExchangeLevelListCallback extends RequestCallback {
        void onExchangeLevelListRsp(GetExchangeLevelListRsp getExchangeLevelListRsp);
    }

    public void getExchangeLevelList(final ExchangeLevelListCallback callback) {
        requestGet(getConfMaster().getExcangeLevelListUrl(), new com.b.a.c.a_2<GetExchangeLevelListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeLevelListRsp((GetExchangeLevelListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            // Unlike most wrappers here, this one passes on the caller's IsCallable(). A null
            // callback therefore makes the wrapper report false instead of true.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface ExchangeDiamondCallback extends RequestCallback {
        void onExchangeDiamond(VVProtoRsp rsp);
    }

    public void getExchangeDiamond(long userId, final ExchangeDiamondCallback callback) {
        // Parsed only as the base VVProtoRsp, so the callback receives it without a cast.
        requestGet(getConfMaster().getExchangeDiamondUrl(userId), new com.b.a.c.a_2<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeDiamond(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface TotalOfExchangeCallback extends RequestCallback {
        void onTotalOfExchange(TotalOfExchangeRsp totalOfExchangeRsp);
    }

    public void getTotalOfExchange(final TotalOfExchangeCallback callback) {
        requestGet(getConfMaster().getTotalOfExchangeUrl(), new com.b.a.c.a_2<TotalOfExchangeRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTotalOfExchange((TotalOfExchangeRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface WithDrawRecordCallback extends RequestCallback {
        void onWithDrawRecord(GetWithDrawRecordRsp getWithDrawRecordRsp);
    }

    public void getWithDrawRecord(long userId, int page, int pageSize, final WithDrawRecordCallback callback) {
        requestGet(getConfMaster().getWithDrawRecordUrl(userId, page, pageSize), new com.b.a.c.a_2<GetWithDrawRecordRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWithDrawRecord((GetWithDrawRecordRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface WxUserDrawCallback extends RequestCallback {
        void onWxUserDraw(GetWxUserDrawRsp getWxUserDrawRsp);
    }

    public void getWxUserDraw(int userId, final WxUserDrawCallback callback) {
        requestGet(getConfMaster().getWxUserDrawUrl(userId), new com.b.a.c.a_2<GetWxUserDrawRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWxUserDraw((GetWxUserDrawRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface LiveInfoCallback extends RequestCallback {
        void onLiveInfoRsp(GetLiveInfoRsp getLiveInfoRsp);
    }

    public void getPushLiveInfo(long userId, final LiveInfoCallback callback) {
        // The carrier name is read when the request is built, not when the response arrives.
        requestGet(getConfMaster().getPushLiveInfo(userId, getCarrierName()), new com.b.a.c.a_2<GetLiveInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onLiveInfoRsp((GetLiveInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface WithDrawAmtDayCallback extends RequestCallback {
        void onWithDrawAmtDay(GetWithDrawAmtDayRsp getWithDrawAmtDayRsp);
    }

    public void getWithDrawAmtDay(final WithDrawAmtDayCallback callback) {
        requestGet(getConfMaster().getWithDrawAmtDayUrl(), new com.b.a.c.a_2<GetWithDrawAmtDayRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWithDrawAmtDay((GetWithDrawAmtDayRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface ToWithdrawalsCallback extends RequestCallback {
        void onToWithdrawals(VVProtoRsp rsp);
    }

    public void getToWithdrawals(double amount, final ToWithdrawalsCallback callback) {
        // The amount is passed as a double straight into the URL builder. Any rounding or
        // formatting of the value happens there.
        requestGet(getConfMaster().getToWithdrawalsUrl(amount), new com.b.a.c.a_2<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onToWithdrawals(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface CategoryListCallback extends RequestCallback {
        void onCategoryListRsp(GetCategoryListRsp getCategoryListRsp);
    }

    public void getCategoryList(int id, final CategoryListCallback callback) {
        requestGet(getConfMaster().getCategoryListUrl(id), new com.b.a.c.a_2<GetCategoryListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCategoryListRsp((GetCategoryListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface MusicListCallback extends RequestCallback {
        void onMusicListRsp(GetMusicListRsp getMusicListRsp);
    }

    public void getMusicList(int categoryId, int page, int pageSize, final MusicListCallback callback) {
        requestGet(getConfMaster().getMusicListUrl(categoryId, page, pageSize), new com.b.a.c.a_2<GetMusicListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMusicListRsp((GetMusicListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface PkResultCallback extends RequestCallback {
        void onPkResult(GetPKResultRsp getPKResultRsp);
    }

    public void getPkResult(long userId, final PkResultCallback callback) {
        requestGet(getConfMaster().getPkResultUrl(userId), new com.b.a.c.a_2<GetPKResultRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onPkResult((GetPKResultRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface PkKingCallback extends RequestCallback {
        void onPkKing(GetPKKingRsp getPKKingRsp);
    }

    public void getPkKing(long userId, final PkKingCallback callback) {
        requestGet(getConfMaster().getPkKingUrl(userId), new com.b.a.c.a_2<GetPKKingRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onPkKing((GetPKKingRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface BindDrawChannelCallback extends RequestCallback {
        void onBindDrawChannel(VVProtoRsp rsp);
    }

    /**
     * Only openId, AuthCode, type and AuthCodeTime are always signed. unionId, wxNickName and the
     * image URL join the signed map only when non-empty. An empty value is therefore left out of
     * the signature, not signed as a blank field.
     */
    public void bindUserDrawChannel(String openId, String unionId, String AuthCode, int type, long AuthCodeTime, String wxNickName, String wxImageUrl, final BindDrawChannelCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("AuthCode", AuthCode);
        map.put("type", type);
        map.put("AuthCodeTime", AuthCodeTime);
        if (!TextUtils.isEmpty(unionId)) {
            map.put("unionId", unionId);
        }
        if (!TextUtils.isEmpty(wxNickName)) {
            map.put("wxNickName", wxNickName);
        }
        if (!TextUtils.isEmpty(wxImageUrl)) {
            // The image URL is signed under the key "userWxImg", not under its parameter name.
            map.put("userWxImg", wxImageUrl);
        }
        // The signature must be computed before wxNickName is reassigned below, because the signed
        // value is the raw nickname.
        String sign = SignUtil.createSign(map, "YOUR_DRAWCHANNEL_SIGN_KEY");
        // The nickname is signed raw but sent URL-encoded
        if (!TextUtils.isEmpty(wxNickName)) {
            try {
                // Reassigning the parameter means only the URL-encoded form is seen from here on.
                // A nickname of "a b" becomes "a+b".
                wxNickName = URLEncoder.encode(wxNickName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                LOG.warn(e.getMessage());
            }
        }
        requestGet(getConfMaster().getBindUserDrawChannelUrl(openId, unionId, AuthCode, type, AuthCodeTime, sign, wxNickName, wxImageUrl), new com.b.a.c.a_2<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBindDrawChannel(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface PowerRoleCallback extends RequestCallback {
        void onResult(GetCofigPowerRoleRsp response);
    }

    public interface DynamicDetailCallback extends RequestCallback {
        void onDynamicDetail(DynamicDetailContentRsp rsp);
    }

    public interface RawStringCallback extends RequestCallback {
        void onString(String rsp);
    }

    /**
     * Fetches a URL and hands back the body as a UTF-8 string without protocol parsing. Every
     * outcome reaches the callback through mainHandler, even the offline case where no request is
     * sent, so callers never get a result inside this call. Error codes passed here: 4 when
     * offline or the transport fails, 0 for a non-200 status or a missing body, and 2 when the
     * bytes cannot be decoded.
     */
    public void fetchString(final String url, final RawStringCallback callback) {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder);
        // Taken before the network check, so the reported durations include queueing time inside
        // the HTTP client.
        final long startTime = System.currentTimeMillis();
        // When offline, no request is made and the error is posted to the main thread. The
        // callback is used without a null check on this path and on every other path below.
        if (NetworkUtils.getNetworkType(getApplicationContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            mainHandler.post(new Runnable() {
                public void run() {
                    callback.OnError(4, 0, null);
                }
            });
        } else {
            // OkHttp runs onFailure and onResponse on a background thread. That is why each result
            // is posted to mainHandler and never delivered directly.
            httpClient.newCall(builder.url(url).build()).enqueue(new Callback() {
                public void onFailure(Request request, final IOException e) {
                    // The query string is cut off before reporting. "a/b?uid=5&t=1" is reported as
                    // "a/b", so one endpoint is grouped under one path whatever its parameters.
                    String path = url;
                    int endIdx = path.indexOf("?");
                    if (endIdx != -1) {
                        path = path.substring(0, endIdx);
                    }
                    // -1 stands in for the HTTP code, since no response exists on a transport
                    // failure.
                    EventReporter.reportHttpRequest(path, -1, System.currentTimeMillis() - startTime, System.currentTimeMillis() - startTime, e);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.OnError(4, 0, e);
                        }
                    });
                }

                public void onResponse(Response response) {
                    String reportPath = url;
                    int endIdx = reportPath.indexOf("?");
                    if (endIdx != -1) {
                        reportPath = reportPath.substring(0, endIdx);
                    }
                    String logInfo = "URL:" + reportPath + "\tHttpCode:" + String.valueOf(response.code()) + "\tTime:"
                            + String.valueOf(System.currentTimeMillis() - startTime);
                    // The status code is logged and reported for every response, before any
                    // branching on it.
                    LOG.info("resp code is " + response.code());
                    EventReporter.reportHttpRequest(reportPath, response.code(), System.currentTimeMillis() - startTime, System.currentTimeMillis() - startTime, null);
                    // 600 and 601 are reported to the status listener; 601 also forces a logout
                    if ((response.code() == 601 || response.code() == 600) && statusListener != null) {
                        // The code is copied into a final local so the posted Runnable can read it
                        // after this callback returns.
                        final int statusCode = response.code();
                        mainHandler.post(new Runnable() {
                            public void run() {
                                // forceLogout() runs before the listener is told about the 601.
                                if (statusCode == 601) {
                                    forceLogout();
                                }
                                statusListener.onErrorCode(statusCode);
                            }
                        });
                    }
                    // A 600 or 601 also lands here. The status listener is notified above, and the
                    // request callback additionally gets OnError(0, 0, null).
                    if (response.code() != 200) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.OnError(0, 0, null);
                            }
                        });
                        return;
                    }
                    // A null buffer is treated like a non-200 status: code 0, no exception passed.
                    byte[] rspBuf = readBody(response);
                    if (rspBuf == null) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.OnError(0, 0, null);
                            }
                        });
                        return;
                    }
                    String str2 = null;
                    try {
                        // An empty body decodes to an empty string and is passed to onString, not
                        // to OnError.
                        str2 = new String(rspBuf, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // str2 stays null only when decoding threw, so this path carries code 2 to
                    // tell it apart from a status or body failure.
                    if (str2 == null) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.OnError(2, 0, null);
                            }
                        });
                    } else {
                        // Copied into a final local because str2 is reassigned and cannot be
                        // captured by the Runnable.
                        final String str3 = str2;
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onString(str3);
                            }
                        });
                    }
                }
            });
        }
    }

    public interface CfgInfoCallback extends RequestCallback {
        void onCfgInfoRsp(GetCfgInfoRsp getCfgInfoRsp);
    }

    public void getCfgInfo(final CfgInfoCallback callback) {
        requestGet(getConfMaster().getCfgInfoUrl(), new com.b.a.c.a_2<GetCfgInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCfgInfoRsp((GetCfgInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface Activities03InfoCallback extends RequestCallback {
        void onActivities03Info(GetActivities03InfoRsp getActivities03InfoRsp);
    }

    public interface IsLiveForbiddenCallback extends RequestCallback {
        void onLiveForbiddenRsp(GetIsLiveForbiddenRsp getIsLiveForbiddenRsp);
    }

    public interface RemLivePrivateCallback extends RequestCallback {
        void onRemLivePrivate(VVProtoRsp rsp);
    }

    public void getRemLivePrivate(long userId, long anchorId, final RemLivePrivateCallback callback) {
        // Parsed as RemLivePrivateRsp, but the callback only takes the base VVProtoRsp. The cast
        // in onResponse narrows it and is then widened back.
        requestGet(getConfMaster().getRemLivePrivate(userId, anchorId), new com.b.a.c.a_2<RemLivePrivateRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onRemLivePrivate((RemLivePrivateRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * If the URL builder throws, url stays empty and no request is made. The callback then
     * receives neither a response nor an error.
     */
    public void getIsLiveForbidden(long userId, String nickName, String avatar, String carrier, String longitude, double latitude, double f, final IsLiveForbiddenCallback callback) {
        String url = "";
        try {
            url = getConfMaster().getIsLiveForBidden(userId, nickName, avatar, carrier, longitude, latitude, f);
        } catch (UnsupportedEncodingException e) {
            LOG.warn("get isLiveForbidden url exception");
            e.printStackTrace();
        }
        // TextFormat.isEmpty guards both the exception path above and a builder that returns an
        // empty URL.
        if (!TextFormat.isEmpty(url)) {
            requestGet(url, new com.b.a.c.a_2<GetIsLiveForbiddenRsp>() {
            }.getType(), new ProtoCallback() {
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onLiveForbiddenRsp((GetIsLiveForbiddenRsp) rsp);
                    }
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    if (callback == null || !callback.IsCallable()) {
                        return false;
                    }
                    return callback.OnError(code, arg, e);
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    public void getActivities03Info(final Activities03InfoCallback callback) {
        // An empty URL from the config means nothing is sent and the callback is never called.
        String url = getConfMaster().getActivities03Info();
        if (!TextFormat.isEmpty(url)) {
            requestGet(url, new com.b.a.c.a_2<GetActivities03InfoRsp>() {
            }.getType(), new ProtoCallback() {
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onActivities03Info((GetActivities03InfoRsp) rsp);
                    }
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    if (callback == null || !callback.IsCallable()) {
                        return false;
                    }
                    return callback.OnError(code, arg, e);
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    /**
     * Fire-and-forget report. Nothing is returned to the caller and a failed URL build sends
     * nothing.
     */
    public void reportClickActivitiesCount(long userId, long roomId) {
        String url = "";
        try {
            url = getConfMaster().getReportUserUrl(userId, roomId);
        } catch (UnsupportedEncodingException e) {
            LOG.warn("get ClickActivitiesCount url exception");
            e.printStackTrace();
        }
        if (!TextFormat.isEmpty(url)) {
            requestGet(url, new com.b.a.c.a_2<VVProtoRsp>() {
            }.getType(), new ProtoCallback() {
                // The response body is ignored; only the request itself matters here.
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    // Every error is answered with false and goes nowhere else.
                    return false;
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RequestCallback
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

}
