package com.vv51.vvlive.master.proto;

import android.os.Handler;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.vv51.vvlive.master.proto.rsp.ForwardListRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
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
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LikeListRsp;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;
import com.vv51.vvlive.master.proto.rsp.ReportGpsRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class MasterApiClient extends BaseService
{
	private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);
	private Handler handler = new Handler();

	private static final OkHttpClient httpClient = createTrustAllClient();

	private String[] verifyCns = null;
	private String[] verifyNames = null;
	private String sessionId = null;
	private String deviceId2 = null;
	private String appVersion = null;

	public interface ActionCallback extends ProtoCallback {
		@Override
		void onResponse(VVProtoRsp response);
	}

	private interface ProtoCallback extends RspCallback
	{
		void onResponse(VVProtoRsp response);
	}

	public void reportLiveConfig2(long liveId, int type, String liveConfig)
	{
		String szUrl = this.getConfMaster().reportLiveConfig(liveId, type, liveConfig);
		if (!TextFormat.isEmpty(szUrl))
		{
			RequestBody body = new FormEncodingBuilder()
					.add("liveID", Long.toString(liveId))
					.add("type", Integer.toString(type))
					.add("liveConfig", liveConfig)
					.build();
			requestPost(szUrl, body, null, new ProtoCallback() {
				public void onResponse(VVProtoRsp response)
				{
				}

				public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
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

	public interface AvConfigCallback extends RspCallback
	{
		void onAVConfig(GetAVConfigRsp rsp);
	}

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

				public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
				{
					if (callback != null)
						return callback.OnError(paramInt1, paramInt2, paramThrowable);
					return false;
				}

				public boolean IsCallable()
				{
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
					rsp.createLiveConfig();
					callback.onLineLiveInfoReceived(rsp);
				}
			}

			public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(paramInt1, paramInt2, paramThrowable);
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

			public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(paramInt1, paramInt2, paramThrowable);
				return false;
			}

			public boolean IsCallable()
			{
				return (callback != null) && (callback.IsCallable());
			}
		});
	}

	public interface UserInfoCallback extends RspCallback
	{
		void onResult(GetUserInfoRsp paramUserInfoRsp);
	}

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

			public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(paramInt1, paramInt2, paramThrowable);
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
		void onGuestGiftReceived(GetGuestGiftRsp paramGetGuestGiftRsp);
	}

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

			public boolean OnError(int paramInt1, int paramInt2, Throwable paramThrowable)
			{
				if ((callback != null) && (callback.IsCallable()))
					return callback.OnError(paramInt1, paramInt2, paramThrowable);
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
		void onSpecialGiftReceived(GetSpecialGiftRsp paramGetSpecialGiftRsp);
	}

	public void requestSpecialGift(int type, SpecialGiftCallback callback) {
		String url = this.getConfMaster().getSpecialGiftUrl(type);
		TypeToken<GetSpecialGiftRsp> tt = new TypeToken<GetSpecialGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onSpecialGiftReceived((GetSpecialGiftRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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
		void onOtherGiftReceived(GetOtherGiftRsp paramParm);
	}

	public void requestOtherGiftByType(int type, OtherGiftCallback callback) {
		String url = this.getConfMaster().getConfigGiftOtherListByType(type);
		TypeToken<GetOtherGiftRsp> tt = new TypeToken<GetOtherGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onOtherGiftReceived((GetOtherGiftRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}

		});
	}

	public interface BulletGiftCallback extends RspCallback
	{
		void onResult(GetBulletGiftRsp paramParm);
	}

	public void requestBulletSpecialGift(int type, int subType, BulletGiftCallback callback) {
		String url = this.getConfMaster().getBulletSpecialGiftUrl(type, subType);
		TypeToken<GetBulletGiftRsp> tt = new TypeToken<GetBulletGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onResult((GetBulletGiftRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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
		void onPagePackConfigReceived(GetPagePackConfigRsp paramParm);
	}

	public void requestUserPackPage(PagePackConfigCallback callback) {
		String url = this.getConfMaster().getUserPackPageUrl();
		TypeToken<GetPagePackConfigRsp> tt = new TypeToken<GetPagePackConfigRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onPagePackConfigReceived((GetPagePackConfigRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

	public void requestPackConfigListPage(PagePackConfigCallback callback) {
		String url = this.getConfMaster().getPackConfigListPageUrl();
		TypeToken<GetPagePackConfigRsp> tt = new TypeToken<GetPagePackConfigRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onPagePackConfigReceived((GetPagePackConfigRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestConfigUserTitle(ConfigUserTitleCallback callback) {
		String url = this.getConfMaster().getConfigUserTitle();
		TypeToken<GetConfigUserTitleRsp> tt = new TypeToken<GetConfigUserTitleRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onConfigUserTitleReceived((GetConfigUserTitleRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestConfigTitles(String titleKey, ConfigTitlesCallback callback) {
		String url = this.getConfMaster().getConfigTitle(titleKey);
		TypeToken<GetConfigTitlesRsp> tt = new TypeToken<GetConfigTitlesRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onConfigTitlesReceived((GetConfigTitlesRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestPkGift(PkGiftCallback callback) {
		String url = this.getConfMaster().getPkGift();
		TypeToken<GetPkGiftRsp> tt = new TypeToken<GetPkGiftRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && callback.IsCallable())
					callback.onPkGiftReceived((GetPkGiftRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return true;
			}
		});
	}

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

	public void reportGps(double longitude, double latitude, int callback_call, ReportGpsCallback callback) {
		String url = this.getConfMaster().getReportGpsUrl(longitude, latitude, callback_call);
		TypeToken<ReportGpsRsp> tt = new TypeToken<ReportGpsRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onReportGpsReceived((ReportGpsRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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
		void onSuccess(GetUserContentListRsp paramGetUserContentListRsp);
	}

	public interface UserContentListCallback extends RspCallback
	{
		void onUserContentListReceived(GetUserContentListRsp paramGetUserContentListRsp);
	}

	public void requestUserContentListByUserId(long userId, int type, long last, int num, UserContentListCallback callback) {
		String url = this.getConfMaster().getContentListByUserIdUrl(userId, type, last, num);
		TypeToken<GetUserContentListRsp> tt = new TypeToken<GetUserContentListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onUserContentListReceived((GetUserContentListRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public void requestUserContentList(int type, long time, UserContentListCallback2 callback) {
		String url = this.getConfMaster().getUserContentListUrl(type, time);
		TypeToken<GetUserContentListRsp> tt = new TypeToken<GetUserContentListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onSuccess((GetUserContentListRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestForwardList(String contentId, int rows, long time, ForwardListCallback callback) {
		String url = this.getConfMaster().getFowardListUrl(contentId, rows, time);
		TypeToken<ForwardListRsp> tt = new TypeToken<ForwardListRsp>(){};
		this.requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onForwardListReceived((ForwardListRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestLikeList(String contentId, int rows, long time, LikeListCallback callback) {
		String url = this.getConfMaster().getLikeListUrl(contentId, rows, time);
		TypeToken<LikeListRsp> tt = new TypeToken<LikeListRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onLikeListReceived((LikeListRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestPraise(String contentId, PraiseUserContentCallback callback) {
		String url = this.getConfMaster().getPraiseUrl(contentId);
		TypeToken<PraiseUserContentRsp> tt = new TypeToken<PraiseUserContentRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onPraiseUserContentReceived((PraiseUserContentRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public void requestCancelPraise(String contentId, ActionCallback callback) {
		String url = this.getConfMaster().getCancelPraiseUrl(contentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onResponse(vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	public void requestDeleteUserContent(String contentId, ActionCallback callback) {
		String url = this.getConfMaster().getDeleteUserContent(contentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onResponse(vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}
		});
	}

	public void requestDeleteComment(String contentId, String commentId, ActionCallback callback) {
		String url = this.getConfMaster().getDelComment(contentId, commentId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onResponse(vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestUnReadMsg(int type, long num, UnReadMsgCallback callback) {
		String url = this.getConfMaster().getUnReadMsgUrl(type, num);
		TypeToken<GetUnReadMsgRsp> tt = new TypeToken<GetUnReadMsgRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onUnReadMsgReceived((GetUnReadMsgRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public void requestUnReadMsgAck(String msgId, ActionCallback callback) {
		String url = this.getConfMaster().getUnReadMsgAckUrl(msgId);
		TypeToken<VVProtoRsp> tt = new TypeToken<VVProtoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onResponse(vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestUnReadDynamicSimpleData(UnReadMsgDescCallback callback) {
		String url = this.getConfMaster().getUnReadDynamicSimpleDataUrl();
		TypeToken<GetUnReadMsgDescRsp> tt = new TypeToken<GetUnReadMsgDescRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onUnReadMsgDescReceived((GetUnReadMsgDescRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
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

	public void requestQueryUploadFileInfo(String taskId, int fileType, UploadFileInfoCallback callback) {
		String url = this.getConfMaster().getQueryUploadFileUrl(taskId, fileType);
		TypeToken<QueryUploadFileInfoRsp> tt = new TypeToken<QueryUploadFileInfoRsp>(){};
		requestGet(url, tt.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp vvprotorsp) {
				if (callback != null && IsCallable())
					callback.onUploadFileInfoReceived((QueryUploadFileInfoRsp)vvprotorsp);
			}

			public boolean OnError(int i, int j, Throwable throwable) {
				if (callback != null && callback.IsCallable())
					return callback.OnError(i, j, throwable);
				else
					return false;
			}

			public boolean IsCallable() {
				return callback != null && callback.IsCallable();
			}

		});
	}

	public interface Activities03InfoCallback extends RspCallback
	{
		void onActivities03Info(GetActivities03InfoRsp rsp);
	}

	public interface AdInfosCallback extends RspCallback
	{
		void onResult(GetAdInfosRsp rsp);
	}

	public interface CategoryIdListCallback extends RspCallback {
		void onResult(GetCategoryIdListRsp rsp);
	}

	public interface BarrageCallback extends RspCallback
	{
		void onBarrage(GetBarrageRsp rsp);
	}

}
