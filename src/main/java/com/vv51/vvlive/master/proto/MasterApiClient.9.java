package com.vv51.vvlive.master.proto;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.CreateUrlDataRsp;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetArticleCountRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetCommentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigTitlesRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetOtherGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackEffectInUseRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackHasNewItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetRecommendationListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.vvlive.master.proto.rsp.PublishCommentRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryZMCertRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfoRsp;
import com.vv51.vvlive.master.proto.rsp.SendMessageRsp;
import com.vv51.vvlive.master.proto.rsp.SubmitPhoneNumRsp;
import com.vv51.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.proto.rsp.WeekStarInfoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterApiClient extends BaseService {
	private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);

	public interface BarrageCallback extends RspCallback {
		void onBarrage(GetBarrageRsp rsp);
	}

	public interface MyDiscoveryListCallback extends RspCallback {
		void onMyDiscoveryList(GetMyDiscoveryListRsp rsp);
	}

	public interface RecommendationListCallback extends RspCallback {
		void onSuccess(GetRecommendationListRsp rsp);
	}

	public interface DynamicDetailCallback extends RspCallback {
		void onDynamicDetail(DynamicDetailContentRsp rsp);
	}

	public interface PkResultCallback extends RspCallback {
		void onPkResult(GetPKResultRsp rsp);
	}

	public interface PkGiftCallback extends RspCallback {
		void onPkGiftReceived(GetPkGiftRsp rsp);
	}

	public interface PkKingCallback extends RspCallback {
		void onPkKing(GetPKKingRsp rsp);
	}

	public interface ConfigGroupLevelCallback extends RspCallback {
		void onSuccess(GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp);
	}

	public interface ConfigTitlesCallback extends RspCallback {
		void onConfigTitlesReceived(GetConfigTitlesRsp rsp);
	}

	public interface ConfigUserTitleCallback extends RspCallback {
		void onConfigUserTitleReceived(GetConfigUserTitleRsp rsp);
	}

	public interface UserContentListCallback extends RspCallback {
		void onUserContentList(GetUserContentListRsp rsp);
	}

	public interface UserContentPageCallback extends RspCallback {
		void onSuccess(GetUserContentListRsp rsp);
	}

	public interface PublishCommentCallback extends RspCallback {
		void onPublishComment(PublishCommentRsp rsp);
	}

	public interface CommentListCallback extends RspCallback {
		void onCommentList(GetCommentListRsp rsp);
	}

	public interface AvConfigCallback extends RspCallback {
		void onAVConfig(GetAVConfigRsp rsp);
	}

	public interface PackConfigByIdCallback extends RspCallback {
		void onPackConfigById(GetPackConfigByIDRsp rsp);
	}

	public interface RechargeRebateCardCallback extends RspCallback {
		void onRechargeRebateCard(GetUseRechargeRebateCardRsp rsp);
	}

	public interface PayPackItemCallback extends RspCallback {
		void onPayPackItem(GetPayPackItemRsp rsp);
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

	public interface Activities03InfoCallback extends RspCallback {
		void onActivities03Info(GetActivities03InfoRsp rsp);
	}

	public interface CreateUrlDataCallback extends RspCallback {
		void onResult(CreateUrlDataRsp rsp);
	}

	public interface AdInfosCallback extends RspCallback {
		void onResult(GetAdInfosRsp rsp);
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

	public interface ArticleOutlineCallback extends RspCallback {
		void onResult(ArticleOutline rsp);
	}

	public interface PowerRoleCallback extends RspCallback {
		void onResult(GetCofigPowerRoleRsp rsp);
	}

	public interface CategoryCallback extends RspCallback {
		void OnRsp(GetCategoryRsp rsp);
	}

	public interface CategoryIdListCallback extends RspCallback {
		void onResult(GetCategoryIdListRsp rsp);
	}

	public interface ArticleCountCallback extends RspCallback {
		void onResult(GetArticleCountRsp rsp);
	}

	public interface MergeChipCallback extends RspCallback {
		void onMergeChip(MergeChipRsp rsp);
	}

	public interface GeneralCardCallback extends RspCallback {
		void onGeneralCard(UseGeneralCardRsp rsp);
	}

	public interface PackAdCallback extends RspCallback {
		void onPackAd(GetPackAdRsp rsp);
	}

	public interface OtherGiftCallback extends RspCallback {
		void onOtherGiftReceived(GetOtherGiftRsp rsp);
	}

	public interface UserPackChangeCallback extends RspCallback {
		void onUserPackChange(GetUserPackChangeRsp rsp);
	}

	public interface PackEffectInUseCallback extends RspCallback {
		void onPackEffectInUse(GetPackEffectInUseRsp rsp);
	}

	public interface ClearPackNewItemCallback extends RspCallback {
		void onClearPackNewItem(VVProtoRsp rsp);
	}

	public interface PackHasNewItemCallback extends RspCallback {
		void onPackHasNewItem(GetPackHasNewItemRsp rsp);
	}

	private static final OkHttpClient httpClient = createHttpClient();

	private static OkHttpClient createHttpClient() {
		OkHttpClient client = createTrustAllClient();
		client.setSslSocketFactory(null);
		client.setHostnameVerifier(null);
		return client;
	}

	public interface RspCallback {
		boolean IsCallable();

		boolean OnError(int nSource, int nErrorId, Throwable e);
	}

	private interface ProtoCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	private void applyEdgeIpToInfo(int useEdgeIP, QueryLiveInfoRsp.LiveInfo info) {
		if (null != info) {
			info.useEdgeIP = useEdgeIP;
		}
	}

	private void applyEdgeIpToList(int useEdgeIP, List<PushLiveInfo> list) {
		if (null != list && list.size() > 0) {
			for (PushLiveInfo info : list) {
				info.setUseEdgeIP(useEdgeIP);
			}
		}
	}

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
		private int[] sbox = new int[256];
		private String key = null;

		public void setKey(String key) {
			byte[] keyBytes = key.getBytes();
			int i = 0;
			int keylen = keyBytes.length;

			int y;
			for (y = 0; y < 256; y = i++) {
				this.sbox[y] = y;
			}

			y = 0;

			int x;
			for (i = 0; i < 256; ++i) {
				y = (y + this.sbox[i] + keyBytes[i % keylen]) % 256;
				x = this.sbox[y];
				this.sbox[y] = this.sbox[i];
				this.sbox[i] = x;
			}

			this.key = key;
		}

		private byte[] crypt(byte[] data) {
			int x = 0;
			int y = 0;
			int j = 0;
			int len = data.length;
			byte[] out = new byte[len];

			int[] tmpBox = new int[256];
			System.arraycopy(this.sbox, 0, tmpBox, 0, 256);

			while (x < len) {
				++y;
				y %= 256;
				j = (j + tmpBox[y]) % 256;
				int tmp = tmpBox[j];
				tmpBox[j] = tmpBox[y];
				tmpBox[y] = tmp;
				int k = tmpBox[(tmpBox[j] + tmpBox[y]) % 256];
				out[x] = (byte) (data[x] ^ k);
				++x;
			}

			return out;
		}

		public byte[] encrypt(byte[] data) {
			return this.crypt(data);
		}
	}

	private static long lastCallTime = 0;

	private String[] edgeIps = null;

	private String deviceId = null;
	private String sessionId = null;
	private String deviceId2 = null;
	private String appVersion = null;

	private static String getCarrierName() {
		String carrierName = NetworkUtils.emptyText;
		if (com.vv51.vvlive.AppFlags.TEST_BUILD) {
			carrierName = "UNICOM";
		}
		return carrierName;

	}

}
