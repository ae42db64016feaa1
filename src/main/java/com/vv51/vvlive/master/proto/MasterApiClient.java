/*
 * Client for the app's HTTP API. Each public method builds a URL through ConfMaster, names a Gson
 * response class with a TypeToken, and wraps the caller's typed callback in a ProtoCallback
 * adapter that it hands to requestGet, requestPost or postRequest. Those helpers add identity
 * headers from this instance's fields and queue the call on a shared OkHttp client. On OkHttp's
 * thread they run the body through readBody (RC4 decode, inflate, MD5 check) and parse it. Results
 * and errors of queued calls are posted to mainHandler. Statuses 600 and 601 also reach
 * statusListener, and 601 forces a logout.
 */
package com.vv51.vvlive.master.proto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.CreateUrlDataRsp;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.PushIdStore;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.net.ssl.SSLContext;
import com.squareup.okhttp.FormEncodingBuilder;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.proto.rsp.GetBatchUserInfoRsp;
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
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;
import com.vv51.vvlive.vvbase.util.TextFormat;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import android.util.Log;
import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.master.gps.GpsRefreshService;
import com.vv51.vvlive.master.proto.rsp.GetArticleCountRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetRefreshLiveOnLineNumRsp;
import com.vv51.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ViewResourceUtil;
import java.util.List;
import com.squareup.okhttp.MultipartBuilder;
import com.vv51.vvlive.master.proto.rsp.GetAudienceSearchIsManageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBlacklistRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicPageHeadRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.ProductListRsp;
import com.vv51.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import java.io.File;
import com.vv51.vvlive.master.proto.rsp.BindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfParam;
import com.vv51.vvlive.master.proto.rsp.GetDomainRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.GetOneKeyToHostRsp;
import com.vv51.vvlive.master.proto.rsp.GetSecurityLevelRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserCfgRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserTitleInfoRsp;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.NotifyUsersRsp;
import com.vv51.vvlive.master.proto.rsp.SendMsgToBindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateAppRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;
import android.text.TextUtils;
import com.vv51.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCfgInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeLevelListRsp;
import com.vv51.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.vvlive.master.proto.rsp.GetMusicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawAmtDayRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawRecordRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp;
import com.vv51.vvlive.master.proto.rsp.RemLivePrivateRsp;
import com.vv51.vvlive.master.proto.rsp.TotalOfExchangeRsp;
import com.vv51.vvlive.ui.SignUtil;
import com.vv51.vvlive.master.proto.rsp.ForwardListRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigTitlesRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.vvlive.master.proto.rsp.GetGuestGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetOtherGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetSpecialGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgDescRsp;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.LikeListRsp;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;
import com.vv51.vvlive.master.proto.rsp.ReportGpsRsp;
import com.vv51.vvlive.master.proto.rsp.GetCannotViewDynamicUsersRsp;
import com.vv51.vvlive.master.proto.rsp.GetCommentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackEffectInUseRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackHasNewItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.vvlive.master.proto.rsp.PublishCommentRsp;
import com.vv51.vvlive.master.proto.rsp.QueryNewDynamicStateRsp;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.UploadDynamicFileRsp;
import com.vv51.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.vvlive.master.proto.rsp.GetRecommendationListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.QueryZMCertRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SendMessageRsp;
import com.vv51.vvlive.master.proto.rsp.SubmitPhoneNumRsp;
import com.vv51.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.master.proto.rsp.WeekStarInfoRsp;
import javax.net.ssl.SSLSocketFactory;

/**
 * The OkHttp clients, mainHandler and lastStoppedLiveId are static, so every instance shares them.
 * The header values, handler and statusListener belong to one instance. None of the request
 * helpers (requestGet, requestPost, postRequest, fetchString) ever asks an adapter's IsCallable.
 * Delivery is gated only by the checks each adapter makes inside its own onResponse and OnError.
 */
public class MasterApiClient extends BaseService {

	private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);

	/**
	 * Every request helper in this class queues its calls on this client. It is built once, when
	 * the class is initialised. If createSecureClient throws, that initialisation fails and the
	 * class cannot be used at all, rather than running with a half-configured client.
	 */
	private final static OkHttpClient httpClient = createSecureClient();
	private final static OkHttpClient timeoutClient = createClient();

	/**
	 * Returns a new client on each call, with connect, read and write timeouts all set to 60
	 * seconds. createHttpClient builds on this.
	 */
	private static OkHttpClient createClient() {
		final OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(60, TimeUnit.SECONDS);
		client.setReadTimeout(60, TimeUnit.SECONDS);
		client.setWriteTimeout(60, TimeUnit.SECONDS);
		return client;
	}

	/**
	 * Any exception while setting up TLS is wrapped in a RuntimeException. Because this runs from
	 * the static initialiser of httpClient, that exception stops the class from initialising.
	 */
	private static OkHttpClient createSecureClient() {
		try {
			// default trust managers: server certificates and host names are verified
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, new SecureRandom());

			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			// The client object comes from OkHttpHolder instead of being created here. The socket
			// factory and the timeouts below are therefore set on that holder object itself, not
			// on a private copy.
			OkHttpClient httpClient = OkHttpHolder.client;
			httpClient.setSslSocketFactory(sslSocketFactory);

			// 设置超时时间
			httpClient.setConnectTimeout(2000, TimeUnit.MILLISECONDS);
			// With a 6-second read limit, a reply that stalls longer ends in onFailure as an
			// IOException. It is then reported as a transport error, not as an HTTP status.
			httpClient.setReadTimeout(6000, TimeUnit.MILLISECONDS);
			httpClient.setWriteTimeout(6000, TimeUnit.MILLISECONDS);
			return httpClient;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bound to the main looper, so every result and error that a helper posts here runs on the UI
	 * thread, whichever OkHttp thread produced it.
	 */
	private static final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this instance.
	 * Only the URL-encoding error paths in requestPhoneVerifyCode, requestLoginByOpenUser,
	 * requestUpdateUserInfo and createLive post to it. Everything else uses mainHandler.
	 */
	private Handler handler = new Handler();
	/**
	 * Id of the live most recently passed to stopLive. 0 means none is remembered, and the OnError
	 * path in stopLive puts it back to 0.
	 */
	private static long lastStoppedLiveId = 0;

	public MasterApiClient(Context ctx) {
		super(ctx);
	}

	/**
	 * Common base of every caller callback. OnError returns true when the caller has already shown
	 * its own message. A false return lets the helpers fall back to
	 * NetErrorHandler.showRequestError for that code. IsCallable is the caller's own flag that the
	 * adapters consult before passing anything on.
	 */
	public interface RspCallback {
		public boolean IsCallable();

		public boolean OnError(int code, int subCode, Throwable e);
	}

	/**
	 * Internal adapter that the request helpers talk to. onResponse receives the object Gson built
	 * from the method's TypeToken, typed as the base VVProtoRsp. Each public method then casts it
	 * back to the class it asked for.
	 */
	private interface ProtoCallback extends RspCallback {
		public void onResponse(VVProtoRsp rsp);
	}

	/**
	 * Told about HTTP statuses 600 and 601 on the main thread. For 601, forceLogout has already
	 * run by the time this is called.
	 */
	public interface ErrorCodeListener {
		public void onErrorCode(int code);
	}

	/**
	 * Used by getAdInfos. Like the other typed callbacks below, it pairs one result method with
	 * the OnError and IsCallable inherited from RspCallback.
	 */
	public interface AdInfosCallback extends RspCallback {
		public void onResult(GetAdInfosRsp rsp);
	}

	/**
	 * Shared by checkAndStartLive and createLive. onResult is called only when createLive actually
	 * sends its request. Starts refused by the location or auth checks never reach it.
	 */
	public interface CreateLiveCallback extends RspCallback {
		public void onResult(CreateLiveRsp rsp);
	}

	/**
	 * Used by getAreaLiveNum.
	 */
	public interface AreaLiveNumCallback extends RspCallback {
		public void onResult(GetAreaLiveNumListRsp rsp);
	}

	/**
	 * Used by createOrder. Its result method is named onCreateOrderRsp rather than onResult.
	 */
	public interface CreateOrderCallback extends RspCallback {
		public void onCreateOrderRsp(CreateOrderRsp rsp);
	}

	public interface FollowCallback extends RspCallback {
		public void onResult(FollowRsp rsp);
	}

	/**
	 * Used by loadLiveAdminList. It has the same method name and payload as the kick, control, gag
	 * and guest list callbacks, but it is a separate type.
	 */
	public interface AdminListCallback extends RspCallback {
		public void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	/**
	 * Used by deleteVodLive. The reply is the base VVProtoRsp with no extra fields.
	 */
	public interface DelVodLiveCallback extends RspCallback {
		public void onResult(VVProtoRsp rsp);
	}

	/**
	 * Used by loadAmountToTicket.
	 */
	public interface CashNeedTicketCallback extends RspCallback {
		public void onCashNeedTicket(GetCashNeedTicketRsp rsp);
	}

	/**
	 * Used by getActivities03Info, which never calls it when the configured URL is empty.
	 */
	public interface Activities03InfoCallback extends RspCallback {
		public void onActivities03Info(GetActivities03InfoRsp rsp);
	}

	/**
	 * Used by requestBulletSpecialGift.
	 */
	public interface BulletGiftCallback extends RspCallback {
		public void onResult(GetBulletGiftRsp rsp);
	}

	/**
	 * Used by getDynamicDetail, whose adapter passes results on only while this callback is
	 * non-null and callable.
	 */
	public interface DynamicDetailCallback extends RspCallback {
		public void onResponse(DynamicDetailContentRsp dynamicDetailContentRsp);
	}

	/**
	 * Used by requestAvConfig, which delivers responses after only a null check.
	 */
	public interface AvConfigCallback extends RspCallback {
		public void onAVConfig(GetAVConfigRsp rsp);
	}

	/**
	 * Used by requestBarrage.
	 */
	public interface BarrageCallback extends RspCallback {
		public void onBarrage(GetBarrageRsp rsp);
	}

	/**
	 * Used by requestPowerRole.
	 */
	public interface PowerRoleCallback extends RspCallback {
		public void onResult(GetCofigPowerRoleRsp rsp);
	}

	/**
	 * Shared by requestCategoryIdList and requestZoneArticleList, which decode the same response
	 * class from different URLs.
	 */
	public interface CategoryIdListCallback extends RspCallback {
		public void onResult(GetCategoryIdListRsp list);
	}

	/**
	 * Used by createUrlByData, a form POST through requestPost.
	 */
	public interface CreateUrlDataCallback extends RspCallback {
		public void onResult(CreateUrlDataRsp data);
	}

	/**
	 * Used by requestArticleOutline. Its payload class is ArticleOutline rather than a class
	 * ending in Rsp.
	 */
	public interface ArticleOutlineCallback extends RspCallback {
		public void onResult(ArticleOutline data);
	}

	private String[] edgeIps = null;
	private String[] paramNames = null;
	/**
	 * When this is null, statuses 600 and 601 are neither reported nor acted on. forceLogout runs
	 * only inside the branch that also calls the listener.
	 */
	private ErrorCodeListener statusListener = null;
	/**
	 * Holds the "host:port" text built by setHostPort, or null.
	 */
	private String hostPort = null;
	/**
	 * The fields from here down to pushCid are identity values. addHeaders copies them into
	 * request headers each time a request is built, and a null field simply leaves its header out.
	 */
	private String cid = null;
	private String token = null;
	private String product = null;
	private String version = null;
	private String os = null;
	private String model = null;
	private String channel = null;
	/**
	 * Key for bodies flagged with X-ENC. While it is null, such bodies skip the RC4 step in
	 * readBody and go on to the inflate and checksum steps as received.
	 */
	private String encKey = null;
	/**
	 * When null, addHeaders falls back to the push id saved by PushIdStore.
	 */
	private String pushCid = null;

	public String getPushCid() {
		return pushCid;
	}

	/**
	 * Stores the id, then compares it with the one saved by PushIdStore. Only a changed id is
	 * saved and sent to the server, so repeating the call with the same id makes no request. pcid
	 * must be non-null, because equals is called on it.
	 */
	public void setPushCid(String pcid) {
		pushCid = pcid;
		String storeid = PushIdStore.loadPushId(getApplicationContext());
		String loginid = pcid;
		if (!loginid.equals(storeid)) {
			PushIdStore.savePushId(getApplicationContext(), pcid);
			updateCidOnServer();
		}
	}

	/**
	 * Sends the current pushCid to the server. The reply is only logged. OnError returns false, so
	 * a failure still shows the default message through NetErrorHandler.
	 */
	private void updateCidOnServer() {
		requestGet(getConfMaster().getUpdateCidUrl(pushCid), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				// The result is logged whatever its value. No other action depends on it.
				LOG.info("OnRsp: " + rsp.result);
			}

			@Override
			public boolean OnError(int code, int subCode, Throwable e) {
				LOG.warn("onError");
				return false;
			}

			@Override
			public boolean IsCallable() {
				return true;
			}
		});
	}

	/**
	 * These setters only store a value. It takes effect from the next request built, because
	 * addHeaders reads the fields every time instead of caching them.
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setEncKey(String enckey) {
		encKey = enckey;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * The getters return the value last set, or null if it was never set.
	 */
	public String getCid() {
		return cid;
	}

	public String getToken() {
		return token;
	}

	public String getProduct() {
		return product;
	}

	public String getVersion() {
		return version;
	}

	public String getOs() {
		return os;
	}

	public String getChannel() {
		return channel;
	}

	public String getModel() {
		return model;
	}

	/**
	 * Each response reads the field when it arrives, so replacing the listener affects every
	 * response processed after the change, even for requests sent earlier.
	 */
	public void setStatusListener(ErrorCodeListener listener) {
		statusListener = listener;
	}

	/**
	 * Joins host and port with a colon: host "h" and port 8080 give "h:8080". A null host clears
	 * the value whatever the port.
	 */
	public void setHostPort(String host, int port) {
		if (host == null) {
			hostPort = null;
		} else {
			hostPort = host + ":" + Integer.toString(port);
		}
	}

	/**
	 * Decompresses zlib-wrapped data, since the Inflater is created without the nowrap flag.
	 * Output is produced in 1 KB steps into a stream presized to the input length. Any failure,
	 * truncated input included, is printed and null is returned, which readBody treats as a failed
	 * body.
	 */
	private byte[] inflate(byte[] input) {
		byte[] result = null;
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(input);
		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// inflate returning 0 while the inflater still wants input or a dictionary means
				// the data ended early or needs a preset dictionary. Throwing here leaves the loop
				// instead of repeating the same empty call forever.
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete compressed data");
				}
				// Only the i bytes produced in this step are copied. The rest of buf may still
				// hold data from an earlier step.
				o.write(buf, 0, i);
			}
			result = o.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// end releases the native zlib state. It sits after a try that catches every Exception, so
		// it runs on both the success and the failure path.
		decompresser.end();
		return result;
	}

	/**
	 * Undoes the transforms the server flags in headers, in a fixed order: X-ENC decoding, then
	 * X-GZIP inflation, then the X-CRC check on the fully decoded bytes. For example, with all
	 * three set, the body is decoded, inflated and its MD5 compared. With only X-GZIP set, the raw
	 * bytes are inflated and nothing is checked. Returns null if reading, inflating or the check
	 * fails.
	 */
	private byte[] readBody(Response response) {
		byte[] content = null;
		try {
			content = response.body().bytes();
		} catch (IOException e) {
			return null;
		}
		// The flag value is compared ignoring case, so "TRUE" counts too. A missing header or any
		// other value skips decoding.
		if (response.header("X-ENC") != null && response.header("X-ENC").equalsIgnoreCase("true")) {
			if (encKey != null) {
				// A new cipher is keyed for each body, so no keystream state carries over from one
				// response to the next.
				Rc4Cipher cipher = new Rc4Cipher();
				cipher.setKey(encKey);
				// RC4 is symmetric, so the method named encrypt decodes the body here.
				content = cipher.encrypt(content);
			}
		}
		if (response.header("X-GZIP") != null && response.header("X-GZIP").equalsIgnoreCase("true")) {
			// Inflation comes after decoding, since the bytes the server encoded are the
			// compressed ones.
			content = inflate(content);
			if (content == null) {
				return null;
			}
		}
		// Only a 32-character X-CRC is checked, which is the length of a hex MD5 digest. Any other
		// length, or no header at all, skips the check.
		if (response.header("X-CRC") != null && response.header("X-CRC").length() == 32) {
			String md5str = Md5Utils.md5Bytes(content);
			// The MD5 of the final bytes must equal the header value, ignoring case. A mismatch
			// drops the whole body, and the caller sees a null body.
			if (!md5str.equalsIgnoreCase(response.header("X-CRC"))) {
				return null;
			}
		}

		return content;
	}

	/**
	 * Public so other code can put the same identity headers on its own requests. Each null field
	 * is skipped, except the push id, which falls back to PushIdStore. X-PLATFORM and
	 * Accept-Encoding are added on every request.
	 */
	public void addHeaders(Request.Builder request) {
		if (cid != null) {
			request.addHeader("X-CID", cid);
		}
		if (token != null) {
			request.addHeader("X-TOKEN", token);
		}
		if (product != null) {
			request.addHeader("X-PRODUCT", product);
		}
		if (version != null) {
			request.addHeader("X-VER", version);
		}
		if (os != null) {
			request.addHeader("X-OS", os);
		}
		if (channel != null) {
			request.addHeader("X-CHANNEL", channel);
		}
		if (model != null) {
			request.addHeader("X-MODEL", model);
		}
		// A push id header is sent on every request: from the field when it is set, otherwise from
		// storage.
		if (pushCid != null) {
			request.addHeader("X-PUSHCID", pushCid);
		} else {
			String store = PushIdStore.loadPushId(getApplicationContext());
			request.addHeader("X-PUSHCID", store);
		}
		request.addHeader("X-PLATFORM", "Android");
		// readBody inflates only when the server also sends X-GZIP with the value true. The
		// Accept-Encoding sent here does not decide that.
		request.addHeader("Accept-Encoding", "compress,gzip");
	}

	/**
	 * Releases a body that will not be read, on the non-200 paths. Any exception is printed and
	 * ignored, so the error callback is still posted afterwards.
	 */
	private static void closeBody(Response response) {
		try {
			response.body().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the Referer from url plus mid and fmd5 query parameters. For url "U", cid "42" and
	 * md5 "abc" it gives "U?mid=42&fmd5=abc". A null cid leaves mid empty, and md5 is appended
	 * without encoding.
	 */
	private void addReferer(Request.Builder request, String url, String md5) {
		request.addHeader("Referer", url + "?mid="
				+ (cid == null ? "" : cid) + "&fmd5="
				+ md5);
	}

	/**
	 * Logs out through the login manager first, then sends the user to the login screen. It runs
	 * on the main thread, because every caller reaches it through a Runnable posted to
	 * mainHandler.
	 */
	private void forceLogout() {
		LOG.info("req invalidate token or token out time, force logout");
		AppCore.getInstance().getAppComponent().getLoginManager().logout();

		final Activity activity = AppCore.getInstance().getRootActivity();
		// Navigation is skipped when there is no root activity, when it is finishing, or when it
		// is already the login screen. A second 601 therefore does not open another login screen
		// on top of the first. The logout above has happened in every case.
		if (activity == null || activity.isFinishing() || activity instanceof LoginActivity) {
			return;
		}
		// The login screen is started from the current activity before that activity is finished.
		LoginActivity.start(activity);
		activity.finish();
	}

	/**
	 * GET helper behind most request methods. It adds headers, checks connectivity and queues on
	 * httpClient. On OkHttp's thread it reads, decodes and parses the body, then posts the result
	 * or error to mainHandler. OnError receives 4 for no network or a transport failure, the HTTP
	 * status for a non-200 reply, 0 for an unreadable body, and 2 when decoding or parsing fails.
	 */
	private void requestGet(final String url, final Type type, final ProtoCallback callback) {
		Request.Builder requestBuilder = new Request.Builder();
		addHeaders(requestBuilder);

		// Taken before the offline check. The elapsed times reported to EventReporter count from
		// here.
		final long start = System.currentTimeMillis();

		// Offline is decided from the device network type before anything is sent. In that case
		// the method returns after posting error 4, and nothing is reported to EventReporter.
		if (NetworkUtils.getNetworkType(getApplicationContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					LOG.warn("网络异常 NET_TYPE_NO " + url);
					// A false return from the caller's OnError is what makes the default message
					// appear. A true return means the caller handled it.
					if (!callback.OnError(4, 0, null)) {
						NetErrorHandler.showRequestError(4, 0, url);
					}
				}
			});

			return;
		}

		httpClient.newCall(requestBuilder.url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(final Request request, final IOException e) {

				// A transport failure is reported with status -1 and the full URL, query string
				// included. requestPost strips the query string before reporting.
				EventReporter.reportHttpRequest(url, -1, System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, e);

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						LOG.error("请求异常 " + url + " " + (e != null ? e.getMessage() : "null"), e);
						// The callback receives code 4 here, while NetErrorHandler is given -1 for
						// the same failure.
						if (!callback.OnError(4, 0, e)) {
							NetErrorHandler.showRequestError(-1, 0, url);
						}
					}
				});
				e.printStackTrace();
			}

			@Override
			public void onResponse(final Response response) {
				String message = "URL:" + url + "\tHttpCode:" + String.valueOf(response.code()) + "\tTime:"
						+ String.valueOf(System.currentTimeMillis() - start);
				// The log line includes the full URL with its query string.
				LOG.info("resp code is " + url + " " + response.code());

				EventReporter.reportHttpRequest(url, response.code(), System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, null);

				// Copied into a final local so the posted Runnables can read it after onResponse
				// has returned.
				final int code = response.code();

				// 600 and 601 go to statusListener first, and only when a listener is set. They do
				// not end the request: the non-200 branch below still reports them to the callback
				// with the same code.
				if ((response.code() == 601 || response.code() == 600) && statusListener != null) {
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
				// Any status other than 200 ends here. The callback gets the status itself, so a
				// 503 arrives as OnError(503, 0, null), and if that returns false, as
				// showRequestError(503, 0, url). The body is closed unread.
				if (response.code() != 200) {
					closeBody(response);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (!callback.OnError(code, 0, null)) {
								NetErrorHandler.showRequestError(code, 0, url);
							}
						}
					});

					return;
				}
				// readBody returns null for a read error, a failed inflate or a checksum mismatch.
				// All three end as code 0.
				byte[] data = readBody(response);
				if (data == null) {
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
				String jsonstr = null;

				try {
					// The bytes are always decoded as UTF-8, whatever charset the response headers
					// name.
					jsonstr = new String(data, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (jsonstr == null) {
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

				// At debug level the whole JSON body is logged together with its URL.
				LOG.debug("url=" + url + ", json=" + jsonstr);

				// A new Gson is made for each response. Nothing is cached between calls.
				Gson gson = new Gson();

				VVProtoRsp rsp = null;
				try {
					// Gson builds the concrete class named by the caller's TypeToken. The
					// adapter's later cast succeeds only if that token and the cast name the same
					// class.
					rsp = gson.fromJson(jsonstr, type);
				} catch (Exception e) {
					LOG.info("ProcessTask json error " + url);
				}

				if (rsp == null) {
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

				// Copied into a final local so the Runnable below can capture it.
				final VVProtoRsp _rsp = rsp;

				mainHandler.post(new Runnable() {

					@Override
					public void run() {

						// Read when the Runnable runs on the main thread, not when the response
						// arrived.
						final FragmentActivityRoot activity = AppCore.getInstance().getRootActivity();
						// Result 10011 shows a modal notice over the root activity before
						// delivery. The response is still passed to the callback right after that,
						// so callers also see 10011 as a normal result. Without a root activity,
						// only the delivery happens.
						if (_rsp.result == 10011 && activity != null) {
							NormalDialog dialog = NormalDialog.newInstanceWithModal(activity.getString(R.string.global_tip), activity.getString(R.string.multiple_loading_tip), 1, 2);
							dialog.setConfirmText(activity.getString(R.string.i_know));
							// onSelected only dismisses the dialog. onCancelled dismisses it and
							// then asks AppCore to bring the main activity to the top.
							dialog.setListener(new NormalDialog.NormalDialogListener() {
								@Override
								public void onSelected(Object data) {
									final NormalDialog normalDialog = (NormalDialog) data;
									close(normalDialog);

								}

								@Override
								public void onCancelled(Object data) {
									final NormalDialog normalDialog = (NormalDialog) data;
									closeAndOpenMain(normalDialog);
								}

								public void closeAndOpenMain(final NormalDialog normalDialog) {
									normalDialog.dismiss();

									AppCore.getInstance().openMainActivityTop();
								}

								public void close(final NormalDialog normalDialog) {
									normalDialog.dismiss();
								}
							}).show(activity.getSupportFragmentManager(), "MultipleLogin");
						}
						// Delivered on every successful parse, 10011 included, after any dialog
						// has been shown.
						callback.onResponse(_rsp);
					}
				});

			}
		});
	}

	/**
	 * POST counterpart of requestGet with a prepared body. A transport failure reaches OnError as
	 * 0 rather than 4, and every non-200 status also arrives as 0 rather than as the status. The
	 * URL is reported to EventReporter without its query string. Result 10011 gets no dialog, and
	 * no JSON debug log is written.
	 */
	private void requestPost(final String url, RequestBody body, final Type type, final ProtoCallback callback) {
		Request.Builder requestBuilder = new Request.Builder();

		addHeaders(requestBuilder);

		// The request is built before the offline check. requestGet, by contrast, attaches the URL
		// only when it queues the call.
		Request request = requestBuilder.url(url).post(body).build();
		if (NetworkUtils.getNetworkType(getApplicationContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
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
		// Timing starts after the offline check, so the reported times cover only the network
		// call.
		final long start = System.currentTimeMillis();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {

				// Only the part before the first '?' is reported, so "u?a=1" is recorded as "u".
				// Requests to one endpoint are then grouped together.
				String path = url;
				int endIndex = path.indexOf("?");

				if (endIndex != -1) {
					path = path.substring(0, endIndex);
				}

				EventReporter.reportHttpRequest(path, -1, System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, e);

				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Transport failures reach the caller as code 0 with no exception. The
						// caller therefore cannot tell them apart from a bad body or a non-200
						// status.
						if (!callback.OnError(0, 0, null)) {
							NetErrorHandler.showRequestError(0, 0, url);
						}
					}
				});

			}

			@Override
			public void onResponse(final Response response) {
				String path = url;
				int endIndex = path.indexOf("?");

				if (endIndex != -1) {
					path = path.substring(0, endIndex);
				}
				String message = "URL:" + path + "\tHttpCode:" + String.valueOf(response.code()) + "\tTime:"
						+ String.valueOf(System.currentTimeMillis() - start);
				LOG.info("resp code is " + response.code());

				EventReporter.reportHttpRequest(path, response.code(), System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, null);

				// Same status routing as requestGet: 600 and 601 go to the listener when one is
				// set, and 601 also forces a logout before the listener hears of it.
				if ((response.code() == 601 || response.code() == 600) && statusListener != null) {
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
				// Here every non-200 status reaches OnError as 0, so a 404 and a 503 look the same
				// to the caller and to NetErrorHandler.
				if (response.code() != 200) {
					closeBody(response);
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
				// Same body steps as requestGet: RC4 decode when flagged, inflate when flagged,
				// then the MD5 check.
				byte[] data = readBody(response);
				if (data == null) {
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
				String jsonstr = null;
				try {
					jsonstr = new String(data, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (jsonstr == null) {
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

				VVProtoRsp rsp = null;
				try {
					// Any Gson exception is swallowed and rsp stays null, which leads to code 2
					// below.
					rsp = gson.fromJson(jsonstr, type);
				} catch (Exception e) {
					LOG.info("ProcessTask json error " + url);
				}

				if (rsp == null) {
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
				final VVProtoRsp _rsp = rsp;
				// Delivered without the 10011 dialog that requestGet shows.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResponse(_rsp);
					}
				});
			}
		});
	}
    private String extraInfo = null;
    private String extraParam = null;

    /**
     * Carries the same GetCofigPowerRoleRsp as PowerRoleCallback, under a different method name.
     */
    public interface PowerRoleConfigCallback extends RspCallback {
        void onPowerRoleConfig(GetCofigPowerRoleRsp rsp);
    }

    /**
     * Declares the same onAVConfig method as AvConfigCallback. They are still separate types, so
     * an instance of one cannot be passed where the other is expected.
     */
    public interface AVConfigCallback extends RspCallback {
        void onAVConfig(GetAVConfigRsp rsp);
    }

    /**
     * Same payload as DynamicDetailCallback, with a different method name.
     */
    public interface DynamicDetailContentCallback extends RspCallback {
        void onDynamicDetailContent(DynamicDetailContentRsp rsp);
    }

    /**
     * Looked up through AppCore on every call rather than cached, so each request uses whatever
     * ConfMaster the app component holds at that moment.
     */
    private ConfMaster getConfMaster() {
        return AppCore.getInstance().getAppComponent().getConfMaster();
    }


    /**
     * Posts a prepared form body and delivers exactly one outcome through mainHandler:
     * onResponse with the parsed object, or OnError. Error codes used here are 4 for no network,
     * 0 for transport failure, a non-200 status or an unreadable body, and 2 for a body that
     * cannot be decoded or parsed. When OnError returns false, NetErrorHandler shows the default
     * message for that code. The type must match the class the caller's callback casts the result
     * to.
     */
    private void postRequest(final String url, final String referer, final RequestBody body, final Type type, final ProtoCallback callback) {

        Request.Builder builder = new Request.Builder();
        addHeaders(builder);
        // The referer argument is appended as the fmd5 parameter. Both uploads in this class pass
        // the file MD5 here.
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

                // The query string is removed before reporting, so "p?x=1" is reported as "p". The
                // full URL is still used for the error message below.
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
                    // Only a 200 reaches readBody. Decoding, inflating and the MD5 check all
                    // happen inside it.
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
                            callback.onResponse(resp1);
                        }
                    });
                } else {
                    closeBody(response);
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
            // getPhoneVerifyCodeUrl declares UnsupportedEncodingException. That is the only
            // failure handled before the request is queued.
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
        // The token names the class Gson builds. It must stay GetPhoneVerifyCodeRsp to match the
        // cast in onResponse.
        Type type = new TypeToken<GetPhoneVerifyCodeRsp>() {
        }.getType();
        // The adapter reports itself callable every time. Whether the caller's callback is still
        // wanted is checked on each delivery instead.
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            // openToken is an int and tokenTime a long. Both go to ConfMaster unchanged, together
            // with the open id and type, the names and the icon.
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
        // Once the URL is built, responses and errors follow the usual requestGet path. Errors are
        // forwarded while the caller is callable.
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
        // The token parameter shadows the field of the same name. This value goes only into the
        // URL, while the X-TOKEN header still carries whatever setToken stored last.
        String url = getConfMaster().loginByTokenUrl(token);
        Type type = new TypeToken<LoginByTokenRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            // userItem is passed whole to ConfMaster, which declares UnsupportedEncodingException
            // while building the URL.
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
            public void onResponse(VVProtoRsp rsp) {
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
        /**
         * Shared by requestUserInfo, requestUserInfoInRoom and requestUserInfo2. checkLiveAuth
         * also uses it internally to read auth states.
         */
        public void onResult(GetUserInfoRsp rsp);
    }

    /**
     * The result is delivered through UserInfoCallback.onResult, the same method used by
     * requestUserInfoInRoom.
     */
    public void requestUserInfo(long uid, final UserInfoCallback callback) {
        // uid goes into the URL unchanged. requestUserInfo2 delivers the same GetUserInfoRsp but
        // builds its URL with getUserInfoByUserIdExt.
        String url = getConfMaster().getUserInfoUrl(uid);
        Type type = new TypeToken<GetUserInfoRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
        // The host id, target user and live id all go into one URL. The reply is the same
        // GetUserInfoRsp as requestUserInfo and goes to the same onResult.
        String url = getConfMaster().getUserInfoUrlInRoom(liveUid, targetUserId, liveId);
        Type type = new TypeToken<GetUserInfoRsp>() {}.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

        // Sent through requestPost, so transport and status failures reach the callback as code 0,
        // parse failures as 2, and no network as 4.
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
        // For example, text "hi" with picUrl, videoUrl and topics null gives a form with text=hi
        // but no pictures, videoUrl or topics field. The non-empty text "null" from a null type is
        // still added.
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
            public void onResponse(VVProtoRsp rsp) {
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
        // The URL takes no arguments. The ids travel only in the POST body.
        String url = getConfMaster().getUserInfoListUrl();
        Type type = new TypeToken<GetBatchUserInfoRsp>() {
        }.getType();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // FormEncodingBuilder encodes the value, so userIds must not be pre-encoded.
        builder.add("userIds", userIds);
        requestPost(url, builder.build(), type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * No id is passed. The URL comes entirely from ConfMaster.
     */
    public void requestUserBlockInfo(final UserBlockInfoCallback callback) {
        String url = getConfMaster().getUserBlockInfoUrl();
        Type type = new TypeToken<GetUserBlockInfoRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * uid goes into the URL unchanged. Delivery follows the usual requestGet path.
     */
    public void requestUserPage(long uid, final UserPageCallback callback) {
        String url = getConfMaster().getUserPageUrl(uid);
        Type type = new TypeToken<GetUserPageRsp>() {
        }.getType();
        requestGet(url, type, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
        /**
         * Used by requestFollowEachOther.
         */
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
            public void onResponse(VVProtoRsp rsp) {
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
            public void onResponse(VVProtoRsp rsp) {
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
        /**
         * Used by requestSearchFollowList.
         */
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
            // ConfMaster receives the key already URL-encoded, so it must not encode it a second
            // time.
            String url = getConfMaster().getSearchFollowListUrl(urlArg, currentPage, pageSize);
            Type type = new TypeToken<GetSearchFollowListRsp>() {
            }.getType();
            requestGet(url, type, new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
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
        /**
         * Used by requestFansList.
         */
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
            public void onResponse(VVProtoRsp rsp) {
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
        /**
         * Used by requestMyFamilyList.
         */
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
            public void onResponse(VVProtoRsp rsp) {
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

    public static interface ConfCallback extends RspCallback {
    	/**
    	 * Used by loadConf.
    	 */
    	public void OnRsp(GetConfRsp rsp);
    }

    /**
     * Same method and payload as QueryLiveInfoAltCallback. queryCloseLiveWatchNumber takes this
     * one, and queryLiveInfo takes the other.
     */
    public interface CloseLiveWatchNumberCallback extends RspCallback {
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);

    }

    /**
     * Used by getTopicList.
     */
    public interface TopicListBCallback extends RspCallback {
        public void onResult(final GetTopicListRsp rsp);
    }

    /**
     * Used by getNewestLiveList. The lives it receives already carry the response-level edge IP
     * flag.
     */
    public interface NewestLiveListCallback extends RspCallback {
        public void onNewestLiveListRsp(final GetNewestLiveListRsp rsp);
    }

    /**
     * Shared by getFollowLiveList and getFollowVODList. Only the first applies the edge IP flag
     * before calling it.
     */
    public interface FollowLiveListCallback extends RspCallback {
        public void onFollowLiveListRsp(final GetFollowLiveListRsp rsp);
    }

    /**
     * Used by searchSong.
     */
    public interface SearchSongCallback extends RspCallback {
        public void onResult(final SearchSongRsp rsp);
    }

    /**
     * Used by startLive.
     */
    public static interface StartLiveCallback extends RspCallback {
        public void onResult(final StartLiveRsp rsp);
    }

    /**
     * Used by stopLive. It is never called for a repeated stop of the same live, since that
     * returns before any request.
     */
    public static interface StopLiveCallback extends RspCallback {
        public void onResult (final StopLiveRsp rsp);
    }

    /**
     * Used by getRoomState.
     */
    public static interface RoomStateCallback extends RspCallback {
        public void onResult (final GetRoomStateRsp rsp);
    }

    /**
     * Used by queryLiveInfo. The live entry it receives already carries the edge IP flag.
     */
    public interface QueryLiveInfoAltCallback extends RspCallback {
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);
    }

    /**
     * Used by queryLiveMediaInfo.
     */
    public interface LiveMediaInfoCallback extends RspCallback {
        public void onLiveMediaInfoRsp(QueryLiveMediaInfoRsp rsp);

    }

    /**
     * Used by getHotLiveList. Like the newest list, its lives have the edge IP flag written into
     * them first.
     */
    public interface HotLiveListCallback extends RspCallback {
        public void onHotLiveListRsp(final GetHotLiveListRsp rsp);
    }

    /**
     * Used by getRefreshLiveOnLineNum.
     */
    public interface RefreshLiveOnLineNumCallback extends RspCallback{
        public void onRefreshLiveOnLineNumRsp(final GetRefreshLiveOnLineNumRsp rsp);
    }

    /**
     * Used by getMyLiveList.
     */
    public interface MyLiveListCallback extends RspCallback {
        public void onMyLiveListRsp(final GetMyLiveListRsp rsp);
    }

    /**
     * Used by requestArticleCount.
     */
    public static interface ArticleCountCallback extends RspCallback {

        public void onResult(GetArticleCountRsp rsp);
    }


    /**
     * The key, network type, IP bytes and the two int flags are passed to ConfMaster unchanged,
     * followed by the carrier name from getCarrierName.
     */
    public void getHotLiveList(String publicKey, String networkType, String ipBytes, int useEdgeIP, int returnProductCount, final HotLiveListCallback callback) {
        String url = getConfMaster().getHotLiveListUrl(publicKey, networkType, ipBytes, useEdgeIP, returnProductCount, getCarrierName());
        // The anonymous subclass keeps the concrete response type at runtime for Gson. It must
        // match the cast in onResponse.
        Type t = new TypeToken<GetHotLiveListRsp>() {
        }.getType();
        requestGet(url, t, new ProtoCallback() {

            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            // decided inside onResponse and OnError.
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
            public void onResponse(VVProtoRsp rsp) {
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


    /**
     * createTime is a long passed into the URL with the type, status and page flag. No carrier
     * name is added and no edge IP flag is applied to this list.
     */
    public void getMyLiveList (int liveType, int liveStatus, int getOnePage, long createTime, final MyLiveListCallback callback) {
        String url = getConfMaster().getMyLiveListUrl(liveType, liveStatus, getOnePage, createTime);
        Type t = new TypeToken<GetMyLiveListRsp>() {

        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * Carrier name handling is the same as in getHotLiveList. The tag, getAll flag, billboard id,
     * key and IP bytes are passed through unchanged.
     */
    public void getNewestLiveList(int liveTag, int getAll, String liveBillBoardID, String privateKey, String ipBytes, final NewestLiveListCallback callback) {
        String url = getConfMaster().getNewestLiveListUrl(liveTag, getAll, liveBillBoardID, privateKey, ipBytes, getCarrierName());
        Type t = new TypeToken<GetNewestLiveListRsp>() {

        }.getType();
        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * The three ints go into the URL unchanged. TopicListBCallback receives GetTopicListRsp
     * through onResult.
     */
    public void getTopicList(int pageIndex, int needLiveNumOfTopic, int returnTopicCount, final MasterApiClient.TopicListBCallback callback) {
        String url = getConfMaster().getTopicListUrl(pageIndex, needLiveNumOfTopic, returnTopicCount);
        Type t = new TypeToken<GetTopicListRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * Takes no paging arguments. Only the carrier name is added to the URL.
     */
    public void getFollowLiveList(final FollowLiveListCallback callback) {
        String url = getConfMaster().getFollowLiveListUrl(getCarrierName());
        Type t = new TypeToken<GetFollowLiveListRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * The URL takes no arguments. onResult receives GetAdInfosRsp.
     */
    public void getAdInfos(final AdInfosCallback callback) {
        String url = getConfMaster().getAdInfosUrl();
        Type t = new TypeToken<GetAdInfosRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * The whole request sits inside the try, because getSearchSongUrl declares
     * UnsupportedEncodingException.
     */
    public void searchSong(String keyWord, int pageNum, int pageSize, final SearchSongCallback callback) {
        try {
            String url = getConfMaster().getSearchSongUrl(keyWord, pageNum, pageSize);
            Type t = new TypeToken<SearchSongRsp>() {
            }.getType();
            requestGet(url, t, new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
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
        if(!AppFlags.DEBUG && gpsRefreshService.getMicUpState()!= 1){
            // The toast is the only feedback. CreateLiveCallback is not called.
            ToastHelper.getInstance().showToastRes(R.string.cannot_start_live);
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
        }else if (AppCore.getInstance().getAppComponent().getGpsRefreshService().isAuthBeforeLive()) {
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
        if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            return;
        }
            // Requests the logged-in user's own info and reads the live and identity auth states
            // from it. For example, auth 1 creates the live; auth 2 with identity 1 shows the
            // real-name dialog; auth 3 with identity null clears the flag silently; auth 0 with
            // identity 1 shows a toast; auth 5 with identity 0 shows the identity notice.
            requestUserInfo(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID(), new MasterApiClient.UserInfoCallback() {
                @Override
                public void onResult(final GetUserInfoRsp rsp) {
                    // rsp is read without a null check. requestGet only ever delivers a non-null
                    // parsed object.
                    int resultCode = rsp.result ;
                    // The user info is used only when result is 0 and it carries a userInfo.
                    // Anything else is logged with the server message and ends the start.
                    if (resultCode == 0 && rsp.userInfo != null) {
                        // Login is checked again because the reply comes back later and the
                        // session may have ended in the meantime. The auth state is stored only on
                        // a still-logged-in user.
                        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                            AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setLiveAuthState(rsp.userInfo.getLiveAuthState());
                        }
                        // Auth state 1 is the only value that lets the live be created.
                        if (rsp.userInfo.getLiveAuthState() == 1){
                            createLive(callback);
                        } else if (rsp.userInfo.getLiveAuthState() != 0 &&
                        		(rsp.userInfo.getIdentityAuthState() == null || rsp.userInfo.getIdentityAuthState() != 0)) {
                            // Open BoxWebView
                            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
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
                                            String vvPlayAuthen = AppCore.getInstance().getAppComponent().getConfMaster().getVVPlayAuthen();
                                            // The web page is launched in the root activity with
                                            // an empty first string and the auth page configured
                                            // in ConfMaster.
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
                        		// In this case only a toast appears. The flag below is cleared
                        		// after either the dialog or the toast.
                        		ToastHelper.getInstance().showToastRes(R.string.in_real);
                        	}
                            LOG.info("checkLiveAuthen in Real");
                            // The live-started flag is cleared for both the identity dialog and
                            // the toast, so neither path leaves a start pending.
                            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                        }
                    } else {

                        // Logged at warn level with the server's result and message.
                        LOG.warn("requestLoginUserInfo Error : " + rsp.result + " " + rsp.resMsg);
                        AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                    }

                }

                // A transport failure ends the start the same way as a bad result. Returning false
                // passes the error on unhandled.
                @Override
                public boolean OnError(int code, int resultType, Throwable error) {
                    LOG.warn("requestLoginUserInfo Error : " + code);
                    AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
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
            // getCreateLiveUrl takes no arguments but still declares UnsupportedEncodingException.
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
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    // Delivered as CreateLiveRsp. This path does not touch the live-started flag,
                    // unlike the refused paths in checkLiveAuth.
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

    /**
     * All details of the live, the guest id list included, go into a GET URL built by ConfMaster.
     * The callback receives StartLiveRsp through the usual requestGet path, and errors are
     * forwarded while it is callable.
     */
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
            public void onResponse(VVProtoRsp rsp) {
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
    public void stopLive(final long liveId, final StopLiveCallback callback) {
        // Logs the caller's stack at debug level, which shows who asked for the stop.
        LOG.debug(Log.getStackTraceString(new Throwable()));
        // Only the most recent liveId is remembered, in a static field shared by every instance. A
        // second call with the same liveId returns here without a request and without calling the
        // callback. A failed request clears the guard, and so does a different liveId in between.
        if (lastStoppedLiveId == liveId) {
            LOG.debug("stopLive already closed, liveId: " + liveId);
            return;
        }

        // The id is recorded before the request is sent, so a repeat call made while the first
        // stop is still in flight is also dropped.
        lastStoppedLiveId = liveId;

        // getStopLiveUrl declares no checked exception, so there is no encoding-failure path here.
        String url = getConfMaster().getStopLiveUrl(liveId);

        Type t = new TypeToken<StopLiveRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((StopLiveRsp)rsp);
                }
            }

            @Override
            public boolean OnError(int code, int resultType, Throwable error) {
                // The guard is cleared only if no later stop has replaced it. A failure for an
                // older id leaves a newer id's guard in place. A successful reply keeps the guard,
                // so stopLive(7) followed by another stopLive(7) sends only once. If the first
                // fails, or stopLive(8) runs in between, a new stopLive(7) sends again.
                if (lastStoppedLiveId == liveId) {
                    lastStoppedLiveId = 0;
                }
                return callback != null && callback.IsCallable() ? callback.OnError(code, resultType, error) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void getRoomState(final RoomStateCallback callback) {
        // The URL takes no arguments.
        String url = getConfMaster().getGetRoomState();
        Type t = new TypeToken<GetRoomStateRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            public void onResponse(VVProtoRsp rsp) {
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
        // The carrier name goes into the URL, as for the live lists.
        String url = getConfMaster().getQueryLiveInfoUrl(liveID, getCarrierName());
        Type t = new TypeToken<QueryLiveInfoRsp>() {
        }.getType();

        requestGet(url, t, new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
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
            public void onResponse(VVProtoRsp rsp) {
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

    /**
     * Shared by uploadHeadPicture and uploadSpaceCover, so one implementation receives both head
     * picture and space cover results through onHeadPicUploaded.
     */
    public interface HeadPicCallback extends RspCallback {
        void onHeadPicUploaded(PostHeadPicRsp rsp);
    }

    /**
     * Used only by uploadWxHeadPicture. It carries the same PostHeadPicRsp as HeadPicCallback but
     * through a different method name.
     */
    public interface PostHeadPicCallback extends RspCallback {
        void onPostHeadPicRsp(PostHeadPicRsp rsp);
    }

    public interface HomeTopicCallback extends RspCallback {
        /**
         * Used by getHomeTopics.
         */
        void onHomeTopics(GetTopicListRsp rsp);
    }

    /**
     * Shared by getTopFans and getLiveTicketTop, so onTopFans can receive either list.
     */
    public interface TopFansCallback extends RspCallback {
        void onTopFans(GetTopFansListRsp rsp);
    }

    /**
     * The week rank, the month rank and the total list all decode to GetTopFansListRsp. Only the
     * callback method name tells them apart.
     */
    public interface TopFansListAltCallback extends RspCallback {
        void onTopFansListRsp(GetTopFansListRsp rsp);
    }

    public interface MonthFansRankCallback extends RspCallback {
        /**
         * Used by getMonthFansRank.
         */
        void onMonthFansRank(GetTopFansListRsp rsp);
    }

    public interface TopicPageHeadCallback extends RspCallback {
        /**
         * Used by getTopicPageHead.
         */
        void onTopicPageHead(GetTopicPageHeadRsp rsp);
    }

    public interface BlacklistCallback extends RspCallback {
        /**
         * Used by getBlacklist.
         */
        void onBlacklist(GetBlacklistRsp rsp);
    }

    public interface SearchTopicCallback extends RspCallback {
        /**
         * Used by searchTopics. The payload is the same GetTopicListRsp that TopicListBCallback
         * and HomeTopicCallback receive.
         */
        void onTopicListRsp(GetTopicListRsp rsp);
    }

    public interface SearchUserCallback extends RspCallback {
        /**
         * Used by searchUsers.
         */
        void onUserInfoListRsp(GetUserInfoListRsp rsp);
    }

    public interface GiftCallback extends RspCallback {
        /**
         * Used by getGift.
         */
        void onGift(GetGiftRsp rsp);
    }

    public interface FreeGiftCallback extends RspCallback {
        /**
         * Used by getFreeGift.
         */
        void onFreeGift(GetFreeGiftRsp rsp);
    }

    public interface FreeGiftItemCallback extends RspCallback {
        /**
         * Used by getFreeGiftItem.
         */
        void onFreeGiftItem(GetFreeGiftItemRsp rsp);
    }

    public interface RedPacketDetailCallback extends RspCallback {
        /**
         * Used by queryRedPacketReceiveDetail.
         */
        void onRedPacketDetail(QueryRedPacketReceiveDetailRsp rsp);
    }

    public interface ProductListCallback extends RspCallback {
        /**
         * Used by getProductList.
         */
        void onProductList(ProductListRsp rsp);
    }

    public interface OnLineUserListCallback extends RspCallback {
        /**
         * Shared by getOnlineUserList and getOnlineUserListPaged.
         */
        void onOnLineUserListRsp(GetOnLineUserListRsp rsp);
    }

    public interface CancelFollowCallback extends RspCallback {
        /**
         * Used by cancelFollow.
         */
        void onFollowCancelled(VVProtoRsp rsp);
    }

    public interface SetBlackCallback extends RspCallback {
        /**
         * Used by setBlack.
         */
        void onBlackSet(VVProtoRsp rsp);
    }

    public interface ReportUserCallback extends RspCallback {
        /**
         * Used by reportUser.
         */
        void onUserReported(VVProtoRsp rsp);
    }

    public interface AudienceManageCallback extends RspCallback {
        /**
         * Used by getAudienceSearchIsManage.
         */
        void onAudienceManage(GetAudienceSearchIsManageRsp rsp);
    }

    public interface VideoDeleteCallback extends RspCallback {
        /**
         * Used by deleteLiveVideo.
         */
        void onVideoDeleted(VVProtoRsp rsp);
    }

    //  上传头像
    public String uploadHeadPicture(String filePath, final HeadPicCallback callback) {
        // Renames the picture to its content MD5 plus the original extension, then posts it. The
        // new path is returned as soon as the request is started. An empty string is returned when
        // the MD5 could not be computed.
        File file = new File(filePath);
        // The hash is taken before any rename, so it is the MD5 of the original file contents.
        String fileMd5 = Md5Utils.md5File(file);
        String fileName;
        String hex;
        String newPath;
        RequestBody requestBody;
        // A null or empty MD5 means no request is sent and no callback is ever invoked. The caller
        // sees only the empty return value.
        if (fileMd5 != null && !fileMd5.equals("")) {
            fileName = file.getName();
            // Takes the text after the last dot. For "avatar.jpg" this gives "jpg". If the name
            // has no dot, lastIndexOf returns -1, so the whole name is used as the extension.
            hex = fileName.substring(fileName.lastIndexOf(".") + 1);
            // With an MD5 of "0cc175b9c0f1b6a831c399e269772661" and "/sdcard/pic/avatar.jpg", the
            // result is "/sdcard/pic/0cc175b9c0f1b6a831c399e269772661.jpg".
            newPath = file.getParent() + "/" + fileMd5 + "." + hex;
            File file1 = new File(newPath);
            // The rename happens only when no file with that name exists yet. If one already
            // exists, it is the file uploaded below, and the source file keeps its old name. The
            // result of renameTo is not checked.
            if (!file1.exists()) {
                // After a successful rename, file still refers to the old path. The rest of the
                // method uses file1.
                file.renameTo(file1);
            }

            // 校验串：文件MD5加盐后再取MD5
            hex = fileMd5 + "<VVIM_SALT>";
            String vvim = Md5Utils.md5String(hex);
            LOG.info("PostUploadUserHeadPicture fileMd5 = " + fileMd5);
            LOG.info("PostUploadUserHeadPicture V VIM = " + vvim);
            LOG.info("PostUploadUserHeadPicture file = " + file1.getName());

            // The fmd5 part holds the renamed file's name, MD5 plus extension, not the bare MD5. A
            // null media type leaves the file part without a Content-Type.
            requestBody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("fmd5", file1.getName()).addFormDataPart("vvim", vvim).addFormDataPart("file", file1.getName(), RequestBody.create(null, file1))
                    .build();


            // The response class here must match the cast to PostHeadPicRsp in onResponse.
            requestPost(getConfMaster().getPostHeadPicUrl(), requestBody, new TypeToken<PostHeadPicRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
                    // The caller's null and IsCallable checks are made at delivery time. A
                    // callback that has become uncallable meanwhile is skipped silently.
                    if (callback != null && callback.IsCallable()) {
                        PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                        callback.onHeadPicUploaded(r);
                    }
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable t) {
                    // This wrapper returns false when there is no callable caller to handle the
                    // error. Otherwise it returns the caller's own result.
                    boolean b = false;
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, t);
                    }
                    return b;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        } else {
            LOG.info("uploadHeadPicture calcu md5 error");
            newPath = "";
        }
        // newPath is returned whether or not the rename succeeded, and before the upload has
        // finished.
        return newPath;
    }

    //  上传空间封面
    public void uploadSpaceCover(String fmd5, String vvim, File file, final HeadPicCallback callback) {
        // Unlike uploadHeadPicture, this method does not hash or rename the file. The caller must
        // supply fmd5 and vvim already computed, and they are sent as given.
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("fmd5", fmd5).addFormDataPart("vvim", vvim).addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                .build();

        // Response and error handling match uploadHeadPicture. The difference is the space-cover
        // URL and the caller-supplied fmd5 and vvim.
        requestPost(getConfMaster().getPostSpaceCoverUrl(), requestBody, new TypeToken<PostHeadPicRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                    callback.onHeadPicUploaded(r);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    // 上传微信头像
    public void uploadWxHeadPicture(File ffile, final PostHeadPicCallback callback) {
        // The reply is the same PostHeadPicRsp as the other picture uploads, delivered through
        // onPostHeadPicRsp.
        String url = getConfMaster().getUploadWxHeadImgUrl();
        // Only the file part is sent here, with no fmd5 or vvim fields.
        RequestBody ibody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("file", ffile.getName(), RequestBody.create(null, ffile))
                .build();
        requestPost(url, ibody, new TypeToken<PostHeadPicRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                    callback.onPostHeadPicRsp(r);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    // 首页话题
    public void getHomeTopics(final HomeTopicCallback callback) {
        // No paging arguments are sent, unlike getTopicList.
        String url = getConfMaster().getHomeTopicUrl();

        requestGet(url, new TypeToken<GetTopicListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onHomeTopics((GetTopicListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //主播粉丝贡献榜总榜
    public void getTopFans(long userid, int liveId, int page, final TopFansCallback callback) {
        // userid, liveId and page go straight into the URL. Any paging base or range rule lives in
        // getConfMaster.
        String url = getConfMaster().getTopFansListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFans((GetTopFansListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    //直播间用户周榜
    public void getWeekFansRank(long userid, int liveId, int page, final TopFansListAltCallback callback) {
        // Takes the same three arguments as getTopFans, but from the week-rank URL builder, and
        // delivers through TopFansListAltCallback.
        String url = getConfMaster().getWeekFansRankListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFansListRsp((GetTopFansListRsp) rsp);

                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //直播间用户月榜
    public void getMonthFansRank(long userid, int liveId, int page, final MonthFansRankCallback callback) {
        // Same arguments as getWeekFansRank, taken from the month-rank URL builder.
        String url = getConfMaster().getMonthFansRankListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMonthFansRank((GetTopFansListRsp) rsp);

                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    //获取观众送出打赏金额榜
    public void getLiveTicketTop(long userId, int beginTime, int endTime, final TopFansCallback callback) {
        // The time bounds are ints and are passed through unchanged. The result arrives through
        // the same onTopFans used by getTopFans.
        String url = getConfMaster().getLiveTicketTopUrl(userId, beginTime, endTime);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFans((GetTopFansListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取话题首页
    public void getTopicPageHead(String topType, final TopicPageHeadCallback callback) {
        // topType is passed to ConfMaster as given.
        String url = getConfMaster().getTopicPageHeadUrl(topType);

        requestGet(url, new TypeToken<GetTopicPageHeadRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopicPageHead((GetTopicPageHeadRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取区域直播人数
    public void getAreaLiveNum(int areaId, final AreaLiveNumCallback callback) {
        // areaId goes into the URL unchanged.
        String url = getConfMaster().getAreaLiveNumUrl(areaId);

        requestGet(url, new TypeToken<GetAreaLiveNumListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetAreaLiveNumListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取黑名单
    public void getBlacklist(long userId, int pageIndex, int pageSize, final BlacklistCallback callback) {
        // userId, pageIndex and pageSize go into the URL unchanged.
        String url = getConfMaster().getBlacklistUrl(userId, pageIndex, pageSize);

        requestGet(url, new TypeToken<GetBlacklistRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBlacklist((GetBlacklistRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //查询话题
    public void searchTopics(String topicName, final SearchTopicCallback callback) {
        String url;
        try {
            // Building this URL can throw UnsupportedEncodingException for the topic name, in
            // which case no request is sent.
            url = getConfMaster().getSearchToppicUrl(topicName);
            requestGet(url, new TypeToken<GetTopicListRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onTopicListRsp((GetTopicListRsp) rsp);
                    }
                }

                // Unlike the upload and list calls above, this wrapper forwards IsCallable to the
                // caller's callback. There is no null check on that callback here.
                @Override
                public boolean IsCallable() {
                    return callback.IsCallable();
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, throwable);
                    } else {
                        return false;
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The URL could not be built, so the error is reported right away with code 3 and
            // subcode 0. No request is made.
            callback.OnError(3, 0, e);
        }
    }

    //查询用户
    public void searchUsers(String key, int pageIndex, int pageSize, final SearchUserCallback callback) {
        String url;
        try {
            url = getConfMaster().getSearchUserUrl(key, pageIndex, pageSize);
            requestGet(url, new TypeToken<GetUserInfoListRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onUserInfoListRsp((GetUserInfoListRsp) rsp);
                    }
                }

                @Override
                public boolean IsCallable() {
                    // The caller's IsCallable is forwarded without a null check. Neither this
                    // adapter's own methods nor requestGet call it, so delivery depends only on
                    // the checks in onResponse and OnError.
                    return callback.IsCallable();
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, throwable);
                    } else {
                        return false;
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // If the URL cannot be built, the exception is only printed. The caller receives
            // neither a response nor an error.
            e.printStackTrace();
        }
    }

    //获取礼物列表
    public void getGift(final GiftCallback callback) {
        // The URL takes no arguments.
        String url = getConfMaster().getGiftUrl();
        requestGet(url, new TypeToken<GetGiftRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onGift((GetGiftRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                // IsCallable is forwarded to the caller, while onResponse and OnError still
                // check it again before delivering.
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //获取免费礼物包裹列表
    public void getFreeGift(final FreeGiftCallback callback) {
        // Same adapter shape as the rank calls: it always reports callable, and the caller is
        // checked when something is delivered.
        String url = getConfMaster().getFreeGiftUrl();
        requestGet(url, new TypeToken<GetFreeGiftRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFreeGift((GetFreeGiftRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取免费礼物包裹明细
    public void getFreeGiftItem(long userId, final FreeGiftItemCallback callback) {
        // userId goes into the URL unchanged.
        String url = getConfMaster().getFreeGiftItemUrl(userId);
        requestGet(url, new TypeToken<GetFreeGiftItemRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFreeGiftItem((GetFreeGiftItemRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //查询红包领取详情
    public void queryRedPacketReceiveDetail(long userId, long taskId, final RedPacketDetailCallback callback) {
        // userId and taskId go into the URL unchanged. The adapter's IsCallable forwards to the
        // caller, but nothing on this path calls it.
        String url = getConfMaster().getQueryRedPacketReceiveDetail(userId, taskId);
        requestGet(url, new TypeToken<QueryRedPacketReceiveDetailRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onRedPacketDetail((QueryRedPacketReceiveDetailRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //查询商品列表
    public void getProductList(final ProductListCallback callback) {
        // The URL takes no arguments. The products come back as ProductListRsp.
        String url = getConfMaster().getAPPProductListUrl();
        requestGet(url, new TypeToken<ProductListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onProductList((ProductListRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //创建订单
    public void createOrder(String weixinPayCallBackUrl, int userId, int productId, String payType, long quantity, Long ticketId, final CreateOrderCallback callback) {
        // ticketId is unboxed before the URL is built, so a null ticketId throws
        // NullPointerException and no request is sent.
        String url = getConfMaster().getCreateAppOrderUrl(weixinPayCallBackUrl, userId, productId, payType, quantity, ticketId.longValue());
        requestGet(url, new TypeToken<CreateOrderRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCreateOrderRsp((CreateOrderRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //获取在线观众列表
    public void getOnlineUserList(long userId, int pageIndex, int pageSize, final OnLineUserListCallback callback) {
        // Delegates with sortBy 0. The ordering that value selects is decided by
        // getOnLineUserListUrl.
        getOnlineUserListPaged(userId, pageIndex, pageSize, 0, callback);
    }

    //获取在线观众列表
    public void getOnlineUserListPaged(long userId, int pageIndex, int pageSize, int sortBy, final OnLineUserListCallback callback) {
        // pageIndex, pageSize and sortBy are passed into the URL unchanged.
        String url = getConfMaster().getOnLineUserListUrl(userId, pageIndex, pageSize, sortBy);
        requestGet(url, new TypeToken<GetOnLineUserListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onOnLineUserListRsp((GetOnLineUserListRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //取消关注
    public void cancelFollow(long followUserId, final CancelFollowCallback callback) {
        String url = getConfMaster().getCancelFollowUrl(followUserId);
        // Only the base VVProtoRsp is decoded here, so onFollowCancelled gets it without a cast.
        // The same holds for setBlack, reportUser and deleteLiveVideo.
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowCancelled(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //设置拉黑
    public void setBlack(long blackUserId, final SetBlackCallback callback) {
        String url = getConfMaster().getSetBlackUrl(blackUserId);
        // The user to blacklist goes into the URL as blackUserId. The result is the base response
        // with no extra fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBlackSet(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //  举报用户
    public void reportUser(long reportUserId, String liveId, int reportContent, final ReportUserCallback callback) {
        // liveId is a String here, while the fan-rank calls take it as an int. It is passed
        // through unchanged.
        String url = getConfMaster().getReportUserUrl(reportUserId, liveId, reportContent);
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onUserReported(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //  查询观众是否为管理员
    public void getAudienceSearchIsManage(long manageId, long userId, final AudienceManageCallback callback) {
        // The wrapper for this call always reports itself callable, like the upload and rank
        // calls. The caller's state is checked only when the response or error arrives.
        String url = getConfMaster().getAudienceSearchIsManageUrl(manageId, userId);
        requestGet(url, new TypeToken<GetAudienceSearchIsManageRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onAudienceManage((GetAudienceSearchIsManageRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //    删除视频
    public void deleteLiveVideo(long userId, final VideoDeleteCallback callback) {
        // The URL carries only userId. Which video is removed is decided by getDeleteLiveVideoUrl
        // and the server.
        String url = getConfMaster().getDeleteLiveVideoUrl(userId);
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onVideoDeleted(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

	/**
	 * Each typed callback extends RspCallback, so it also carries OnError and IsCallable. The
	 * adapters check IsCallable before each delivery.
	 */
	public interface LocationCallback extends RspCallback {
		void onLocationRsp(GetLocationRsp rsp);
	}

	public interface CancelBlackCallback extends RspCallback {
		/**
		 * Used by cancelBlackList.
		 */
		void onVvProtoRsp(VVProtoRsp rsp);
	}

	public interface UserTitleInfoCallback extends RspCallback {
		/**
		 * Used by loadUserTitleInfoList.
		 */
		void onUserTitleInfoRsp(GetUserTitleInfoRsp rsp);
	}

	public interface IMContactListCallback extends RspCallback {
		/**
		 * Used by loadIMContactList.
		 */
		void onIMContactListRsp(UpdateIMContactListByUserIdRsp rsp);
	}

	/**
	 * The kick, control, gag, admin and guest list callbacks all receive GetLiveManageListsRsp.
	 * The five load methods differ only in the URL they request.
	 */
	public interface KickListCallback extends RspCallback {
		void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	public interface ControlListCallback extends RspCallback {
		void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	public interface GagListCallback extends RspCallback {
		void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	public interface GuestListCallback extends RspCallback {
		void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	public interface UserSetCallback extends RspCallback {
		void onVvProtoRsp(VVProtoRsp rsp);
	}

	public interface LiveInfoAltCallback extends RspCallback {
		/**
		 * Used by loadLiveInfoFromShareCard. It has the same payload and method name as
		 * LiveInfoCallback, which getPushLiveInfo uses.
		 */
		void onLiveInfoRsp(GetLiveInfoRsp rsp);
	}

	public interface UpdateAppCallback extends RspCallback {
		/**
		 * Used by checkUpdate.
		 */
		void onUpdateAppRsp(UpdateAppRsp rsp);
	}

	public interface UserCfgCallback extends RspCallback {
		/**
		 * Used by loadUserCfg.
		 */
		void onUserCfgRsp(GetUserCfgRsp rsp);
	}

	public interface SecurityLevelCallback extends RspCallback {
		/**
		 * Used by loadSecurityLevel.
		 */
		void onSecurityLevelRsp(GetSecurityLevelRsp rsp);
	}

	public interface SendMsgToBindPhoneCallback extends RspCallback {
		/**
		 * Used by sendMsgToBindPhone.
		 */
		void onSendMsgToBindPhoneRsp(SendMsgToBindPhoneRsp rsp);
	}

	public interface BindPhoneCallback extends RspCallback {
		/**
		 * Used by bindPhone.
		 */
		void onBindPhoneRsp(BindPhoneRsp rsp);
	}

	public interface NotifyUsersCallback extends RspCallback {
		/**
		 * Used by loadNotifyUsers.
		 */
		void onNotifyUsersRsp(NotifyUsersRsp rsp);
	}

	public interface MyDiamondsCallback extends RspCallback {
		/**
		 * Used by loadMyDiamonds.
		 */
		void onMyDiamondsRsp(MyDiamondsRsp rsp);
	}

	public interface LogOutCallback extends RspCallback {
		/**
		 * Used by logOut.
		 */
		void onResponse(VVProtoRsp rsp);
	}

	public interface OneKeyToHostAltCallback extends RspCallback {
		/**
		 * Used by loadOneKeyToHot.
		 */
		void onOneKeyToHostRsp(GetOneKeyToHostRsp rsp);
	}

	/**
	 * This receives the same response type as OneKeyToHostAltCallback.
	 */
	public interface HotCountCallback extends RspCallback {
		void onOneKeyToHostRsp(GetOneKeyToHostRsp rsp);
	}

	public interface DomainCallback extends RspCallback {
		/**
		 * Used by loadLegalDomain.
		 */
		void onDomainRsp(GetDomainRsp rsp);
	}

	public interface RawUrlCallback extends RspCallback {
		/**
		 * Used by requestByUrl.
		 */
		void onVvProtoRsp(VVProtoRsp rsp);
	}

	/**
	 * Decoded as the base VVProtoRsp, so the callback sees only the common fields, such as result.
	 */
	public void cancelBlackList(long userId, final CancelBlackCallback callback) {
		requestGet(getConfMaster().getCancelBlackUrl(userId), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onVvProtoRsp(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				// Returns false when there is no callable callback to take the error. Otherwise it
				// passes back whatever the caller's OnError returns.
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode, vErrorDetailCode,
						t);
			}

			public boolean IsCallable() {
				// This needs a non-null callback. Unlike onResponse and OnError above, it reads
				// callback without a null check.
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * userId and liveId go into the URL unchanged.
	 */
	public void loadLiveGuestList(long userId, long liveId, final GuestListCallback callback) {
		// The type given here must be the class that onResponse casts to. If they differ, the cast
		// throws ClassCastException when the result is delivered.
		requestGet(getConfMaster().getLiveGuestListUrl(userId, liveId),
				new TypeToken<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveManageListsRsp((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						// The adapter always reports itself callable, so liveness is checked only
						// when a result arrives. onResponse and OnError still ask the caller's
						// callback, and they drop the result if that callback is null or no longer
						// callable.
						return true;
					}
				}

		);
	}

	/**
	 * Same request shape as loadLiveGuestList, with only the URL builder different.
	 * AdminListCallback is declared near the top but has the same method name as the four list
	 * callbacks.
	 */
	public void loadLiveAdminList(long userId, long liveId, final AdminListCallback callback) {
		requestGet(getConfMaster().getLiveAdminListUrl(userId, liveId),
				new TypeToken<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveManageListsRsp((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * Gag list. Handling is identical to the other live manage lists.
	 */
	public void loadLiveGagList(long userId, long liveId, final GagListCallback callback) {
		requestGet(getConfMaster().getLiveGagListUrl(userId, liveId),
				new TypeToken<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveManageListsRsp((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * Control list. Handling is identical to the other live manage lists.
	 */
	public void loadLiveControlList(long userId, long liveId, final ControlListCallback callback) {
		requestGet(getConfMaster().getLiveControlListUrl(userId, liveId),
				new TypeToken<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveManageListsRsp((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * Kick list. Handling is identical to the other live manage lists.
	 */
	public void loadLiveKickList(long userId, long liveId, final KickListCallback callback) {
		requestGet(getConfMaster().getLiveKickListUrl(userId, liveId),
				new TypeToken<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveManageListsRsp((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * pageIndex and pageSize go straight to the URL builder with no range check here.
	 */
	public void loadUserTitleInfoList(long userId, int pageIndex, int pageSize, final UserTitleInfoCallback callback) {
		requestGet(getConfMaster().getUserTitleInfoList(userId, pageIndex, pageSize),
				new TypeToken<GetUserTitleInfoRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onUserTitleInfoRsp((GetUserTitleInfoRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * This shares UserSetCallback with loadUserSetTotal. The two differ only in the URL, and both
	 * deliver the base VVProtoRsp.
	 */
	public void loadUserSetMonth(short liveType, final UserSetCallback callback) {
		// liveType is a short passed into the URL. The reply carries only the base fields.
		requestGet(getConfMaster().getUserSetMonth(liveType), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onVvProtoRsp(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	public void loadUserSetTotal(short liveType, final UserSetCallback callback) {
		// Same as loadUserSetMonth apart from the URL builder.
		requestGet(getConfMaster().getUserSetTotal(liveType), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onVvProtoRsp(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	/**
	 * Building the URL can throw UnsupportedEncodingException, and that failure is reported
	 * through OnError below instead of being thrown to the caller.
	 */
	public void loadConf(GetConfParam param, final ConfCallback callback) {
		try {
			String url = getConfMaster().getGetLoadConfUrl(param);
			requestGet(url, new TypeToken<GetConfRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						// ConfCallback is the one typed callback whose result method is OnRsp.
						callback.OnRsp((GetConfRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					// Like the other adapters that forward IsCallable, this needs a non-null
					// callback.
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// When building the URL fails on encoding, no request is sent. The error goes straight
			// to the callback on the calling thread, with code 3 and detail code 0, and only if
			// the callback is non-null and still callable.
			e.printStackTrace();
			if (callback != null && callback.IsCallable()) {
				callback.OnError(3, 0, e);
			}
		}
	}

	/**
	 * userId goes into the URL. The adapter's IsCallable forwards to the caller without a null
	 * check, but the adapter never calls it itself; onResponse and OnError gate delivery.
	 */
	public void loadIMContactList(long userId, final IMContactListCallback callback) {
		requestGet(getConfMaster().getIMContactListUrl(userId),
				new TypeToken<UpdateIMContactListByUserIdRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onIMContactListRsp((UpdateIMContactListByUserIdRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * The url is used exactly as given, not built through getConfMaster(). The response is typed
	 * only as the base VVProtoRsp, so no cast is made.
	 */
	public void requestByUrl(String url, final RawUrlCallback callback) {
		// requestGet adds the usual identity headers to this URL too, whatever host it names.
		requestGet(url, new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onVvProtoRsp(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	public void loadLocation(double longitude, double latitude, final LocationCallback callback) {
		// The URL builder takes latitude before longitude, the reverse of this method's
		// parameters. Keep that swap when changing either signature.
		requestGet(getConfMaster().getLocationUrl(latitude, longitude),
				new TypeToken<GetLocationRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLocationRsp((GetLocationRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * shareCard is passed to ConfMaster as given.
	 */
	public void loadLiveInfoFromShareCard(String shareCard, final LiveInfoAltCallback callback) {
		requestGet(getConfMaster().getLiveInfoFromShareCard(shareCard),
				new TypeToken<GetLiveInfoRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onLiveInfoRsp((GetLiveInfoRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * The version parameter goes only into the URL. The X-VER header still carries the field set
	 * through setVersion.
	 */
	public void checkUpdate(String version, final UpdateAppCallback callback) {
		requestGet(getConfMaster().getCheckUpdateUrl(version), new TypeToken<UpdateAppRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onUpdateAppRsp((UpdateAppRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * type and index go into the URL unchanged.
	 */
	public void loadUserCfg(int type, int index, final UserCfgCallback callback) {
		requestGet(getConfMaster().getUserCfgUrl(type, index), new TypeToken<GetUserCfgRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onUserCfgRsp((GetUserCfgRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * The URL takes no arguments.
	 */
	public void loadSecurityLevel(final SecurityLevelCallback callback) {
		requestGet(getConfMaster().getSecurityLevelUrl(), new TypeToken<GetSecurityLevelRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onSecurityLevelRsp((GetSecurityLevelRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * The URL is built and logged before the request. An encoding failure stops both the request
	 * and any callback notification.
	 */
	public void sendMsgToBindPhone(String phone, String countryCode, final SendMsgToBindPhoneCallback callback) {
		try {
			// The phone number and country code are both handed to ConfMaster, which declares
			// UnsupportedEncodingException.
			String url = getConfMaster().getSendMsgToBindPhone(phone, countryCode);
			LOG.info((Object) ("GetSendMsgToBindPhone: " + url));
			requestGet(url, new TypeToken<SendMsgToBindPhoneRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						callback.onSendMsgToBindPhoneRsp((SendMsgToBindPhoneRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is only printed here. No request goes out and the callback is
			// never told, so a caller waiting on it gets neither a response nor an error.
			e.printStackTrace();
		}
	}

	public void loadLegalDomain(final DomainCallback callback) {
		// The URL takes no arguments. The reply is GetDomainRsp.
		requestGet(getConfMaster().GetLegalDomainUrl(), new TypeToken<GetDomainRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onDomainRsp((GetDomainRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				// This is the null-safe form: a null callback makes the adapter report that it is
				// not callable.
				return callback != null ? callback.IsCallable() : false;
			}
		}

		);
	}

	/**
	 * Same shape as sendMsgToBindPhone: the URL is built, logged and requested, and an encoding
	 * failure ends the call silently.
	 */
	public void bindPhone(String phone, String pCode, String getCodeToken, final BindPhoneCallback callback) {
		try {
			// pCode and getCodeToken go into the URL together with the phone number.
			String url = getConfMaster().getBindPhoneUrl(phone, pCode, getCodeToken);
			LOG.info((Object) ("reqBindPhone: url ---->> " + url));
			requestGet(url, new TypeToken<BindPhoneRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						callback.onBindPhoneRsp((BindPhoneRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// As in sendMsgToBindPhone, an encoding failure is only printed. No request is made
			// and the callback hears nothing.
			e.printStackTrace();
		}
	}

	public void loadNotifyUsers(long liveId, String sign, final NotifyUsersCallback callback) {
		// sign is used exactly as the caller gives it. It is not computed here, unlike in
		// bindUserDrawChannel.
		requestGet(getConfMaster().getNotifyUsersUrl(liveId, sign),
				new TypeToken<NotifyUsersRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onNotifyUsersRsp((NotifyUsersRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	public void loadMyDiamonds(long userId, final MyDiamondsCallback callback) {
		// userId goes into the URL unchanged.
		requestGet(getConfMaster().getMyDiamondUrl(userId), new TypeToken<MyDiamondsRsp>() {
		}.getType(), new ProtoCallback() {
			// Cast to MyDiamondsRsp. This must match the type passed to requestGet above.
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onMyDiamondsRsp((MyDiamondsRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * The adapter always reports itself callable, so the request's result is still routed. It
	 * reaches the caller only while the callback is non-null and callable.
	 */
	public void logOut(final LogOutCallback callback) {
		// Only the server request is made here. The login manager is not called, unlike in
		// forceLogout.
		requestGet(getConfMaster().getLogOutUrl(), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	public void loadOneKeyToHot(long userId, final OneKeyToHostAltCallback callback) {
		// userId goes into the URL unchanged. The reply is GetOneKeyToHostRsp.
		requestGet(getConfMaster().getOneKeyToHotUrl(userId),
				new TypeToken<GetOneKeyToHostRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onOneKeyToHostRsp((GetOneKeyToHostRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * Uses the same response type as loadOneKeyToHot but a different URL. The adapter always
	 * reports itself callable.
	 */
	public void loadHotCount(long userId, final HotCountCallback callback) {
		requestGet(getConfMaster().inqToHotCountUrl(userId),
				new TypeToken<GetOneKeyToHostRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onOneKeyToHostRsp((GetOneKeyToHostRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * The adapter always reports itself callable. The result is delivered as the base VVProtoRsp
	 * without a cast.
	 */
	public void deleteVodLive(long flvId, final DelVodLiveCallback callback) {
		// flvId goes into the URL unchanged.
		requestGet(getConfMaster().getDelVodLiveUrl(flvId), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResult(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	/**
	 * The amount goes to the URL builder as a double, with no range or sign check here.
	 */
	public void loadAmountToTicket(double amount, final CashNeedTicketCallback callback) {
		requestGet(getConfMaster().getAmount2TicketUrl(amount),
				new TypeToken<GetCashNeedTicketRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onCashNeedTicket((GetCashNeedTicketRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

    public interface ExchangeCalcuDiamondCallback extends RspCallback {
        /**
         * Used by getExchangeCalcuDiamond.
         */
        void onExchangeCalcuDiamondRsp(GetExchangeCalcuDiamondRsp getExchangeCalcuDiamondRsp);
    }

    public void getExchangeCalcuDiamond(long userId, final ExchangeCalcuDiamondCallback callback) {
        // The response type given here must match the cast in onResponse below. Otherwise the cast
        // throws at delivery time.
        requestGet(getConfMaster().getTicket2DiamondUrl(userId), new com.google.gson.reflect.TypeToken<GetExchangeCalcuDiamondRsp>() {
        }.getType(), new ProtoCallback() {
            // A null callback, or one whose IsCallable() is false, silently drops the response.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeCalcuDiamondRsp((GetExchangeCalcuDiamondRsp) rsp);
                }
            }

            // Returns false without forwarding when there is no live callback to take the error.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            // This wrapper always reports itself callable. The null and IsCallable() checks in
            // onResponse and OnError are what gate delivery to the caller.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface WithdrawInfoCallback extends RspCallback {
        /**
         * Used by getWithdrawInfo.
         */
        void onWithdrawInfoRsp(GetWithdrawInfoRsp getWithdrawInfoRsp);
    }

    public void getWithdrawInfo(final WithdrawInfoCallback callback) {
        // Same adapter pattern as getExchangeCalcuDiamond. The URL takes no arguments.
        requestGet(getConfMaster().getWithdrawInfoUrl(), new com.google.gson.reflect.TypeToken<GetWithdrawInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWithdrawInfoRsp((GetWithdrawInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface ExchangeLevelListCallback extends RspCallback {
        /**
         * Used by getExchangeLevelList.
         */
        void onExchangeLevelListRsp(GetExchangeLevelListRsp getExchangeLevelListRsp);
    }

    public void getExchangeLevelList(final ExchangeLevelListCallback callback) {
        requestGet(getConfMaster().getExcangeLevelListUrl(), new com.google.gson.reflect.TypeToken<GetExchangeLevelListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeLevelListRsp((GetExchangeLevelListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            // Unlike most wrappers here, this one passes on the caller's IsCallable(). A null
            // callback therefore makes the wrapper report false instead of true.
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface ExchangeDiamondCallback extends RspCallback {
        void onExchangeDiamondRsp(VVProtoRsp rsp);
    }

    public void getExchangeDiamond(long userId, final ExchangeDiamondCallback callback) {
        // Parsed only as the base VVProtoRsp, so the callback receives it without a cast.
        requestGet(getConfMaster().getExchangeDiamondUrl(userId), new com.google.gson.reflect.TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onExchangeDiamondRsp(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface TotalOfExchangeCallback extends RspCallback {
        /**
         * Used by getTotalOfExchange. Its result method is named onResponse but takes
         * TotalOfExchangeRsp.
         */
        void onResponse(TotalOfExchangeRsp totalOfExchangeRsp);
    }

    public void getTotalOfExchange(final TotalOfExchangeCallback callback) {
        // The URL takes no arguments. The caller must be non-null and callable at delivery.
        requestGet(getConfMaster().getTotalOfExchangeUrl(), new com.google.gson.reflect.TypeToken<TotalOfExchangeRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResponse((TotalOfExchangeRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface WithDrawRecordCallback extends RspCallback {
        /**
         * Used by getWithDrawRecord.
         */
        void onResponse(GetWithDrawRecordRsp getWithDrawRecordRsp);
    }

    public void getWithDrawRecord(long userId, int page, int pageSize, final WithDrawRecordCallback callback) {
        // userId, page and pageSize go into the URL unchanged.
        requestGet(getConfMaster().getWithDrawRecordUrl(userId, page, pageSize), new com.google.gson.reflect.TypeToken<GetWithDrawRecordRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResponse((GetWithDrawRecordRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return callback != null ? callback.IsCallable() : false;
            }
        });
    }

    public interface WxUserDrawCallback extends RspCallback {
        void onWxUserDrawRsp(GetWxUserDrawRsp getWxUserDrawRsp);
    }

    public void getWxUserDraw(int userId, final WxUserDrawCallback callback) {
        // userId is an int here, not a long as in most other calls.
        requestGet(getConfMaster().getWxUserDrawUrl(userId), new com.google.gson.reflect.TypeToken<GetWxUserDrawRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWxUserDrawRsp((GetWxUserDrawRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface LiveInfoCallback extends RspCallback {
        /**
         * Used by getPushLiveInfo.
         */
        void onLiveInfoRsp(GetLiveInfoRsp getLiveInfoRsp);
    }

    public void getPushLiveInfo(long userId, final LiveInfoCallback callback) {
        // The carrier name is read when the request is built, not when the response arrives.
        requestGet(getConfMaster().getPushLiveInfo(userId, getCarrierName()), new com.google.gson.reflect.TypeToken<GetLiveInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onLiveInfoRsp((GetLiveInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface WithDrawAmtDayCallback extends RspCallback {
        void onWithDrawAmtDayRsp(GetWithDrawAmtDayRsp getWithDrawAmtDayRsp);
    }

    public void getWithDrawAmtDay(final WithDrawAmtDayCallback callback) {
        // The URL takes no arguments.
        requestGet(getConfMaster().getWithDrawAmtDayUrl(), new com.google.gson.reflect.TypeToken<GetWithDrawAmtDayRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onWithDrawAmtDayRsp((GetWithDrawAmtDayRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface ToWithdrawalsCallback extends RspCallback {
        void onToWithdrawalsRsp(VVProtoRsp rsp);
    }

    public void getToWithdrawals(double amount, final ToWithdrawalsCallback callback) {
        // The amount is passed as a double straight into the URL builder. Any rounding or
        // formatting of the value happens there.
        requestGet(getConfMaster().getToWithdrawalsUrl(amount), new com.google.gson.reflect.TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onToWithdrawalsRsp(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface CategoryListCallback extends RspCallback {
        void onCategoryListRsp(GetCategoryListRsp getCategoryListRsp);
    }

    public void getCategoryList(int id, final CategoryListCallback callback) {
        // id goes into the URL unchanged.
        requestGet(getConfMaster().getCategoryListUrl(id), new com.google.gson.reflect.TypeToken<GetCategoryListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCategoryListRsp((GetCategoryListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface MusicListCallback extends RspCallback {
        void onMusicListRsp(GetMusicListRsp getMusicListRsp);
    }

    public void getMusicList(int categoryId, int page, int pageSize, final MusicListCallback callback) {
        // categoryId, page and pageSize go into the URL unchanged.
        requestGet(getConfMaster().getMusicListUrl(categoryId, page, pageSize), new com.google.gson.reflect.TypeToken<GetMusicListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMusicListRsp((GetMusicListRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface PkResultCallback extends RspCallback {
        void onResponse(GetPKResultRsp getPKResultRsp);
    }

    public void getPkResult(long userId, final PkResultCallback callback) {
        // userId goes into the URL unchanged. PkResultCallback's result method is named
        // onResponse.
        requestGet(getConfMaster().getPkResultUrl(userId), new com.google.gson.reflect.TypeToken<GetPKResultRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResponse((GetPKResultRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface PkKingCallback extends RspCallback {
        void onResponse(GetPKKingRsp getPKKingRsp);
    }

    public void getPkKing(long userId, final PkKingCallback callback) {
        // Same shape as getPkResult, with the PK king URL and GetPKKingRsp.
        requestGet(getConfMaster().getPkKingUrl(userId), new com.google.gson.reflect.TypeToken<GetPKKingRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResponse((GetPKKingRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface BindDrawChannelCallback extends RspCallback {
        void onResponse(VVProtoRsp rsp);
    }

    /**
     * Only openId, AuthCode, type and AuthCodeTime are always signed. unionId, wxNickName and the
     * image URL join the signed map only when non-empty. An empty value is therefore left out of
     * the signature, not signed as a blank field.
     */
    public void bindUserDrawChannel(String openId, String unionId, String AuthCode, int type, long AuthCodeTime, String wxNickName, String wxImageUrl, final BindDrawChannelCallback callback) {
        // Values are boxed into the map: type becomes an Integer and AuthCodeTime a Long. That is
        // the form SignUtil receives.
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
        // unionId and wxImageUrl go into the URL as given, and only the nickname was encoded
        // above. The computed sign is passed alongside them.
        requestGet(getConfMaster().getBindUserDrawChannelUrl(openId, unionId, AuthCode, type, AuthCodeTime, sign, wxNickName, wxImageUrl), new com.google.gson.reflect.TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResponse(rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface RawStringCallback extends RspCallback {
        void onResponse(String rsp);
    }

    /**
     * Fetches a URL and hands back the body as a UTF-8 string without protocol parsing. Every
     * outcome reaches the callback through mainHandler, even the offline case where no request is
     * sent, so callers never get a result inside this call. Error codes passed here: 4 when
     * offline or the transport fails, 0 for a non-200 status or a missing body, and 2 when the
     * bytes cannot be decoded.
     */
    public void fetchString(final String url, final RawStringCallback callback) {
        // Only the identity headers are added here. The URL is attached when the call is queued.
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
                        closeBody(response);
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
                    String body = null;
                    try {
                        // An empty body decodes to an empty string and is passed to onString, not
                        // to OnError.
                        body = new String(rspBuf, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // body stays null only when decoding threw, so this path carries code 2 to
                    // tell it apart from a status or body failure.
                    if (body == null) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.OnError(2, 0, null);
                            }
                        });
                    } else {
                        // Copied into a final local because body is reassigned and cannot be
                        // captured by the Runnable.
                        final String finalBody = body;
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onResponse(finalBody);
                            }
                        });
                    }
                }
            });
        }
    }

    public interface CfgInfoCallback extends RspCallback {
        /**
         * Used by getCfgInfo.
         */
        void onCfgInfoRsp(GetCfgInfoRsp getCfgInfoRsp);
    }

    /**
     * The URL takes no arguments.
     */
    public void getCfgInfo(final CfgInfoCallback callback) {
        requestGet(getConfMaster().getCfgInfoUrl(), new com.google.gson.reflect.TypeToken<GetCfgInfoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCfgInfoRsp((GetCfgInfoRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public interface IsLiveForbiddenCallback extends RspCallback {
        void onLiveForbiddenRsp(GetIsLiveForbiddenRsp getIsLiveForbiddenRsp);
    }

    public interface RemLivePrivateCallback extends RspCallback {
        void onRemLivePrivateRsp(VVProtoRsp rsp);
    }

    public void getRemLivePrivate(long userId, long anchorId, final RemLivePrivateCallback callback) {
        // Parsed as RemLivePrivateRsp, but the callback only takes the base VVProtoRsp. The cast
        // in onResponse narrows it and is then widened back.
        requestGet(getConfMaster().getRemLivePrivate(userId, anchorId), new com.google.gson.reflect.TypeToken<RemLivePrivateRsp>() {
        }.getType(), new ProtoCallback() {
            @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
            public void onResponse(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onRemLivePrivateRsp((RemLivePrivateRsp) rsp);
                }
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean OnError(int code, int arg, Throwable e) {
                if (callback == null || !callback.IsCallable()) {
                    return false;
                }
                return callback.OnError(code, arg, e);
            }

            @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * If the URL builder throws, url stays empty and no request is made. The callback then
     * receives neither a response nor an error.
     */
    public void getIsLiveForbidden(long liveId, String province, String position, String country, String description, double lat, double lon, final IsLiveForbiddenCallback callback) {
        String url = "";
        try {
            url = getConfMaster().getIsLiveForBidden(liveId, province, position, country, description, lat, lon);
        } catch (UnsupportedEncodingException e) {
            LOG.warn("get isLiveForbidden url exception");
            e.printStackTrace();
        }
        // TextFormat.isEmpty guards both the exception path above and a builder that returns an
        // empty URL.
        if (!TextFormat.isEmpty(url)) {
            requestGet(url, new com.google.gson.reflect.TypeToken<GetIsLiveForbiddenRsp>() {
            }.getType(), new ProtoCallback() {
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onLiveForbiddenRsp((GetIsLiveForbiddenRsp) rsp);
                    }
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    if (callback == null || !callback.IsCallable()) {
                        return false;
                    }
                    return callback.OnError(code, arg, e);
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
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
            requestGet(url, new com.google.gson.reflect.TypeToken<GetActivities03InfoRsp>() {
            }.getType(), new ProtoCallback() {
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onActivities03Info((GetActivities03InfoRsp) rsp);
                    }
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    if (callback == null || !callback.IsCallable()) {
                        return false;
                    }
                    return callback.OnError(code, arg, e);
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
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
            // This is the two-argument getReportUserUrl, which declares
            // UnsupportedEncodingException. reportUser calls a three-argument form of the same
            // name.
            url = getConfMaster().getReportUserUrl(userId, roomId);
        } catch (UnsupportedEncodingException e) {
            LOG.warn("get ClickActivitiesCount url exception");
            e.printStackTrace();
        }
        if (!TextFormat.isEmpty(url)) {
            requestGet(url, new com.google.gson.reflect.TypeToken<VVProtoRsp>() {
            }.getType(), new ProtoCallback() {
                // The response body is ignored; only the request itself matters here.
                @Override // com.vv51.vvlive.master.proto.MasterApiClient.ProtoCallback
                public void onResponse(VVProtoRsp rsp) {
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
                public boolean OnError(int code, int arg, Throwable e) {
                    // Every error is answered with false and goes nowhere else.
                    return false;
                }

                @Override // com.vv51.vvlive.master.proto.MasterApiClient.RspCallback
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

	/**
	 * Filled in onCreate from the comma-separated lists in ConfMaster. Both stay null until then,
	 * and also when the configured text is empty.
	 */
	private String[] verifyCns = null;
	private String[] verifyNames = null;

	/**
	 * Unlike the other caller callbacks, this extends the private ProtoCallback, so onResponse
	 * takes the base VVProtoRsp and no cast is made.
	 */
	public interface ActionCallback extends ProtoCallback {
		@Override
		void onResponse(VVProtoRsp response);
	}

	/**
	 * Sends the live configuration as a POST form. The three values are passed to ConfMaster for
	 * the URL and are also put in the form body. An empty URL means nothing is sent.
	 */
	public void reportLiveConfig(long liveId, int type, String liveConfig)
	{
		String szUrl = this.getConfMaster().reportLiveConfig(liveId, type, liveConfig);
		if (!TextFormat.isEmpty(szUrl))
		{
			RequestBody body = new FormEncodingBuilder()
					.add("liveID", Long.toString(liveId))
					.add("type", Integer.toString(type))
					.add("liveConfig", liveConfig)
					.build();
			// The empty onResponse ignores the reply. OnError returns true, so requestPost never
			// shows a default error message for this report.
			requestPost(szUrl, body, null, new ProtoCallback() {
				public void onResponse(VVProtoRsp response)
				{
				}

				public boolean OnError(int code, int subCode, Throwable e)
				{
					return true;
				}

				public boolean IsCallable()
				{
					return false;
				}
			});
		}
	}

	/**
	 * Sends only when ConfMaster gives a non-empty URL; otherwise the callback is never called.
	 * onResponse checks only for null, so a caller that reports itself not callable still receives
	 * the config.
	 */
	public void requestAvConfig(AvConfigCallback callback)
	{
		String szUrl = this.getConfMaster().getAvConfig();
		if (!TextFormat.isEmpty(szUrl)) {
			TypeToken<GetAVConfigRsp> typeToken =  new TypeToken<GetAVConfigRsp>(){};
			requestGet(szUrl, typeToken.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp response) {
					if (callback != null)
						callback.onAVConfig((GetAVConfigRsp) response);
				}

				public boolean OnError(int code, int subCode, Throwable e)
				{
					if (callback != null)
						return callback.OnError(code, subCode, e);
					return false;
				}

				public boolean IsCallable()
				{
					// With no callback the adapter reports callable. Otherwise it mirrors the
					// caller.
					if (callback != null)
						return callback.IsCallable();
					return true;
				}
			});
		}
	}

	public interface LineLiveInfoCallback extends RspCallback
	{
		void onLineLiveInfoReceived(LineLiveInfoRsp rsp);
	}

	/**
	 * The carrier name is added to the URL, as for the live lists.
	 */
	public void requestLineLiveInfo(LineLiveInfoCallback callback)
	{
		String url = this.getConfMaster().getLineLiveStateUrl(getCarrierName());
		TypeToken<LineLiveInfoRsp> tt = new TypeToken<LineLiveInfoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback()
		{
			public void onResponse(VVProtoRsp response)
			{
				if ((callback != null) && (callback.IsCallable()) )
				{
					LineLiveInfoRsp rsp = (LineLiveInfoRsp) response;
					// createLiveConfig runs on the response before the callback sees it, so the
					// object arrives already prepared.
					rsp.createLiveConfig();
					callback.onLineLiveInfoReceived(rsp);
				}
			}

			public boolean OnError(int code, int subCode, Throwable e)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(code, subCode, e);
				return false;
			}

			public boolean IsCallable()
			{
				return true;
			}
		});
	}

	public interface VVProtoCallback extends RspCallback
	{
		void onVVProtoReceived(VVProtoRsp rsp);
	}

	/**
	 * liveId goes into the URL. onResponse calls the adapter's own IsCallable, which checks the
	 * caller, so a caller that is no longer callable receives nothing.
	 */
	public void closeLineLive(long liveId, VVProtoCallback callback)
	{
		String url = this.getConfMaster().getCloseLineLiveUrl(liveId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback()
		{
			public void onResponse(VVProtoRsp response)
			{
				if ((callback != null) && (IsCallable()))
					callback.onVVProtoReceived(response);
			}

			public boolean OnError(int code, int subCode, Throwable e)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(code, subCode, e);
				return false;
			}

			public boolean IsCallable()
			{
				return (callback != null) && (callback.IsCallable());
			}
		});
	}

	/**
	 * Same response type and callback as requestUserInfo, with the URL from
	 * getUserInfoByUserIdExt. Delivery depends on the caller's IsCallable through the adapter's.
	 */
	public void requestUserInfo2(long userId, UserInfoCallback callback)
	{
		String url = this.getConfMaster().getUserInfoByUserIdExt(userId);
		TypeToken<GetUserInfoRsp> tt = new TypeToken<GetUserInfoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback()
		{
			public void onResponse(VVProtoRsp response)
			{
				if ((callback != null) && (IsCallable()) )
					callback.onResult((GetUserInfoRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(code, subCode, e);
				return false;
			}

			public boolean IsCallable()
			{
				return (callback != null) && (callback.IsCallable());
			}
		});
	}

	public interface GuestGiftCallback extends RspCallback
	{
		void onGuestGiftReceived(GetGuestGiftRsp rsp);
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestGuestGift(GuestGiftCallback callback)
	{
		String url = this.getConfMaster().getGuestGiftUrl();
		TypeToken<GetGuestGiftRsp> tt = new TypeToken<GetGuestGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback()
		{
			public void onResponse(VVProtoRsp response)
			{
				if ((callback != null) && (callback.IsCallable()))
					callback.onGuestGiftReceived((GetGuestGiftRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(code, subCode, e);
				return false;
			}

			public boolean IsCallable()
			{
				return true;
			}
		});
	}

	public interface SpecialGiftCallback extends RspCallback
	{
		void onSpecialGiftReceived(GetSpecialGiftRsp rsp);
	}

	/**
	 * type goes into the URL unchanged.
	 */
	public void requestSpecialGift(int type, SpecialGiftCallback callback) {
		String url = this.getConfMaster().getSpecialGiftUrl(type);
		TypeToken<GetSpecialGiftRsp> tt = new TypeToken<GetSpecialGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onSpecialGiftReceived((GetSpecialGiftRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}

		});
	}

	public interface OtherGiftCallback extends RspCallback
	{
		void onOtherGiftReceived(GetOtherGiftRsp rsp);
	}

	/**
	 * type goes into the URL unchanged. The reply is GetOtherGiftRsp.
	 */
	public void requestOtherGiftByType(int type, OtherGiftCallback callback) {
		String url = this.getConfMaster().getConfigGiftOtherListByType(type);
		TypeToken<GetOtherGiftRsp> tt = new TypeToken<GetOtherGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onOtherGiftReceived((GetOtherGiftRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}

		});
	}

	/**
	 * type and subType go into the URL unchanged. The reply goes to BulletGiftCallback.onResult.
	 */
	public void requestBulletSpecialGift(int type, int subType, BulletGiftCallback callback) {
		String url = this.getConfMaster().getBulletSpecialGiftUrl(type, subType);
		TypeToken<GetBulletGiftRsp> tt = new TypeToken<GetBulletGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onResult((GetBulletGiftRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	public interface PagePackConfigCallback extends RspCallback
	{
		void onPagePackConfigReceived(GetPagePackConfigRsp rsp);
	}

	/**
	 * Shares PagePackConfigCallback and GetPagePackConfigRsp with requestPackConfigListPage. Only
	 * the URL differs.
	 */
	public void requestUserPackPage(PagePackConfigCallback callback) {
		String url = this.getConfMaster().getUserPackPageUrl();
		TypeToken<GetPagePackConfigRsp> tt = new TypeToken<GetPagePackConfigRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onPagePackConfigReceived((GetPagePackConfigRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	/**
	 * Same handling as requestUserPackPage, with a different URL.
	 */
	public void requestPackConfigListPage(PagePackConfigCallback callback) {
		String url = this.getConfMaster().getPackConfigListPageUrl();
		TypeToken<GetPagePackConfigRsp> tt = new TypeToken<GetPagePackConfigRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onPagePackConfigReceived((GetPagePackConfigRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	public interface ConfigUserTitleCallback extends RspCallback
	{
		void onConfigUserTitleReceived(GetConfigUserTitleRsp rsp);
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestConfigUserTitle(ConfigUserTitleCallback callback) {
		String url = this.getConfMaster().getConfigUserTitle();
		TypeToken<GetConfigUserTitleRsp> tt = new TypeToken<GetConfigUserTitleRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onConfigUserTitleReceived((GetConfigUserTitleRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	public interface ConfigTitlesCallback extends RspCallback
	{
		void onConfigTitlesReceived(GetConfigTitlesRsp rsp);
	}

	/**
	 * titleKey is passed to ConfMaster as given.
	 */
	public void requestConfigTitles(String titleKey, ConfigTitlesCallback callback) {
		String url = this.getConfMaster().getConfigTitle(titleKey);
		TypeToken<GetConfigTitlesRsp> tt = new TypeToken<GetConfigTitlesRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onConfigTitlesReceived((GetConfigTitlesRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	public interface PkGiftCallback extends RspCallback
	{
		void onPkGiftReceived(GetPkGiftRsp rsp);
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestPkGift(PkGiftCallback callback) {
		String url = this.getConfMaster().getPkGift();
		TypeToken<GetPkGiftRsp> tt = new TypeToken<GetPkGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && callback.IsCallable())
					callback.onPkGiftReceived((GetPkGiftRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	/**
	 * Runs the base onCreate first, then reads the two lists. split(",") drops trailing empty
	 * strings, so "a,b," gives {"a", "b"} and "a" gives {"a"}.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		String szCn = this.getConfMaster().getVerifyCn();
		String szName;
		if (!TextUtils.isEmpty(szCn))
			this.verifyCns = szCn.split(",");
		szName = this.getConfMaster().getVerifyName();
		if (!TextUtils.isEmpty(szName))
			this.verifyNames = szName.split(",");
	}

	public interface ReportGpsCallback extends RspCallback
	{
		void onReportGpsReceived(ReportGpsRsp patm);
	}

	/**
	 * Longitude comes before latitude here, matching the order getReportGpsUrl takes, unlike
	 * loadLocation. callback_call goes into the URL unchanged.
	 */
	public void reportGps(double longitude, double latitude, int callback_call, ReportGpsCallback callback) {
		String url = this.getConfMaster().getReportGpsUrl(longitude, latitude, callback_call);
		TypeToken<ReportGpsRsp> tt = new TypeToken<ReportGpsRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onReportGpsReceived((ReportGpsRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface UserContentListCallback2 extends RspCallback
	{
		void onSuccess(GetUserContentListRsp rsp);
	}

	public interface UserContentListCallback extends RspCallback
	{
		void onUserContentList(GetUserContentListRsp rsp);
	}

	/**
	 * last and num go into the URL with the user id and type. Delivery is gated by the caller's
	 * IsCallable through the adapter.
	 */
	public void requestUserContentListByUserId(long userId, int type, long last, int num, UserContentListCallback callback) {
		String url = this.getConfMaster().getContentListByUserIdUrl(userId, type, last, num);
		TypeToken<GetUserContentListRsp> tt = new TypeToken<GetUserContentListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onUserContentList((GetUserContentListRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	/**
	 * type and time go into the URL. Results arrive through UserContentListCallback2.onSuccess.
	 */
	public void requestUserContentList(int type, long time, UserContentListCallback2 callback) {
		String url = this.getConfMaster().getUserContentListUrl(type, time);
		TypeToken<GetUserContentListRsp> tt = new TypeToken<GetUserContentListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onSuccess((GetUserContentListRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface ForwardListCallback  extends RspCallback
	{
		void onForwardListReceived(ForwardListRsp rsp);
	}

	/**
	 * contentId, rows and time go into the URL unchanged.
	 */
	public void requestForwardList(String contentId, int rows, long time, ForwardListCallback callback) {
		String url = this.getConfMaster().getFowardListUrl(contentId, rows, time);
		TypeToken<ForwardListRsp> tt = new TypeToken<ForwardListRsp>(){};
		this.requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onForwardListReceived((ForwardListRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface LikeListCallback  extends RspCallback
	{
		void onLikeListReceived(LikeListRsp rsp);
	}

	/**
	 * Takes the same arguments as requestForwardList, for the like list.
	 */
	public void requestLikeList(String contentId, int rows, long time, LikeListCallback callback) {
		String url = this.getConfMaster().getLikeListUrl(contentId, rows, time);
		TypeToken<LikeListRsp> tt = new TypeToken<LikeListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onLikeListReceived((LikeListRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface PraiseUserContentCallback  extends RspCallback
	{
		void onPraiseUserContentReceived(PraiseUserContentRsp prasedApms);
	}

	/**
	 * contentId goes into the URL. The reply is PraiseUserContentRsp.
	 */
	public void requestPraise(String contentId, PraiseUserContentCallback callback) {
		String url = this.getConfMaster().getPraiseUrl(contentId);
		TypeToken<PraiseUserContentRsp> tt = new TypeToken<PraiseUserContentRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onPraiseUserContentReceived((PraiseUserContentRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	/**
	 * Decoded only as the base VVProtoRsp and passed to the ActionCallback without a cast.
	 */
	public void requestCancelPraise(String contentId, ActionCallback callback) {
		String url = this.getConfMaster().getCancelPraiseUrl(contentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onResponse(response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * Same handling as requestCancelPraise, with the delete-content URL.
	 */
	public void requestDeleteUserContent(String contentId, ActionCallback callback) {
		String url = this.getConfMaster().getDeleteUserContent(contentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onResponse(response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * Both ids go into the URL unchanged.
	 */
	public void requestDeleteComment(String contentId, String commentId, ActionCallback callback) {
		String url = this.getConfMaster().getDelComment(contentId, commentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onResponse(response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	public interface UnReadMsgCallback  extends RspCallback
	{
		void onUnReadMsgReceived(GetUnReadMsgRsp rsp);
	}

	/**
	 * type and num go into the URL unchanged.
	 */
	public void requestUnReadMsg(int type, long num, UnReadMsgCallback callback) {
		String url = this.getConfMaster().getUnReadMsgUrl(type, num);
		TypeToken<GetUnReadMsgRsp> tt = new TypeToken<GetUnReadMsgRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onUnReadMsgReceived((GetUnReadMsgRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	/**
	 * msgId goes into the URL. The reply is the base VVProtoRsp.
	 */
	public void requestUnReadMsgAck(String msgId, ActionCallback callback) {
		String url = this.getConfMaster().getUnReadMsgAckUrl(msgId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onResponse(response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	public interface UnReadMsgDescCallback  extends RspCallback
	{
		void onUnReadMsgDescReceived(GetUnReadMsgDescRsp rsp);
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestUnReadDynamicSimpleData(UnReadMsgDescCallback callback) {
		String url = this.getConfMaster().getUnReadDynamicSimpleDataUrl();
		TypeToken<GetUnReadMsgDescRsp> tt = new TypeToken<GetUnReadMsgDescRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onUnReadMsgDescReceived((GetUnReadMsgDescRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface UploadFileInfoCallback  extends RspCallback
	{
		void onUploadFileInfoReceived(QueryUploadFileInfoRsp rsp);
	}

	/**
	 * taskId and fileType go into the URL unchanged.
	 */
	public void requestQueryUploadFileInfo(String taskId, int fileType, UploadFileInfoCallback callback) {
		String url = this.getConfMaster().getQueryUploadFileUrl(taskId, fileType);
		TypeToken<QueryUploadFileInfoRsp> tt = new TypeToken<QueryUploadFileInfoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp response) {
				if (callback != null && IsCallable())
					callback.onUploadFileInfoReceived((QueryUploadFileInfoRsp)response);
			}

			public boolean OnError(int code, int subCode, Throwable e) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(code, subCode, e);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}
    /**
     * Used by getCommentList.
     */
    public interface CommentListCallback extends RspCallback {
        void onCommentListReceived(GetCommentListRsp getCommentListRsp);
    }
    /**
     * Used by publishComment.
     */
    public interface PublishCommentCallback extends RspCallback {
        void onPublishCommentReceived(PublishCommentRsp publishCommentRsp);
    }
    /**
     * Used by getMyDiscoveryList. Its result method is named onResponse.
     */
    public interface MyDiscoveryListCallback extends RspCallback {
        void onResponse(GetMyDiscoveryListRsp getMyDiscoveryListRsp);
    }
    /**
     * Used by getUnReadDynamicState.
     */
    public interface NewDynamicStateCallback extends RspCallback {
        void onNewDynamicStateRsp(QueryNewDynamicStateRsp queryNewDynamicStateRsp);
    }

    //动态屏蔽名单
    public interface CannotViewDynamicUsersCallback extends RspCallback {
        /**
         * Used by getCannotViewUserList.
         */
        void onCannotViewDynamicUsersRsp(GetCannotViewDynamicUsersRsp cannotViewDynamicUsersRsp);
    }
    /**
     * Used by shareUserContent.
     */
    public interface ShareUserContentCallback extends RspCallback {
        void onResponse(ShareUserContentRsp shareUserContentRsp);
    }
    /**
     * This extends IntRspCallback rather than RspCallback, so it can be passed to
     * ProgressRequestBody.
     */
    public interface UploadDynamicFileCallback extends IntRspCallback {
        void onUploadResponse(UploadDynamicFileRsp uploadDynamicFileRsp);
    }
    /**
     * This has the same method as UploadDynamicFileCallback but is a distinct type, so each upload
     * method accepts only its own.
     */
    public interface UploadDynamicFileAltCallback extends IntRspCallback  {
        void onUploadAltResponse(UploadDynamicFileRsp uploadDynamicFileRsp);
    }
    //------------------------------------------动态，评论相关end-------------------------------
    //------------------------------------------大礼包，卡片，及其他相关的-----------------------------
    public interface PackAdCallback extends RspCallback {
        /**
         * Used by getPackAd2.
         */
        void onResponse11(GetPackAdRsp getPackAdRsp);
    }
    public interface UserPackChangeCallback extends RspCallback {
        /**
         * Used by getUserPackChange2.
         */
        void onResponse30(GetUserPackChangeRsp getUserPackChangeRsp);
    }
    public interface PackEffectInUseCallback extends RspCallback {
        /**
         * Used by getEffectCardInUse2.
         */
        void onResponse3(GetPackEffectInUseRsp getPackEffectInUseRsp);
    }
    /**
     * Clearing the red dot has no specific reply type, so this receives the base VVProtoRsp.
     */
    public interface ClearPackNewItemCallback extends RspCallback {
        void onResponse2(VVProtoRsp vvProtoRsp);
    }
    public interface PackHasNewItemCallback extends RspCallback {
        /**
         * Used by getPackHasNewItem2.
         */
        void onResponse4(GetPackHasNewItemRsp getPackHasNewItemRsp);
    }
    public interface PayPackItemCallback extends RspCallback {
        /**
         * Used by getPayPackItem2.
         */
        void onPayPackItemResponse(GetPayPackItemRsp getPayPackItemRsp);
    }
    public interface RechargeRebateCardCallback extends RspCallback {
        /**
         * Used by useRechargeRebateCard.
         */
        void onResponse(GetUseRechargeRebateCardRsp getUseRechargeRebateCardRsp);
    }
    public interface PackConfigByIdCallback extends RspCallback {
        /**
         * Used by getPackConfigById.
         */
        void onPackConfigResponse(GetPackConfigByIDRsp getPackConfigByIDRsp);
    }
    public interface GeneralCardCallback extends RspCallback {
        /**
         * Used by useGeneralCard.
         */
        void onResponse29(UseGeneralCardRsp useGeneralCardRsp);
    }
    public interface MergeChipCallback extends RspCallback {
        /**
         * Used by mergeChip.
         */
        void onResponse23(MergeChipRsp mergeChipRsp);
    }
   /**
    * This sends fmd5, vvim and the file as a single multipart form POST. It matches
    * uploadDynamicFileV2 line for line except for the callback type it accepts.
    */
   public void uploadDynamicFile(String url, String fmd5, String vvim, File file, final UploadDynamicFileAltCallback callback) {
       // The file part is created with a null media type, so OkHttp writes no Content-Type header
       // for it. The part carries only its form name and file name.
       MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
               .addFormDataPart("fmd5", fmd5)
               .addFormDataPart("vvim", vvim)
               .addFormDataPart("file", file.getName(),
                       RequestBody.create(null, file));
       // The multipart body must be built before it is handed to ProgressRequestBody together with
       // the caller's callback. The wrapper, not the raw multipart body, is what gets posted.
       final ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), callback);

       ProtoCallback protoCallback = new ProtoCallback() {
           @Override
           public void onResponse(VVProtoRsp vvProtoRsp) {
               if(callback != null && callback.IsCallable()) {
                   // This cast holds only because postRequest is given the UploadDynamicFileRsp
                   // type token below. Change the two together.
                   UploadDynamicFileRsp uploadDynamicFileRsp = (UploadDynamicFileRsp)vvProtoRsp;
                   callback.onUploadAltResponse(uploadDynamicFileRsp);
               }
           }

           @Override
           public boolean OnError(int nRequestType, int html_code, Throwable e) {
               // With no callback, or one that is no longer callable, the error is swallowed and
               // false is returned without calling the caller.
               return callback != null && callback.IsCallable() ? callback.OnError(nRequestType, html_code, e) : false;
           }

           @Override
           public boolean IsCallable() {
               // This is always true, so the wrapper never asks to be dropped. Whether the caller
               // hears anything is decided inside onResponse and OnError, which check the caller's
               // own callback.
               return true;
           }
       };

       // fmd5 is passed here as well as in the form body.
       postRequest(url, fmd5, progressRequestBody, new TypeToken<UploadDynamicFileRsp>(){}.getType(),protoCallback);
   }

    /**
     * This is the same request as uploadDynamicFile but takes an UploadDynamicFileCallback. Keep
     * the two in step when the form fields change.
     */
    public void uploadDynamicFileV2(String url, String fmd5, String vvim, File file, final UploadDynamicFileCallback callback) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("fmd5", fmd5)
                .addFormDataPart("vvim", vvim)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(null, file));
        // The caller's callback is handed to ProgressRequestBody as well as being used by the
        // adapter below.
        final ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), callback);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if(callback != null && callback.IsCallable()) {
                    UploadDynamicFileRsp uploadDynamicFileRsp = (UploadDynamicFileRsp)vvProtoRsp;
                    callback.onUploadResponse(uploadDynamicFileRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return callback != null && callback.IsCallable() ? callback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };

        // Sent through postRequest, which also adds a Referer carrying fmd5.
        postRequest(url, fmd5, progressRequestBody, new TypeToken<UploadDynamicFileRsp>(){}.getType(),protoCallback);
    }

    /**
     * 动态详情接口
     * @param contentId
     * @param callback
     */
    public void getDynamicDetail(String contentId, DynamicDetailCallback callback) {
        // The parameter is not final, so it is copied into a final local that the anonymous class
        // can capture.
        final DynamicDetailCallback finalCallback = callback;

        // contentId goes to ConfMaster unchanged.
        String url = getConfMaster().getDynamicDetail(contentId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    // This cast matches the DynamicDetailContentRsp token passed to requestGet.
                    // Change them together.
                    finalCallback.onResponse((DynamicDetailContentRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                // The wrapper is callable only while the caller's callback exists and reports
                // itself callable. onResponse relies on this for its gate.
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<DynamicDetailContentRsp>(){}.getType(), protoCallback);
    }

    /**
     * 动态评论列表
     * @param contentId  动态contentId
     * @param pageSize
     * @param lastId    上页的最后一条id
     * @param callback
     */
    public void getCommentList(String contentId, int pageSize, long lastId,CommentListCallback callback) {
        final CommentListCallback finalCallback = callback;

        // Paging works by cursor. lastId comes from the previous page, so the first request has no
        // earlier page to take it from.
        String url = getConfMaster().getCommentList(contentId,pageSize, lastId);


        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onCommentListReceived((GetCommentListRsp)(vvProtoRsp));
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<GetCommentListRsp>(){}.getType(), protoCallback);
    }


    /**
     * 发评论接口
     * @param contentId     动态ID
     * @param content        内容，发送前做url编码
     * @param atUserIds      @用户id列表
     * @param lCommentId     被回复的评论ID
     * @param position       位置信息
     * @param callback
     */
    public void publishComment(String contentId, String content, String atUserIds, long lCommentId, String position, final PublishCommentCallback callback) {
        final PublishCommentCallback finalCallback = callback;

        // This starts empty so that a failed encoding leaves nothing to send.
        String contentEnc = "";

        try {
            // Text is encoded in the form-urlencoded style with UTF-8, so "a b" becomes "a+b" and
            // "你" becomes "%E4%BD%A0". A null content throws NullPointerException, which the catch
            // below absorbs.
            contentEnc = URLEncoder.encode(content, "UTF-8");
        } catch (Exception ex) {
            // 编码失败时内容为空，不发请求
        }

        // Empty content, or content that failed to encode, sends no request and never calls the
        // callback. Callers must not wait for a reply in that case.
        if (!TextFormat.isEmpty(contentEnc)) {
            // Only the encoded content is passed. atUserIds and position go to ConfMaster as
            // given.
            String url = getConfMaster().getPublishCommentUrl(contentId, contentEnc, atUserIds, lCommentId, position);

            ProtoCallback protoCallback = new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp vvProtoRsp) {
                    if (finalCallback != null && IsCallable()) {
                        finalCallback.onPublishCommentReceived((PublishCommentRsp) (vvProtoRsp));
                    }
                }

                @Override
                public boolean OnError(int nRequestType, int html_code, Throwable e) {
                    return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
                }

                @Override
                public boolean IsCallable() {
                    return finalCallback != null && finalCallback.IsCallable();
                }
            };
            requestGet(url, new TypeToken<PublishCommentRsp>() {
            }.getType(), protoCallback);
        }
    }

    /**
     * 设置关注状态
     * @param userId        被关注的用户
     * @param status        关注状态
     * @param callback
     */
    public void setInterestState(long userId, int status, final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        // userId and status go into the URL unchanged.
        String url = getConfMaster().getSetInterestState(userId, status);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The reply is parsed only as the base VVProtoRsp, so ActionCallback gets no
        // endpoint-specific fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    /* *
     * 分享转发
     * @param contentId
     * @param channel       分享渠道
     * @param fowardText    分享时编辑的转发文字
     * @param atUserIds     @用户id列表
     * @param position      定位位置信息
     * @param locationlon   经纬度-经度
     * @param locationlat   经纬度-纬度
     * @param sectionIdExt
     * @param videoPlayTime 视频当前播放时间
     * @param videoUrl      视频URL
     * @param coverUrl      视频封图URL
     * @param sectionWatchCount 播放次数
     * @param callback
     */
    public void shareUserContent(String contentId, String channel, String fowardText, String atUserIds, String position,
                                 BigDecimal locationlon, BigDecimal locationlat, String sectionIdExt, long videoPlayTime,
                                 String videoUrl, String coverUrl, long sectionWatchCount,
                                 final ShareUserContentCallback callback) {
        String url = "";
        // Any exception in this block leaves url empty, because the assignment at its end is
        // skipped. This includes the NullPointerException from encoding a null contentId or
        // channel. The check below then drops the request, and the callback is never called.
        try {
            // The query is assembled by hand here. ConfMaster supplies only the base path.
            StringBuilder sb = new StringBuilder("");
            sb.append(getConfMaster().getShareForward());
            sb.append("?contentId=");
            // contentId is encoded in form style, so "a b" becomes "a+b".
            sb.append(URLEncoder.encode(contentId, "UTF-8"));
            sb.append("&channel=");
            // The encoded channel is lowercased, and this also lowercases any percent escapes, so
            // "%E4" becomes "%e4". Hex digits in an escape are read without regard to case, so the
            // value keeps its meaning. The comparison below uses the raw channel and is still
            // case-sensitive.
            sb.append(URLEncoder.encode(channel, "UTF-8").toLowerCase());
            // Only the channel equal to R.string.vv sends the forward text, mentions, location,
            // section and video fields. Any other channel sends just contentId and channel.
            if (channel.equals(ViewResourceUtil.getStringById(R.string.vv))) {
                if (!TextFormat.isEmpty(fowardText)) {
                    sb.append("&fowardText=");
                    sb.append(URLEncoder.encode(fowardText, "UTF-8"));
                }
                if (!TextFormat.isEmpty(atUserIds)) {
                    sb.append("&atUserIds=");
                    sb.append(URLEncoder.encode(atUserIds, "UTF-8"));
                }
                if (!TextFormat.isEmpty(position)) {
                    sb.append("&position=");
                    sb.append(URLEncoder.encode(position, "UTF-8"));
                }
                // Coordinates are appended with BigDecimal.toString() and are not URL-encoded. A
                // value such as 116.397128 is written exactly as it prints.
                if (locationlon != null) {
                    sb.append("&locationLon=" + locationlon);
                }
                if (locationlat != null) {
                    sb.append("&locationLat=" + locationlat);
                }
                if (!TextFormat.isEmpty(sectionIdExt)) {
                    sb.append("&sectionIdExt=");
                    sb.append(URLEncoder.encode(sectionIdExt, "UTF-8"));
                }
                // A play time of 0 counts as absent and is left out of the query.
                if (videoPlayTime != 0) {
                    sb.append("&videoPlayTime=" + videoPlayTime);
                }
                if (!TextFormat.isEmpty(videoUrl)) {
                    sb.append("&videoUrl=");
                    sb.append(URLEncoder.encode(videoUrl, "UTF-8"));
                }if (!TextFormat.isEmpty(coverUrl)) {
                    sb.append("&coverUrl=");
                    sb.append(URLEncoder.encode(coverUrl, "UTF-8"));
                }

                // The optional fields above are skipped when empty, but sectionWatchCount is
                // always appended for this channel, even when it is 0.
                sb.append("&sectionWatchCount=" + sectionWatchCount);
            }

            // url is assigned only after every append has succeeded, so a half-built query is
            // never sent.
            url = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextFormat.isEmpty(url)) {
            final ShareUserContentCallback finalCallback = callback;
            ProtoCallback protoCallback = new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp vvProtoRsp) {
                    if (finalCallback != null && IsCallable()) {
                        finalCallback.onResponse((ShareUserContentRsp)vvProtoRsp);
                    }
                }

                @Override
                public boolean OnError(int nRequestType, int html_code, Throwable e) {
                    return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
                }

                @Override
                public boolean IsCallable() {
                    return finalCallback != null && finalCallback.IsCallable();
                }
            };
            requestGet(url, new TypeToken<ShareUserContentRsp>(){}.getType(), protoCallback);
        }
    }

    public void getUnreadMessageAck(final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        // The URL takes no arguments.
        String url = getConfMaster().getAllUnReadMsgAck();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The acknowledgement reply is parsed only as the base VVProtoRsp.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    //设置动态为已读状态
    public void setDynamicReaded(final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        // The URL takes no arguments.
        String url = getConfMaster().getSetDynamicReadedUrl();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The reply is parsed only as the base VVProtoRsp, so the caller sees just the common
        // response fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    //查询是否有未读动态
    public void getUnReadDynamicState(final NewDynamicStateCallback callback) {

        final NewDynamicStateCallback finalCallback = callback;
        // The URL takes no arguments.
        String url = getConfMaster().getUnReadDynamicState();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onNewDynamicStateRsp((QueryNewDynamicStateRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<QueryNewDynamicStateRsp>(){}.getType(), protoCallback);
    }

    //动态黑名单
    public void getCannotViewUserList(long clickUserId ,final CannotViewDynamicUsersCallback callback) {
        final CannotViewDynamicUsersCallback finalCallback = callback;
        // clickUserId goes into the URL unchanged.
        String url = getConfMaster().getCannotViwUserListUrl(clickUserId);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onCannotViewDynamicUsersRsp((GetCannotViewDynamicUsersRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };

        requestGet(url, new TypeToken<GetCannotViewDynamicUsersRsp>(){}.getType(), protoCallback);
    }

    /**
     * 根据话题ID，查动态列表
     * @param topicId       话题Id
     * @param pageSize
     * @param lastId    上页的最后一条id
     * @param callback
     */
    public void getContentListByTopic(String topicId, int pageSize, long lastId,final UserContentListCallback callback) {

        String url = "";
        try {
            // If building the URL throws UnsupportedEncodingException, the method returns before
            // any request is made. The callback is never told.
            url = getConfMaster().getGetContentListByTopic(topicId,pageSize, lastId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();//URL编码异常
            return;
        }
        final UserContentListCallback finalCallback = callback;

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onUserContentList((GetUserContentListRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<GetUserContentListRsp>(){}.getType(), protoCallback);
    }

    /**
     * 个人发现页列表
     * @param direction   列表的拉取方向
     * @param userId
     * @param pageSize  每页的条数
     * @param gatherExt 分页标记
     * @param callback
     */
    public void getMyDiscoveryList(short direction, long userId, int pageSize, String gatherExt,final MyDiscoveryListCallback callback) {
        // direction is a short and gatherExt is passed as given. No encoding failure is caught
        // here.
        String url = getConfMaster().getMyDiscoveryList(direction ,userId, pageSize, gatherExt);

        final MyDiscoveryListCallback finalCallback = callback;

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse((GetMyDiscoveryListRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable e) {
                // As in the other methods, a missing or no longer callable caller means the error
                // is swallowed and false is returned.
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, e) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };

        requestGet(url, new TypeToken<GetMyDiscoveryListRsp>(){}.getType(), protoCallback);
    }

    /**
     * 获取大礼包详情
     * @param packId    包的物品策划id
     * @param userId    用户ID
     * @param pageIndex 当前页
     * @param callback
     */
    public void getPayPackItem2(long packId,long userId, int pageIndex, int pageSize, final PayPackItemCallback callback) {
        final PayPackItemCallback finalCallback = callback;
        // All four paging values go into the URL unchanged.
        String url = getConfMaster().getPayPackItem(packId,userId, pageIndex, pageSize);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // IsCallable() here is the wrapper's own, and it always returns true. A response
                // therefore reaches any non-null callback even if that callback reports itself not
                // callable, while OnError does consult the caller.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onPayPackItemResponse((GetPayPackItemRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPayPackItemRsp>(){}.getType(), protoCallback);
    }

    /**
     * 使用返利卡
     * @param userId 用户ID
     * @param callback
     */
    public void useRechargeRebateCard(long userId, final RechargeRebateCardCallback callback) {
        final RechargeRebateCardCallback finalCallback = callback;
        // userId goes into the URL unchanged.
        String url = getConfMaster().getUseRechargeRebateCard(userId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // The wrapper's IsCallable() always returns true, so only the null check guards
                // this response. The caller's IsCallable is consulted only on error.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse((GetUseRechargeRebateCardRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetUseRechargeRebateCardRsp>(){}.getType(), protoCallback);
    }

    /**
     * 根据Id查大礼包详情
     * @param packId  礼包策划ID
     * @param callback
     */
    public void getPackConfigById(long packId, final PackConfigByIdCallback callback) {
        final PackConfigByIdCallback finalCallback = callback;
        // packId goes into the URL unchanged.
        String url = getConfMaster().getPackConfigByID(packId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // The wrapper's IsCallable() always returns true, so only the null check guards
                // this response. The caller's IsCallable is consulted only on error.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onPackConfigResponse((GetPackConfigByIDRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackConfigByIDRsp>(){}.getType(), protoCallback);
    }

    /**
     * 礼包是否有新的东西,小红点
     * @param callback
     */
    public void getPackHasNewItem2(final PackHasNewItemCallback callback) {
        final PackHasNewItemCallback finalCallback = callback;
        // The URL takes no arguments.
        String url = getConfMaster().getPackHasNewItem();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // This checks the caller's IsCallable directly, because the wrapper's IsCallable
                // below always returns true.
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse4((GetPackHasNewItemRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                // This always returns true, so the request is never dropped on the wrapper's
                // account. The caller is filtered in onResponse and OnError instead.
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackHasNewItemRsp>(){}.getType(), protoCallback);
    }

    /**
     * 清除大礼包上面的小红点
     * @param callback
     */
    public void clearPackNewItem(final ClearPackNewItemCallback callback) {
        final ClearPackNewItemCallback finalCallback = callback;
        // The URL takes no arguments.
        String url = getConfMaster().getPackClearNewItem();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse2((vvProtoRsp));
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        // The clear request returns only the base VVProtoRsp, which is passed on as is.
        requestGet(url, new TypeToken<VVProtoRsp>(){}.getType(), protoCallback);
    }

    /**
     * userId goes into the URL. onResponse checks the caller's own IsCallable, so the adapter's
     * always-true value does not affect delivery.
     */
    public void getUserPackChange2(long userId, final UserPackChangeCallback callback) {
        final UserPackChangeCallback finalCallback = callback;
        String url = getConfMaster().getUserPackChange(userId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse30((GetUserPackChangeRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetUserPackChangeRsp>(){}.getType(), protoCallback);
    }

    /**
     * 查询用户当前使用中的装扮
     * @param callback
     */
    public void getEffectCardInUse2(final PackEffectInUseCallback callback) {
        final PackEffectInUseCallback finalCallback = callback;
        // The URL takes no arguments. onResponse checks the caller's IsCallable directly.
        String url = getConfMaster().getEffectCardInUse();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse3((GetPackEffectInUseRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackEffectInUseRsp>(){}.getType(), protoCallback);
    }

    /**
     * 查看礼包的广告
     * @param callback
     */
    public void getPackAd2(final PackAdCallback callback) {
        final PackAdCallback finalCallback = callback;
        // The URL takes no arguments. onResponse checks the caller's IsCallable directly.
        String url = getConfMaster().getPackAd();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse11((GetPackAdRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackAdRsp>(){}.getType(), protoCallback);
    }

    /**
     * 使用通用卡片
     * @param userId
     * @param id
     * @param callback
     */
    public void useGeneralCard(long userId, int id, final GeneralCardCallback callback) {
        final GeneralCardCallback finalCallback = callback;
        // The reply is cast to UseGeneralCardRsp to match the token passed to requestGet. Keep the
        // two aligned.
        String url = getConfMaster().getUseGeneralCardUrl(userId, id);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse29((UseGeneralCardRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<UseGeneralCardRsp>(){}.getType(), protoCallback);
    }

    /**
     * 合成碎片
     * @param userId
     * @param id
     * @param callback
     */
    public void mergeChip(long userId, long id, final MergeChipCallback callback) {
        final MergeChipCallback finalCallback = callback;
        // The same wrapper pattern as the pack methods applies. The reply is cast to MergeChipRsp
        // to match the token passed to requestGet.
        String url = getConfMaster().getMergeChipUrl(userId, id);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onResponse23((MergeChipRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<MergeChipRsp>(){}.getType(), protoCallback);
    }

	public interface RecommendationListCallback extends RspCallback {
		void onSuccess(GetRecommendationListRsp rsp);
	}

	public interface ConfigGroupLevelCallback extends RspCallback {
		void onSuccess(GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp);
	}

	public interface UserContentPageCallback extends RspCallback {
		void onSuccess(GetUserContentListRsp rsp);
	}

	public interface ZmCertCallback extends RspCallback {
		void onSuccess(QueryZMCertRsp rsp);
	}

	public interface WeekStarInfoCallback extends RspCallback {
		void onSuccess(WeekStarInfoRsp rsp);
	}

	public interface LiveDrawPicCallback extends RspCallback {
		void onSuccess(GetLiveDrawPicRsp rsp);
	}

	public interface TopicInfoListCallback extends RspCallback {
		void onSuccess(GetTopicInfoListRsp rsp);
	}

	public interface SubmitPhoneNumCallback extends RspCallback {
		void onSuccess(SubmitPhoneNumRsp rsp);
	}

	public interface SendMessageCallback extends RspCallback {
		void onSuccess(SendMessageRsp rsp);
	}

	public interface SectionInfoCallback extends RspCallback {
		void onSuccess(SectionInfoRsp rsp);
	}

	public interface ExperienceDoubleCardCallback extends RspCallback {
		void onSuccess(UseExperienceDoubleCardRsp rsp);
	}

	public interface ExperienceCardCallback extends RspCallback {
		void onSuccess(UserExperienceCardRsp rsp);
	}

	public interface CategoryCallback extends RspCallback {
		void OnRsp(GetCategoryRsp rsp);
	}

	/**
	 * Starts from a fresh 60-second client and sets its SSL socket factory and host name verifier
	 * to null.
	 */
	private static OkHttpClient createHttpClient() {
		OkHttpClient client = createClient();
		client.setSslSocketFactory(null);
		client.setHostnameVerifier(null);
		return client;
	}

	/**
	 * Copies the response-level useEdgeIP onto the single live entry. A null entry is left alone.
	 */
	private void applyEdgeIpToInfo(int useEdgeIP, QueryLiveInfoRsp.LiveInfo info) {
		if (null != info) {
			info.useEdgeIP = useEdgeIP;
		}
	}

	/**
	 * Writes the response-level flag into each live, so each entry carries it on its own. Null or
	 * empty lists are skipped. With useEdgeIP 1 and three lives, all three are set to 1.
	 */
	private void applyEdgeIpToList(int useEdgeIP, List<PushLiveInfo> list) {
		if (null != list && list.size() > 0) {
			for (PushLiveInfo info : list) {
				info.setUseEdgeIP(useEdgeIP);
			}
		}
	}

	/**
	 * All four arguments go into the URL. listType is a short and recTypes a long.
	 */
	public void requestHomeList(short listType, long pageNum, int pageSize, long recTypes,
			final RecommendationListCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getRecommendationList(listType, pageNum, pageSize, recTypes);
		Type rspType = new TypeToken<GetRecommendationListRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((GetRecommendationListRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestZmCert(final ZmCertCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.queryZMCert();
		Type rspType = new TypeToken<QueryZMCertRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((QueryZMCertRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * userId goes into the URL unchanged.
	 */
	public void requestExperienceDoubleCard(long userId, final ExperienceDoubleCardCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getuseExperienceDoubleCardUrl(userId);
		Type rspType = new TypeToken<UseExperienceDoubleCardRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((UseExperienceDoubleCardRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * The adapter's methods are in a different order from its neighbours, but the behaviour is the
	 * same: delivery depends on the caller's IsCallable.
	 */
	public void requestExperienceCard(final ExperienceCardCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getUserExperienceCard();
		Type rspType = new TypeToken<UserExperienceCardRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((UserExperienceCardRsp) rsp);
				}
			}
		});

	}

	/**
	 * articleId goes into the URL, and the reply is parsed as ArticleOutline.
	 */
	public void requestArticleOutline(String articleId, final ArticleOutlineCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getArticleOutline(articleId);
		Type rspType = new TypeToken<ArticleOutline>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onResult((ArticleOutline) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * sectionId goes into the URL unchanged.
	 */
	public void requestSectionInfo(String sectionId, final SectionInfoCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getSectionInfo(sectionId);
		Type rspType = new TypeToken<SectionInfoRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((SectionInfoRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * onResponse relies on the adapter's IsCallable, which checks for null first, so a null
	 * callback is skipped.
	 */
	public void requestBarrage(final BarrageCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getBarrageUrl();
		Type rspType = new TypeToken<GetBarrageRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (IsCallable()) {
					callback.onBarrage((GetBarrageRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});

	}

	/**
	 * The version parameter goes only into the URL. It is separate from the X-VER header.
	 */
	public void requestPowerRole(String version, final PowerRoleCallback callback) {
		ConfMaster master = getConfMaster();
		requestGet(master.getConfigPowerRole(version), new TypeToken<GetCofigPowerRoleRsp>() {
		}.getType(), new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (IsCallable()) {
					callback.onResult((GetCofigPowerRoleRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * The URL takes no arguments. Delivery relies on the adapter's null-safe IsCallable.
	 */
	public void requestConfigGroupLevel(final ConfigGroupLevelCallback callBack) {
		ConfMaster master = getConfMaster();
		requestGet(master.getConfigGroupGiftExUrl(), new TypeToken<GetConfigGroupLevelParamRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (IsCallable()) {
					callBack.onSuccess((GetConfigGroupLevelParamRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callBack != null && callBack.IsCallable() ? callBack.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callBack != null && callBack.IsCallable();
			}
		});
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestLiveDrawPic(final LiveDrawPicCallback callBack) {
		ConfMaster master = getConfMaster();
		requestGet(master.getLiveDrawPic(), new TypeToken<GetLiveDrawPicRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callBack != null && IsCallable()) {
					callBack.onSuccess((GetLiveDrawPicRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callBack != null && callBack.IsCallable() ? callBack.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callBack != null && callBack.IsCallable();
			}
		});
	}

	/**
	 * The URL takes no arguments.
	 */
	public void requestTopicInfoList(final TopicInfoListCallback callback) {
		ConfMaster master = getConfMaster();
		requestGet(master.getTopicInfoList(), new TypeToken<GetTopicInfoListRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((GetTopicInfoListRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * userId goes into the URL unchanged.
	 */
	public void requestWeekStarInfo(long userId, final WeekStarInfoCallback callback) {
		ConfMaster master = getConfMaster();
		requestGet(master.getWeekStarInfo(userId), new TypeToken<WeekStarInfoRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((WeekStarInfoRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * verCode and phoneNum go into the URL unchanged.
	 */
	public void requesetSubmitPhoneNum(String verCode, String phoneNum, final SubmitPhoneNumCallback callback) {
		ConfMaster master = getConfMaster();

		requestGet(master.getSubmitPhoneNum(verCode, phoneNum), new TypeToken<SubmitPhoneNumRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((SubmitPhoneNumRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * urlData is handed to ConfMaster as given.
	 */
	public void requesetSendMessage(String urlData, final SendMessageCallback callback) {
		ConfMaster master = getConfMaster();
		requestGet(master.getSendMessage(urlData), new TypeToken<SendMessageRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onSuccess((SendMessageRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});

	}

	/**
	 * OnError checks the adapter's IsCallable before forwarding. That check already includes the
	 * null test.
	 */
	public void requestCategory(final CategoryCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getCategory();
		Type rspType = new TypeToken<GetCategoryRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.OnRsp((GetCategoryRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * categoryId, pageIndex and pageSize go into the URL unchanged.
	 */
	public void requestCategoryIdList(long categoryId, int pageIndex, int pageSize,
			final CategoryIdListCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getByCategoryId(categoryId, pageIndex, pageSize);
		Type rspType = new TypeToken<GetCategoryIdListRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onResult((GetCategoryIdListRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * Decodes the same GetCategoryIdListRsp as requestCategoryIdList, through the same callback
	 * type. zoneId and sortType take the place of the category id.
	 */
	public void requestZoneArticleList(long zoneId, int sortType, int pageIndex, int pageSize,
			final CategoryIdListCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getZoneArticleList(zoneId, sortType, pageIndex, pageSize);
		Type rspType = new TypeToken<GetCategoryIdListRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onResult((GetCategoryIdListRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * id goes into the URL unchanged.
	 */
	public void requestArticleCount(long id, final ArticleCountCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getArticleCount(id);
		Type rspType = new TypeToken<GetArticleCountRsp>() {
		}.getType();
		requestGet(url, rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onResult((GetArticleCountRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	/**
	 * Posts a form of up to four fields, with service always "vvlive". For example, urlData "x"
	 * with domain and baseurl empty sends only urlData=x and service=vvlive. The field order
	 * follows HashMap iteration and is not fixed.
	 */
	public void createUrlByData(String urlData, String domain, String baseurl,
			final CreateUrlDataCallback callback) {
		ConfMaster master = getConfMaster();
		String url = master.getCreateUrlDataId();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("urlData", urlData);
		map.put("service", "vvlive");
		map.put("domain", domain);
		map.put("baseurl", baseurl);
		// empty values are left out of the form
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (!TextFormat.isEmpty(entry.getValue())) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}
		Type rspType = new TypeToken<CreateUrlDataRsp>() {
		}.getType();
		// Sent through requestPost, so errors reach the callback as code 0, 2 or 4.
		requestPost(url, builder.build(), rspType, new ProtoCallback() {
			@Override
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && IsCallable()) {
					callback.onResult((CreateUrlDataRsp) rsp);
				}
			}

			@Override
			public boolean OnError(int nSource, int nErrorId, Throwable e) {
				return callback != null && callback.IsCallable() ? callback.OnError(nSource, nErrorId, e) : false;
			}

			@Override
			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	// RC4 stream cipher; each encrypt call starts again from the state set up by setKey
	class Rc4Cipher {
		/**
		 * Key schedule result. crypt works on a copy, so this stays the same between calls.
		 */
		private int[] sbox = new int[256];
		/**
		 * Stored by setKey. crypt does not read it.
		 */
		private String key = null;

		/**
		 * RC4 key scheduling. sbox starts as the identity 0..255, then for each i, j becomes (j +
		 * sbox[i] + key[i mod keylen]) mod 256 and the two entries swap. The key must have at
		 * least one byte, since the index is taken modulo its length.
		 */
		public void setKey(String key) {
			// getBytes uses the platform default charset.
			byte[] keyBytes = key.getBytes();
			int i = 0;
			int keylen = keyBytes.length;

			int y;
			// Fills sbox[k] = k for k from 0 to 255. y takes 0 twice, because y = i++ reads i
			// before incrementing, and the second pass writes the same 0 again.
			for (y = 0; y < 256; y = i++) {
				this.sbox[y] = y;
			}

			y = 0;

			int x;
			// Key bytes repeat every keylen steps. With a 2-byte key they alternate across all 256
			// positions.
			for (i = 0; i < 256; ++i) {
				y = (y + this.sbox[i] + keyBytes[i % keylen]) % 256;
				x = this.sbox[y];
				this.sbox[y] = this.sbox[i];
				this.sbox[i] = x;
			}

			this.key = key;
		}

		/**
		 * RC4 output. For each byte, y advances by one, j adds tmpBox[y], the two entries swap,
		 * and tmpBox[(tmpBox[j] + tmpBox[y]) mod 256] is XORed in. Working on a copy of sbox means
		 * every call starts from the keyed state, so each body is decoded on its own.
		 */
		private byte[] crypt(byte[] data) {
			int x = 0;
			int y = 0;
			int j = 0;
			int len = data.length;
			byte[] out = new byte[len];

			// The copy keeps sbox untouched, so one keyed cipher could be used for several bodies
			// in turn.
			int[] tmpBox = new int[256];
			System.arraycopy(this.sbox, 0, tmpBox, 0, 256);

			// x walks the data, while y and j are the RC4 indexes. An empty array gives an empty
			// result.
			while (x < len) {
				++y;
				y %= 256;
				j = (j + tmpBox[y]) % 256;
				int tmp = tmpBox[j];
				tmpBox[j] = tmpBox[y];
				tmpBox[y] = tmp;
				// The data byte is XORed with the keystream byte. Equal bytes give 0, and XOR with
				// the same keystream again restores the original.
				int k = tmpBox[(tmpBox[j] + tmpBox[y]) % 256];
				out[x] = (byte) (data[x] ^ k);
				++x;
			}

			return out;
		}

		/**
		 * The same operation serves both directions, since XOR with an identical keystream undoes
		 * itself.
		 */
		public byte[] encrypt(byte[] data) {
			return this.crypt(data);
		}
	}

	/**
	 * Returns NetworkUtils.emptyText, except in TEST_BUILD, where it is fixed to "UNICOM". The
	 * live list, live query and line-live URLs carry this value.
	 */
	private static String getCarrierName() {
		String carrierName = NetworkUtils.emptyText;
		if (com.vv51.vvlive.AppFlags.TEST_BUILD) {
			carrierName = "UNICOM";
		}
		return carrierName;

	}

    /**
     * Same payload as TopicListBCallback, with a different method name.
     */
    public interface TopicListAltCallback extends MasterApiClient.RspCallback {
        void onTopicList(GetTopicListRsp rsp);
    }

    /**
     * Same payload and method name as Activities03InfoCallback. The two are still separate types.
     */
    public interface ActivitiesInfoCallback extends MasterApiClient.RspCallback {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }

    /**
     * This adds a plain int channel to RspCallback. Only the two upload-dynamic-file callbacks
     * build on it.
     */
    public interface IntRspCallback extends MasterApiClient.RspCallback {
        void onProgress(int value);
    }

}
