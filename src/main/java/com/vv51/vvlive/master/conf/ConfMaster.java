/*
 * Builds every server URL the app requests and holds a set of string settings that the server can
 * change at runtime. Each public builder joins one active host base (https, http, web,
 * upload-image or ISP) with a path template filled by String.format. initDomain picks the host
 * bases from release or non-release constants according to AppFlags.RELEASE_BUILD. onCreate
 * applies the configuration JSON cached for the current app version, then posts a network fetch
 * whose result is applied and cached in the same way. Applying a configuration overwrites each
 * String field whose name matches a JSON key, then rebuilds the host bases and the log-upload
 * settings.
 */
package com.vv51.vvlive.master.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.improto.IMServersManager;
import com.vv51.vvlive.master.av2.AvSongContext;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetConfParam;
import com.vv51.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.vvlive.master.proto.rsp.UploadLogConfItem;
import com.vv51.vvlive.master.storage.CacheManager;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.IspInfoFetcher;
import com.vv51.vvlive.vvbase.ChannelIdProvider;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.LogUploader;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.logging.DelegatingLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfMaster extends BaseService {
    protected transient Logger2 _log = Logger2.getLogger(ConfMaster.class);

    private CacheManager mCacheMana;
    /**
     * Read and written only through the public accessor pair. The reflective configuration pass
     * cannot change it: assigning a String to a boolean field throws, and that loop catches the
     * error and skips the field.
     */
    private boolean mToSongChooseIsMusicBox;

    /**
     * Active host bases. They stay null until initDomain first runs in onCreate, so a builder
     * called before then returns a URL that begins with the text "null". initDomain copies them
     * again from the *Online or *Offline fields at the end of every configuration load, so a
     * configuration key named like one of these is replaced straight after it is applied.
     */
    private String httpsDomain;
    private String httpDomain;
    private String webDomain;
    private String upimgDomain;
    private String ispDomain;
    private String imDomain;

    /**
     * Every online base reads the same system property, vvlive.api.server. Setting it points all
     * six online bases (https, http, web, upload-image, ISP and IM) at one host; without it each
     * keeps its own literal default. The offline bases are plain literals, but like every
     * non-final String field here, a configuration key of the same name can still replace them.
     */
    private String httpsOnline = System.getProperty("vvlive.api.server", "https://live.service.example");
    private String httpsOffline = "https://yunce.live.service.example";
    private String httpOffline = "http://yunce.live.service.example";
    private String httpOnline = System.getProperty("vvlive.api.server", "http://live.service.example");
    private String webOnline = System.getProperty("vvlive.api.server", "https://live.service.example");
    private String webOffline = "https://live.service.example";
    private String upimgOnline = System.getProperty("vvlive.api.server", "http://upimg.live.service.example");
    private String upimgOffline = "http://upimg.live.service.example";
    private String ispOnline = System.getProperty("vvlive.api.server", "http://isp.provider.example");
    private String ispOffline = "http://isp.provider.example";
    private String imOffline = "http://yunce.cfg.im.live.service.example";
    private String imOnline = System.getProperty("vvlive.api.server", "http://cfg.im.live.service.example");
    /**
     * JSON array text of UploadLogConfItem entries. Only the configuration key of the same name
     * sets it, and setUploadConfig parses it. While it stays empty, no per-device log rule is
     * applied and only the baseline log level is set.
     */
    private String uploadLogConf = "";
    /**
     * setUploadConfig only ever sets this to true, when a rule for this device asks for player
     * logs. The reflective configuration pass cannot write it, because it is not a String field.
     */
    private boolean isUploadPlayerLog = false;

    /**
     * Bound to the main looper and used only to post the network configuration fetch. The fetch
     * therefore starts on the main thread after onCreate has returned and the cached configuration
     * has been applied.
     */
    private transient Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Because this field is final, Field.set throws on a configuration key with this name, and the
     * reflective loop swallows the error. The value therefore cannot be changed by configuration.
     */
    public final String SERCICE = "vvlive";

    /**
     * Path templates. Each %s, %d, %b or %f is filled by String.format in the matching builder, so
     * the number, order and types of the builder's arguments must match these specifiers; a %d
     * given a String, for example, throws IllegalFormatConversionException. Because these are
     * non-final String fields, a configuration key with the same name replaces a template at
     * runtime, so renaming a field changes which key can override it.
     */
    private String getPhoneVerifyCodeUrl = "/user/auth/sendMessage.htm?mobile=%s&areaCode=%s";
    /**
     * Eight specifiers, filled by loginByOpenUserUrl in this exact order. The sign value it
     * receives is computed from the unencoded parameters.
     */
    private String loginByOpenUserUrl = "/user/auth/loginByOpenUser.htm?openId=%s&AuthCode=%s&type=%d&AuthCodeTime=%d&devId=%s&areaCode=%s&unionId=%s&sign=%s";
    private String loginByTokenUrl = "/user/auth/loginByToken.htm?tokenId=%s";
    private String updateUserInfoUrl = "/user/info/updateUserInfo.htm?userInfoJson=%s";
    private String getUserInfoUrl = "/user/info/getUserInfo.htm?userId=%d";
    private String getUserInfoUrlInRoom = "/user/info/getUserInfo.htm?userId=%d&liveUserID=%d&liveID=%d";
    private String getUserPageUrl = "/user/info/getUserPage.htm?userId=%s";
    private String getLiveListUrl = "/user/user/livelist.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getUserFollowEachotherUrl = "/user/info/getUserFollowEachother.htm?userId=%d&curPage=%d&viewNumber=%d";
    private String getFollowListUrl = "/user/info/getFollowList.htm?userId=%s&viewNumber=%d&curPage=%d&sortType=%d";
    private String getSearchFollowList = "/api/usersearch/userFollowSenderSearch.htm?keyword=%s&viewNumber=%d&curPage=%d";
    private String getFansListUrl = "/user/info/getFansList.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getMyFamilyListUrl = "/user/info/getFamilyInfoList.htm?userID=%s";
    private String createLiveUrl = "/api/live/crtlive.htm";
    private String getHotLiveListUrl = "/api/live/ghotlivepage.htm?province=%s&gender=%s&topic=%s&curPage=%d&viewNumber=%d&ISP=%s";
    private String getNewestLiveListUrl = "/api/live/glastlivepage.htm?curPage=%d&viewNumber=%d&topic=%s&province=%s&gender=%s&ISP=%s";
    private String getRefLiveOnLineNumUrl = "/api/live/livenum.htm?liveIDs=%s";
    private String getMyLiveListUrl = "/api/live/userlive.htm?liveType=%d&curPage=%d&viewNumber=%d&userID=%d";
    private String getUserLiveListUrl = "/user/user/livelist.htm?userId=%s&curPage=%d&viewNumber=%d";
    private String getTopicListUrl = "/api/topic/topic.htm?curPage=%d&viewNumber=%d&topicType=%d";
    private String getFollowLiveListUrl = "/api/live/grelatlive.htm?ISP=%s";
    private String getFollowVODListUrl = "/api/live/grelatvodlive.htm?curPage=%d&viewNumber=%d&ISP=%s";
    private String getAdInfosUrl = "/api/live/adinfo.htm";
    private String onlineUserListUrl = "/user/info/onlineUserList.htm?liveID=%d&curPage=%d&viewNumber=%d&type=%d";
    private String fellowUrl = "/user/api/userDbInter.followUser?userId=%d";
    private String cancelFellowUrl = "/user/relation/cancelFollow.htm?userId=%d";
    private String setBlackUrl = "/user/relation/setBlack.htm?userId=%d";
    private String cancelBlackUrl = "/user/relation/cancelBlack.htm?userId=%d";
    private String imContactListUrl = "/user/cfg/getUpIdListByTs.htm?ts=%d";
    /**
     * These five templates share one endpoint and differ only in the parameter name. Each %b
     * renders the Java boolean as the text true or false.
     */
    private String updateFollowTipMsgUrl = "/user/cfg/updateFollowTipMsg.htm?userId=%d&tipMsg=%b";
    private String updateReceiveStrangerMsgUrl = "/user/cfg/updateFollowTipMsg.htm?userId=%d&receiveStrangerMsg=%b";
    private String updateReceiveLiveTipUrl = "/user/cfg/updateFollowTipMsg.htm?userId=%d&receiveLiveTip=%b";
    private String updateReceiveDynamicTipUrl = "/user/cfg/updateFollowTipMsg.htm?userId=%d&recMomentsMsgState=%b";
    private String updateReceiveDynamicCommentTipUrl = "/user/cfg/updateFollowTipMsg.htm?userId=%d&recCommentMsgState=%b";
    private String reportUserUrl = "/api/live/userallegation.htm?userID=%d&content=%s&type=%d";
    private String searchIsManageUrl = "/api/live/isLiveAdmins.htm?userID=%d";
    private String deleteLiveVideoUrl = "/api/live/delvodlive.htm?liveID=%d";
    private String audienceSearchIsManageUrl = "/api/live/admin.htm?anchorID=%d&userID=%d";
    private String onekeyToHotUrl = "/api/live/ahot.htm?liveID=%d";
    private String getUserBlockInfoUrl = "/user/cfg/getUserBlockInfo.htm";
    private String myDiscoveryList = "/user/content/getMyDiscoveryList.htm?type=%d&orderSeq=%d&viewNumber=%d&param=%s";
    private String getRecommendationList = "/user/content/getRecommendationList.htm?contentType=%d&orderSeq=%d&viewNumber=%d&id=%d";
    private String delVodLiveUrl = "/api/live/delvodlive.htm?liveID=%d";
    private String inqToHotCountUrl = "/api/live/chot.htm?liveID=%d";
    private String myDiamondUrl = "/trans/user/myDiamond.htm?userId=%d";
    private String getUserInfoList = "/user/info/getUserInfos.htm";
    private String getDevBlockInfo = "/user/cfg/getDevBlockInfo.htm";
    private String getWeekStarInfo = "/api/live/getWeekStarInfo.htm?anchorId=%d";
    /**
     * Paging is fixed inside the template: one page of 100 entries. The matching builders add no
     * arguments.
     */
    private String getGiftUrl = "/api/gift/getGift.htm?viewNumber=100&curPage=1";
    private String getFreeGiftUrl = "/api/gift/getFreeGift.htm?viewNumber=100&curPage=1";
    private String getGuestGiftUrl = "/api/gift/getGuestGift.htm?viewNumber=100&curPage=1";
    private String getSpecialGiftUrl = "/api/gift/getSpecialGift.htm?viewNumber=100&curPage=1&giftType=%d";
    private String getBulletSpecialGiftUrl = "/api/gift/getBulletSpecialGiftResourceList.htm?curPage=%d&viewNumber=%d";
    /**
     * The page size is fixed at 500. Only giftType is filled, by getConfigGiftOtherListByType.
     */
    private String getConfigGiftOtherListByType = "/api/gift/getConfigGiftOtherListByType.htm?viewNumber=500&curPage=1&giftType=%d";
    private String getConfigGroupGiftEx = "/api/gift/getConfigGroupGiftEx.htm";
    private String getFreeGiftItemUrl = "/trans/user/myFreeGift.htm?userId=%d";
    private String getQueryRedPacketReceiveDetail = "/api/gift/queryRedPacketReceiveDetail.htm?redPacketID=%d&senderID=%d";
    private String getAPPProductListUrl = "/trans/prod/list.htm?clientType=2&payItemType=602";
    /**
     * getCreateAppOrderUrl chooses between this template and the next. The two differ only in the
     * last parameter: this one carries toUserId, the next carries userPackItemId.
     */
    private String getCreateAppOrderUrl = "/trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&toUserId=%d";
    private String getCreateAppOrderUrlByPack = "/trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&userPackItemId=%d";
    private String searchSongUrl = "/api/music/searchSong.htm?wd=%s&beginIndex=%d&rows=%d";
    private String instantSearchSong = "/api/music/instantSearchSong.htm?prefix=%s&songNum=%d";
    /**
     * Upload paths. They are joined to the upload-image base rather than the https base, as are
     * uploadCover and uploadMicroMsg.
     */
    private String postHeadPicUrl = "/vvlive/uploadHeadPhoto";
    private String postSpaceCoverUrl = "/vvlive/uploadCover";
    private String getHomeTopicUrl = "/api/topic/homeTopic.htm";
    private String getTopFansListUrl = "/user/info/getTopFans.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getLiveTicketTopUrl = "/user/info/getLiveTicketTop.htm?liveId=%s&viewNumber=%d&curPage=%d";
    private String getAreaLiveNumUrl = "/api/live/location.htm?gender=%d";
    private String getWeekFansRankListUrl = "/user/info/getWeekFansRankList.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getMonthFansRankListUrl = "/user/info/getMonthFansRankList.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getBlacklistUrl = "/user/info/getBlackList.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getTopicPageHeadUrl = "/api/topic/topictriker.htm?topic=%s";
    private String getManageListUrl = "/api/live/getLiveAdmins.htm";
    private String getLiveGuestList = "/user/info/getLiveGuestList.htm?liveID=%d&liveUserID=%d";
    private String getLiveAdminList = "/user/info/getLiveAdminList.htm?liveID=%d&liveUserID=%d";
    private String getLiveGagList = "/user/info/getLiveGagList.htm?liveID=%d&liveUserID=%d";
    private String getLiveControlList = "/user/info/getLiveControlList.htm?liveID=%d&liveUserID=%d";
    private String getUserTitleInfoList = "/user/info/getUserTitleInfoList.htm?userId=%d&viewNumber=%d&curPage=%d";
    private String getUserSetMonth = "/user/cfg/updateUserSetting.htm?fansRankMonthState=%d";
    private String getUserSetTotal = "/user/cfg/updateUserSetting.htm?fansRankState=%d";
    private String getLiveKickList = "/user/info/getLiveKickList.htm?liveID=%d&liveUserID=%d";

    /**
     * The constructor only creates the cache manager. The host bases are set later, in onCreate,
     * so no builder should be used before the service has been created.
     */
    public ConfMaster(Context context) {
        super(context);
        mCacheMana = new CacheManager(context);
    }

    public String getHttpsDomain() {
        return httpsDomain;
    }

    /**
     * On release builds this returns the https base, so every builder that asks for the "http"
     * domain still uses the https host there. Only non-release builds use httpDomain.
     */
    public String getHttpDomain() {
        return AppFlags.RELEASE_BUILD ? httpsDomain : httpDomain;
    }

    public String getWebDomain() {
        return webDomain;
    }

    /**
     * Copies one whole set of bases, chosen by AppFlags.RELEASE_BUILD, into the active fields. It
     * then publishes imDomain through the static IMServersManager.url and calls
     * IspInfoFetcher.fetchIspInfo. It runs once at the start of onCreate and again at the end of
     * each configuration load, so both side effects repeat each time.
     */
    private void initDomain() {
        if (AppFlags.RELEASE_BUILD) {
            httpsDomain = httpsOnline;
            httpDomain = httpOnline;
            imDomain = imOnline;
            webDomain = webOnline;
            upimgDomain = upimgOnline;
            ispDomain = ispOnline;
        } else {
            httpsDomain = httpsOffline;
            httpDomain = httpOffline;
            imDomain = imOffline;
            webDomain = webOffline;
            upimgDomain = upimgOffline;
            ispDomain = ispOffline;
        }
        IMServersManager.url = imDomain; //im设置地址
        IspInfoFetcher.fetchIspInfo();
    }

    private String getUpImgDomain() {
        return upimgDomain;
    }

    private String getIspDomain() {
        return ispDomain;
    }

    /**
     * Links to web pages are built on webDomain rather than the API bases. These paths are String
     * fields, so configuration can replace them.
     */
    public String getHelpAndFeedback() {
        return getWebDomain() + helpAndFeedback;
    }

    public String getProtocolAnchor() {
        return getWebDomain() + protocolAnchor;
    }

    public String getContanctUs() {
        return getWebDomain() + contanctUs;
    }

    public String getCopyrightComplaint() {
        return getWebDomain() + copyrightComplaint;
    }

    public String getSocietyConvention() {
        return getWebDomain() + societyConvention;
    }

    public String getPrivatePolicy() {
        return getWebDomain() + privatePolicy;
    }

    public String getServiceItem() {
        return getWebDomain() + serviceItem;
    }

    /**
     * Returns the raw comma-separated list of wildcard host patterns held in newVerifyCn, with no
     * host base added. Configuration can replace the whole list.
     */
    public String getVerifyCn() {
        return newVerifyCn;
    }

    public String getVerifyName() {
        return verifyName;
    }

    public String getDownUrl() {
        return getHttpsDomain() + downUrl;
    }

    public String getIsLivePrivate(long userId, long liveId) {
        return getHttpsDomain() + String.format(getIsLivePrivate, userId, liveId);
    }

    public String getRemLivePrivate(long userId, long liveId) {
        return getHttpsDomain() + String.format(remLivePrivate, userId, liveId);
    }

    public String getRechargeProblem() {
        return getHttpsDomain() + getRechargeProblem;
    }

    /**
     * Returns the constant 0. No field or configuration value affects it.
     */
    public int getRepeatAnim() {
        return 0;
    }

    /**
     * The country code is URL-encoded and then lowercased, which also lowercases the hex digits of
     * percent escapes: "+1" becomes "%2B1", then "%2b1". The phone number is inserted as given,
     * without encoding.
     */
    public String getPhoneVerifyCodeUrl(String phone, String countryCode) throws UnsupportedEncodingException {
        countryCode = URLEncoder.encode(countryCode, "UTF-8").toLowerCase();
        return getHttpsDomain() + String.format(getPhoneVerifyCodeUrl, phone, countryCode);
    }

    /**
     * The signature comes from SignUtil.createSign, computed over the raw, unencoded parameters.
     * unionId is put into the signed map only when it is non-empty, while the URL carries the
     * encoded, lowercased area code. The unionId argument is formatted into the query in either
     * case, and %s renders a null there as the text null.
     */
    public String loginByOpenUserUrl(String openId, String authCode, int type, long authCodeTime, String devId, String area, String unionId) throws UnsupportedEncodingException {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("openId", openId);
        paramMap.put("AuthCode", authCode);
        paramMap.put("type", type);
        paramMap.put("AuthCodeTime", authCodeTime);
        paramMap.put("devId", devId);
        paramMap.put("areaCode", area);
        if (!TextUtils.isEmpty(unionId)) {
            paramMap.put("unionId", unionId);
        }
        // The encoded area is used only in the URL. paramMap keeps the raw area, so the signature
        // is computed from the unencoded value.
        String encodedArea = URLEncoder.encode(area, "UTF-8").toLowerCase();
        String sign = com.vv51.vvlive.ui.SignUtil.createSign(paramMap, "live.51vv.com.auth.byopenuser.sign");
        return getHttpsDomain() + String.format(loginByOpenUserUrl, openId, authCode, type, authCodeTime, devId, encodedArea, unionId, sign);
    }

    public String loginByTokenUrl(String token) {
        return getHttpsDomain() + String.format(loginByTokenUrl, token);
    }

    /**
     * The whole JSON text is URL-encoded into a single query value. URLEncoder writes a space as
     * '+' and escapes '{', '"' and ':'.
     */
    public String updateUserInfoUrl(String userInfoJson) throws UnsupportedEncodingException {
        return getHttpsDomain() + String.format(updateUserInfoUrl, URLEncoder.encode(userInfoJson, "UTF-8"));
    }

    public String getUserInfoUrl(long userId) {
        return getHttpsDomain() + String.format(getUserInfoUrl, userId);
    }

    public String getUserInfoUrlInRoom(long userId, long liveUserId, long liveId) {
        return getHttpsDomain() + String.format(getUserInfoUrlInRoom, userId, liveUserId, liveId);
    }

    /**
     * The id is converted with Long.toString because this template uses %s. The result has the
     * same digits that %d would give.
     */
    public String getUserPageUrl(long userId) {
        return getHttpsDomain() + String.format(getUserPageUrl, Long.toString(userId));
    }

    public String getLiveListUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getLiveListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getUserFollowEachotherUrl(long userId, int curPage, int viewNumber) {
        return getHttpsDomain() + String.format(getUserFollowEachotherUrl, userId, curPage, viewNumber);
    }

    public String getFollowListUrl(long userId, int viewNumber, int curPage, int sortType) {
        return getHttpsDomain() + String.format(getFollowListUrl, Long.toString(userId), viewNumber, curPage, sortType);
    }

    /**
     * The keyword is inserted as given, with no URL encoding here. getSearchUserUrl, by contrast,
     * encodes its keyword first.
     */
    public String getSearchFollowListUrl(String keyword, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getSearchFollowList, keyword, viewNumber, curPage);
    }

    public String getFansListUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getFansListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getMyFamilyListUrl(String userId) {
        return getHttpsDomain() + String.format(getMyFamilyListUrl, userId);
    }

    public String getHotLiveListUrl(String province, String gender, String topic, int curPage, int viewNumber, String isp) {
        return getHttpsDomain() + String.format(getHotLiveListUrl, province, gender, topic, curPage, viewNumber, isp);
    }

    public String getMyLiveListUrl(int liveType, int curPage, int viewNumber, long userId) {
        return getHttpsDomain() + String.format(getMyLiveListUrl, liveType, curPage, viewNumber, userId);
    }

    /**
     * liveIds is inserted verbatim as one query value, so any list separator must already be in
     * the string.
     */
    public String getRefLiveOnLineNum(String liveIds) {
        return getHttpsDomain() + String.format(getRefLiveOnLineNumUrl, liveIds);
    }

    public String getUserLiveListUrl(long userId, int curPage, int viewNumber) {
        return getHttpsDomain() + String.format(getUserLiveListUrl, Long.toString(userId), curPage, viewNumber);
    }

    public String getNewestLiveListUrl(int curPage, int viewNumber, String topic, String province, String gender, String isp) {
        return getHttpsDomain() + String.format(getNewestLiveListUrl, curPage, viewNumber, topic, province, gender, isp);
    }

    public String getTopicListUrl(int curPage, int viewNumber, int topicType) {
        return getHttpsDomain() + String.format(getTopicListUrl, curPage, viewNumber, topicType);
    }

    public String getFollowLiveListUrl(String isp) {
        return getHttpsDomain() + String.format(getFollowLiveListUrl, isp);
    }

    public String getFollowVODListUrl(int curPage, int viewNumber, String isp) {
        return getHttpsDomain() + String.format(getFollowVODListUrl, curPage, viewNumber, isp);
    }

    public String getAdInfosUrl() {
        return getHttpsDomain() + getAdInfosUrl;
    }

    /**
     * Song search uses the http base, while instant search below uses the https base. Both encode
     * their text with URLEncoder, so a space becomes '+'.
     */
    public String getSearchSongUrl(String keyword, int beginIndex, int rows) throws UnsupportedEncodingException {
        return getHttpDomain() + String.format(searchSongUrl, URLEncoder.encode(keyword, "UTF-8"), beginIndex, rows);
    }

    public String getInstantSearchSong(String prefix, int songNum) throws UnsupportedEncodingException {
        return getHttpsDomain() + String.format(instantSearchSong, URLEncoder.encode(prefix, "UTF-8"), songNum);
    }

    public String getCreateLiveUrl() throws UnsupportedEncodingException {
        return getHttpsDomain() + createLiveUrl;
    }

    public String getLineLiveStateUrl(String isp) {
        return getHttpsDomain() + String.format(getLineLiveStateUrl, isp);
    }

    public String getCloseLineLiveUrl(long liveId) {
        return getHttpsDomain() + String.format(getCloseLineLiveUrl, liveId);
    }

    public String getUserInfoByUserIdExt(long extId) {
        return getHttpsDomain() + String.format(getUserInfoByUserIdExt, extId);
    }

    public String reportLiveConfig(long liveId, int type, String liveConfig) {
        return getHttpsDomain() + String.format(reportLiveConfig, liveId, type, liveConfig);
    }

    public String getLiveDrawPic() {
        return getHttpsDomain() + getLiveDrawPic;
    }

    public String getAvConfig() {
        return getHttpDomain() + avConfig;
    }

    /**
     * Both values go into the query as given, with no encoding, so reserved characters in them
     * reach the URL unchanged.
     */
    public String getZMInitializeInfoForTest(String userRealName, String papersNumber) {
        return getHttpsDomain() + String.format(getZMInitializeInfoForTest, userRealName, papersNumber);
    }

    public String queryZMCert() {
        return getHttpsDomain() + queryZMCert;
    }

    public String getRealNameAuthUrl() {
        return getHttpsDomain() + realNameAuthUrl;
    }

    public String getPkGift() {
        return getHttpsDomain() + getPkGift;
    }

    public String getConfigUserTitle() {
        return getHttpsDomain() + configUserTitle;
    }

    public String getConfigTitle(String version) {
        return getHttpsDomain() + String.format(configTitle, version);
    }

    public String getAnchorPKRule() {
        return getHttpDomain() + anchorPKRule;
    }

    public String getStopLiveUrl(long liveId) {
        return getHttpsDomain() + String.format(stopLiveUrl, Long.toString(liveId));
    }

    public String getGetRoomState() {
        return getHttpsDomain() + getRoomStateUrl;
    }

    public String getQueryLiveInfoUrl(long liveId, String isp) {
        return getHttpsDomain() + String.format(queryLiveInfoUrl, Long.toString(liveId), isp);
    }

    public String getQueryCloseLiveWatchNumberUrl(long liveId) {
        return getHttpsDomain() + String.format(queryCloseLiveWatchNumberUrl, Long.toString(liveId));
    }

    public String getQueryLiveMediaInfoUrl(long liveId, String isp) {
        return getHttpsDomain() + String.format(queryLiveMediaInfoUrl, Long.toString(liveId), isp);
    }

    /**
     * Null text arguments become empty strings rather than the text "null"; other text is
     * URL-encoded. The user list becomes a comma-separated string. Arguments are passed in
     * template order: province comes before country, and country before description.
     */
    public String getStartLiveUrl(long liveId, String position, String province, String country, String description, int type, List<Long> users,
                                  double lat, double lon, String sign, int videoType) throws UnsupportedEncodingException {
        String positionUS = position != null ? URLEncoder.encode(position, "UTF-8") : "";
        String provinceUS = province != null ? URLEncoder.encode(province, "UTF-8") : "";
        String descriptionUS = description != null ? URLEncoder.encode(description, "UTF-8") : "";
        String countryUS = country != null ? URLEncoder.encode(country, "UTF-8") : "";
        StringBuilder builder = new StringBuilder("");
        // Builds the user list while skipping null entries, so a separator is added only between
        // two real ids. For example, [3, null, 7] gives "3,7", and a null or empty list gives "".
        if (users != null) {
            for (Long user : users) {
                if (user != null) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(user);
                }
            }
        }
        String userList = builder.toString();
        // lat and lon go through %f, which writes six fractional digits using the default locale.
        // For example, 1.5 becomes 1.500000.
        return getHttpsDomain() + String.format(startLiveUrl, Long.toString(liveId), positionUS, provinceUS, countryUS, descriptionUS, type,
                userList, lat, lon, sign, videoType);
    }

    /**
     * Upload endpoints use upimgDomain, which initDomain sets from upimgOnline or upimgOffline.
     */
    public String getPostHeadPicUrl() {
        return getUpImgDomain() + postHeadPicUrl;
    }

    public String getPostSpaceCoverUrl() {
        return getUpImgDomain() + postSpaceCoverUrl;
    }

    public String getHomeTopicUrl() {
        return getHttpsDomain() + getHomeTopicUrl;
    }

    public String getTopicPageHeadUrl(String topic) {
        return getHttpsDomain() + String.format(getTopicPageHeadUrl, topic);
    }

    public String getTopFansListUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getTopFansListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getWeekFansRankListUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getWeekFansRankListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getMonthFansRankListUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getMonthFansRankListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getLiveTicketTopUrl(long liveId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getLiveTicketTopUrl, Long.toString(liveId), viewNumber, curPage);
    }

    public String getBlacklistUrl(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getBlacklistUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getAreaLiveNumUrl(int gender) {
        return getHttpsDomain() + String.format(getAreaLiveNumUrl, gender);
    }

    /**
     * The keyword is URL-encoded, so a space in it arrives as '+'.
     */
    public String getSearchUserUrl(String keyword, int viewNumber, int curPage) throws UnsupportedEncodingException {
        return getHttpsDomain() + String.format(searchUserUrl, URLEncoder.encode(keyword, "UTF-8"), viewNumber, curPage);
    }

    public String getSearchToppicUrl(String keyword) throws UnsupportedEncodingException {
        return getHttpsDomain() + String.format(searchTopicUrl, URLEncoder.encode(keyword, "UTF-8"));
    }

    /**
     * Gift-list builders use getHttpDomain, so they use the https base on release builds.
     */
    public String getGiftUrl() {
        return getHttpDomain() + getGiftUrl;
    }

    public String getFreeGiftUrl() {
        return getHttpDomain() + getFreeGiftUrl;
    }

    public String getGuestGiftUrl() {
        return getHttpDomain() + getGuestGiftUrl;
    }

    public String getSpecialGiftUrl(int giftType) {
        return getHttpDomain() + String.format(getSpecialGiftUrl, giftType);
    }

    public String getBulletSpecialGiftUrl(int curPage, int viewNumber) {
        return getHttpDomain() + String.format(getBulletSpecialGiftUrl, curPage, viewNumber);
    }

    public String getConfigGroupGiftExUrl() {
        return getHttpDomain() + getConfigGroupGiftEx;
    }

    public String getConfigGiftOtherListByType(int giftType) {
        return getHttpDomain() + String.format(getConfigGiftOtherListByType, giftType);
    }

    public String getPackConfigListPageUrl() {
        return getHttpsDomain() + getPackConfigListPageUrl;
    }

    public String getUserPackPageUrl() {
        return getHttpsDomain() + getUserPackPageUrl;
    }

    public String getPackHasNewItem() {
        return getHttpsDomain() + getPackHasNewItem;
    }

    public String getPackClearNewItem() {
        return getHttpsDomain() + getPackClearNewItem;
    }

    public String getFreeGiftItemUrl(long userId) {
        return getHttpDomain() + String.format(getFreeGiftItemUrl, userId);
    }

    public String getQueryRedPacketReceiveDetail(long redPacketId, long senderId) {
        return getHttpDomain() + String.format(getQueryRedPacketReceiveDetail, redPacketId, senderId);
    }

    public String getAPPProductListUrl() {
        return getHttpDomain() + getAPPProductListUrl;
    }

    /**
     * A userPackItemId of 0 selects the toUserId template. Any other value selects the pack
     * template, and toUserId is dropped. For example, userPackItemId 42 leads to a URL ending in
     * userPackItemId=42 with no toUserId parameter.
     */
    public String getCreateAppOrderUrl(String payItemId, int payVendor, int prodCount, String payPrice, long toUserId, long userPackItemId) {
        return userPackItemId == 0
                ? getHttpsDomain() + String.format(getCreateAppOrderUrl, payItemId, payVendor, prodCount, payPrice, toUserId)
                : getHttpsDomain() + String.format(getCreateAppOrderUrlByPack, payItemId, payVendor, prodCount, payPrice, userPackItemId);
    }

    public String getOnLineUserListUrl(long liveId, int curPage, int viewNumber, int type) {
        return getHttpDomain() + String.format(onlineUserListUrl, liveId, curPage, viewNumber, type);
    }

    /**
     * Follow uses the http domain accessor, while cancelling a follow uses the https one. The two
     * differ only on non-release builds.
     */
    public String getFollowUrl(long userId) {
        return getHttpDomain() + String.format(fellowUrl, userId);
    }

    public String getCancelFollowUrl(long userId) {
        return getHttpsDomain() + String.format(cancelFellowUrl, userId);
    }

    public String getSetBlackUrl(long userId) {
        return getHttpsDomain() + String.format(setBlackUrl, userId);
    }

    /**
     * content is inserted without encoding. The overload with two long arguments further down
     * builds a different endpoint.
     */
    public String getReportUserUrl(long userId, String content, int type) {
        return getHttpsDomain() + String.format(reportUserUrl, userId, content, type);
    }

    public String getSearchIsManageUrl(long userId) {
        return getHttpsDomain() + String.format(searchIsManageUrl, userId);
    }

    public String getAudienceSearchIsManageUrl(long anchorId, long userId) {
        return getHttpsDomain() + String.format(audienceSearchIsManageUrl, anchorId, userId);
    }

    public String getDeleteLiveVideoUrl(long liveId) {
        return getHttpsDomain() + String.format(deleteLiveVideoUrl, liveId);
    }

    public String getCancelBlackUrl(long userId) {
        return getHttpsDomain() + String.format(cancelBlackUrl, userId);
    }

    public String getManageListUrl() {
        return getHttpsDomain() + getManageListUrl;
    }

    public String getLiveGuestListUrl(long liveId, long liveUserId) {
        return getHttpsDomain() + String.format(getLiveGuestList, liveId, liveUserId);
    }

    public String getLiveAdminListUrl(long liveId, long liveUserId) {
        return getHttpsDomain() + String.format(getLiveAdminList, liveId, liveUserId);
    }

    public String getLiveGagListUrl(long liveId, long liveUserId) {
        return getHttpsDomain() + String.format(getLiveGagList, liveId, liveUserId);
    }

    public String getLiveControlListUrl(long liveId, long liveUserId) {
        return getHttpsDomain() + String.format(getLiveControlList, liveId, liveUserId);
    }

    public String getLiveKickListUrl(long liveId, long liveUserId) {
        return getHttpsDomain() + String.format(getLiveKickList, liveId, liveUserId);
    }

    public String getUserTitleInfoList(long userId, int viewNumber, int curPage) {
        return getHttpsDomain() + String.format(getUserTitleInfoList, userId, viewNumber, curPage);
    }

    /**
     * The short state is boxed as a Short, which %d accepts. The same holds for getUserSetTotal.
     */
    public String getUserSetMonth(short state) {
        return getHttpsDomain() + String.format(getUserSetMonth, state);
    }

    public String getUserSetTotal(short state) {
        return getHttpsDomain() + String.format(getUserSetTotal, state);
    }

    /**
     * The parameter object is serialized to JSON with Gson, URL-encoded and placed into a single
     * query value.
     */
    public String getGetLoadConfUrl(GetConfParam param) throws UnsupportedEncodingException {
        return getHttpDomain() + String.format(loadConfUrl, URLEncoder.encode(new Gson().toJson(param), "UTF-8"));
    }

    /**
     * Only this builder uses ispDomain. All four values are inserted without encoding.
     */
    public String getIspUrl(String ip, String deviceId, String gps, String userId) {
        return getIspDomain() + String.format(ispUrl, ip, deviceId, gps, userId);
    }

    public String getIMContactListUrl(long ts) {
        return getHttpDomain() + String.format(imContactListUrl, ts);
    }

    public String getUpdateFollowTipMsgUrl(long userId, boolean tipMsg) {
        return getHttpsDomain() + String.format(updateFollowTipMsgUrl, userId, tipMsg);
    }

    public String getUpdateReceiveStrangerMsgUrl(long userId, boolean receive) {
        return getHttpsDomain() + String.format(updateReceiveStrangerMsgUrl, userId, receive);
    }

    public String getUpdateReceiveLiveTipUrl(long userId, boolean receive) {
        return getHttpsDomain() + String.format(updateReceiveLiveTipUrl, userId, receive);
    }

    public String getUpdateReceiveDynamicTipUrl(long userId, boolean receive) {
        return getHttpsDomain() + String.format(updateReceiveDynamicTipUrl, userId, receive);
    }

    public String getUpdateReceiveDynamicCommentTipUrl(long userId, boolean receive) {
        return getHttpsDomain() + String.format(updateReceiveDynamicCommentTipUrl, userId, receive);
    }

    public String getLiveInfoFromShareCard(String shareCard) {
        return getHttpsDomain() + String.format(getLiveInfoFromShareCard, shareCard);
    }

    /**
     * %f uses the default locale and six fractional digits. This matters if the server parses a
     * fixed decimal form.
     */
    public String getLocationUrl(double lat, double lon) {
        return getHttpsDomain() + String.format(getLocationUrl, lat, lon);
    }

    /**
     * Uses Android's Uri.encode rather than URLEncoder, so a space becomes %20 here instead of
     * '+'.
     */
    public String getCheckUpdateUrl(String parameter) {
        return getHttpDomain() + String.format(getCheckUpdateUrl, Uri.encode(parameter));
    }

    public String getOneKeyToHotUrl(long liveId) {
        return getHttpsDomain() + String.format(onekeyToHotUrl, liveId);
    }

    public String inqToHotCountUrl(long liveId) {
        return getHttpsDomain() + String.format(inqToHotCountUrl, liveId);
    }

    public String getDelVodLiveUrl(long liveId) {
        return getHttpsDomain() + String.format(delVodLiveUrl, liveId);
    }

    public String getMyDiamondUrl(long userId) {
        return getHttpDomain() + String.format(myDiamondUrl, userId);
    }

    public String getUserInfoListUrl() {
        return getHttpsDomain() + getUserInfoList;
    }

    public String getPublishUrl() {
        return getHttpDomain() + getPublishUrl;
    }

    public String getDevBlockInfo() {
        return getHttpsDomain() + getDevBlockInfo;
    }

    public String getWeekStarInfo(long anchorId) {
        return getHttpsDomain() + String.format(getWeekStarInfo, anchorId);
    }

    public String getUserBlockInfoUrl() {
        return getHttpsDomain() + getUserBlockInfoUrl;
    }

    public String getMyDiscoveryList(short type, long orderSeq, int viewNumber, String param) {
        return getHttpsDomain() + String.format(myDiscoveryList, type, orderSeq, viewNumber, param);
    }

    public String getRecommendationList(short contentType, long orderSeq, int viewNumber, long id) {
        return getHttpsDomain() + String.format(getRecommendationList, contentType, orderSeq, viewNumber, id);
    }

    /**
     * This builder bypasses the active bases. It reads httpsOnline on release builds and
     * httpOffline otherwise, so on non-release builds it uses http where getHttpsDomain would give
     * the https offline host.
     */
    public String getCfgInfoUrl() {
        return (AppFlags.RELEASE_BUILD ? httpsOnline : httpOffline) + getCfgInfo;
    }

    /**
     * Where a field is declared does not affect whether it is ready: all instance initializers run
     * in textual order before the constructor body, so these fields are set before any builder can
     * read them.
     */
    private String searchTopicUrl = "/api/topic/topicsearch.htm?keyword=%s";
    private String searchUserUrl = "/user/info/searchUser.htm?keyWord=%s&viewNumber=%d&curPage=%d";
    private String loadConfUrl = "/api/client/getConfig.htm?parameter=%s";

    private String ispUrl = "/net/?ip=%s&deviceId=%s&gps=%s&userId=%s";
    private String getLiveInfoFromShareCard = "/api/live/slivesharecard.htm?shareCard=%s";
    /**
     * lat and lon are formatted with %f. See getLocationUrl.
     */
    private String getLocationUrl = "/api/live/latlon.htm?lat=%f&lon=%f";

    private String getCheckUpdateUrl = "/api/client/getUpdateInfo.htm?parameter=%s";

    private String getSignInProtocol = "/wx/m/aboutme/protocol_login.html";
    private String getVVAuthUrl = "/wx/m/profit/requires.html";
    private String getVVUserLevel = "/wx/m/userlevel/index.html";
    private String getVVMoneyAuthen = "/wx/m/profit/getMoneyAuthen.html?id=%s";
    private String getVVPlayAuthen = "/wx/m/playAuthen/index.html";

    private String getAmount2TicketUrl = "/trans/withdraw/amount2Ticket.htm?amount=%d";
    private String getTicket2DiamondUrl = "/trans/withdraw/ticket2Diamond.htm?ticket=%d";
    private String getWithdrawInfoUrl = "/trans/withdraw/info.htm";
    private String getExcangeLevelListUrl = "/trans/prod/el_list.htm";

    private String getExchangeDiamondUrl = "/trans/withdraw/exchange.htm?ticket=%d";

    private String getTotalOfExchangeUrl = "/trans/withdraw/account.htm";

    private String pushLiveInfoUrl = "/api/live/slive.htm?liveID=%d&ISP=%s";
    private String getProfitExchangeListUrl = "/trans/withdraw/exchange_list.htm?userId=%d&viewNumber=%d&curPage=%d";
    private String getWithDrawRecordUrl = "/trans/withdraw/withdraw_list.htm?userId=%d&viewNumber=%d&curPage=%d";
    private String getWithDrawAmtDayUrl = "/trans/withdraw/amt_day.htm";
    private String getToWithdrawalsUrl = "/trans/withdraw/apply.htm?amount=%d";
    private String getWxUserDrawUrl = "/user/bind/getWxUserDraw.htm?type=%d";
    private String getRechargeProblem = "/wx/m/help/help_list.html?type=buyQuestion";
    private String getUserDrawBindStateUrl = "/user/bind/getUserDrawBindState.htm?type=%d";

    private String getIsLivePrivate = "/api/live/isliveprivate.htm?userID=%d&liveID=%d";
    private String remLivePrivate = "/api/live/remliveprivate.htm?userId=%d&liveID=%d";
    private String uploadWxHeadImgUrl = "/vvlive/uploadMicroMsg";

    private String categoryListUrl = "/api/music/categoryList.htm?&fromType=%d";
    private String musicListUrl = "/api/music/musicList.htm?categoryID=%d&curPage=%d&viewNumber=%d";

    private String pkResult = "/api/gift/getPkResult.htm?pkID=%d";
    private String pkKing = "/api/gift/getGiftPkKing.htm?pkID=%d";

    private String getContentListByUserId = "/user/content/getContentListByUserId.htm?userId=%d&viewNumber=%d&createTime=%d&type=%d";
    private String getUserContentList = "/user/content/getContentList.htm?viewNumber=%d&createTime=%d";
    private String getFowardList = "/user/content/fowardList.htm?contentId=%s&viewNumber=%d&createTime=%d";
    private String getLikeList = "/user/content/getLikeList.htm?contentId=%s&viewNumber=%d&createTime=%d";
    private String praiseUrl = "/user/content/like.htm?contentId=%s";
    private String cancelPraiseUrl = "/user/content/delLike.htm?contentId=%s";
    private String deleteUserContent = "/user/content/del.htm?contentId=%s";
    private String delComment = "/user/comment/del.htm?contentId=%s&commentId=%s";

    private String getUnReadMsg = "/user/content/getUnReadMsg.htm?viewNumber=%d&createTime=%d";
    private String getUnReadMsgAck = "/user/content/unReadMsgAck.htm?ids=%s";

    private String getUnReadDynamicSimpleData = "/user/content/unReadMsgDesc.htm";
    private String getUnReadDynamicState = "/user/content/newState.htm";
    private String setDynamicReaded = "/user/content/readNew.htm";

    private String queryUploadFileUrl = "/api/up_file/get.htm?md5=%s&transferType=%d";

    private String getPublishUrl = "/user/content/publish.htm";
    private String getDynamicDetail = "/user/content/info.htm?contentId=%s";
    private String getUserContentCommentList = "/user/comment/getCommentList.htm?contentId=%s&viewNumber=%d&createTime=%d";
    private String getPublishComment = "/user/comment/publish.htm?contentId=%s&comment=%s&parentCommentId=%s&receiveCommentUserId=%d&atUserIds=%s";

    private String getSetInterestState = "/user/content/setInterestState.htm?userId=%d&interestState=%d";
    private String shareFoward = "/user/content/foward.htm"; //分享转发
    private String getCannotReadUsersList = "/user/content/getNotViewUpUserIdList.htm?ts=%d";
    private String getContentListByTopic = "/user/content/getContentListByTopic.htm?topic=%s&viewNumber=%d&createTime=%d";
    private String setAllUnReadMsgAck = "/user/content/unReadMsgAckAll.htm";

    private String getUserPackPageUrl = "/api/pack/getUserPackPage.htm?curPage=1&viewNumber=500";
    private String getPackHasNewItem = "/api/pack/hasNewItem.htm";
    private String getPackClearNewItem = "/api/pack/clearNewItem.htm";
    private String getUseRechargeRebateCard = "/api/pack/useRechargeRebateCard.htm?userPackID=%d";
    private String getPayPackItem = "/api/pack/payPackItem.htm?packCfgID=%d&buyCount=%d&platForm=%d&fromType=%d";
    private String getPackConfigListPageUrl = "/api/pack/getPackConfigListPage.htm";
    private String getPackConfigByID = "/api/pack/getPackConfigByID.htm?packCfgID=%d";
    private String getUserPackChange = "/api/pack/userPackChange.htm?userPackID=%d";
    private String getEffectCardInUse = "/api/pack/getEffectCardInUse.htm";
    private String getPackAd = "/api/pack/configPackAd.htm";
    private String useGeneralCardUrl = "/api/pack/useGeneralCard.htm?userPackID=%d&packUseCount=%d";
    private String getMergeChipUrl = "/api/pack/mergeChip.htm?userPackID=%d&packUseCount=%d";

    private String nobleCenter = "/wx/m/noble_center/dist/html/index.html";

    private String getCategory = "/vp/getCategory";
    private String getByCategoryId = "/vp/getByCategoryId?categoryId=%d&page=%d&rows=%d";
    private String getZoneArticleList = "/vp/getCenterList?userId=%d&orderType=%d&page=%d&rows=%d";


    /**
     * Eight specifiers, filled in order by getBindUserDrawChannelUrl. Every value arrives there
     * already prepared, with no encoding applied.
     */
    private String getBindUserDrawChannelUrl = "/user/bind/bindUserDrawChannel.htm?openId=%s&unionId=%s&AuthCode=%s&type=%d&AuthCodeTime=%d&sign=%s&wxNickName=%s&userWxImg=%s"; //绑定提现号码


    /**
     * Package name passed to PlatformConfig.setQqThirdField after every configuration load.
     * Configuration can replace it before that call.
     */
    private String QQPackage = "com.tencent.mobileqq";

    /**
     * Settings whose getters return the raw text. Configuration writes them: a JSON primitive is
     * stored as its plain string form, and an object or array is stored as its JSON text. An empty
     * string means the setting was never delivered.
     */
    private String phoneBlackList = "";
    private String beautyFace = "";  //美颜
    private String connectmic = "";
    private String gpuBeautyFace = "";
    private String cameraFrameRateConfig = "";
    /**
     * "0" turns off tap-to-focus and pinch zoom on the camera preview.
     */
    private String cameraAdjustEnabled = "1";
    private String mediaCodecFrameRateMustEqualWithCameraFrameRate = "";
    private String connectMicBlackList = "";
    private String screenrecordFlvMuxerList = "";


    /**
     * Fallback share texts. A getter below uses one of these only when CfgInfoUtil returns empty
     * text. The one %s in each format string is left for the caller to fill.
     */
    private String shareTitle = "要精彩来vv直播";
    private String shareDesFormatForWeiXin = "一言不合就直播！老司机[%s]要飙车了!";//一言不合就直播！老司机[%s]要飙车了
    private String shareDesFormatForSina = "一言不合就直播！老司机[%s]要飙车了!点击此进入>>";
    private String shareDesFormatForQQ = "一言不合就直播！老司机[%s]要飙车了!";//一言不合就直播！老司机[%s]要飙车了
    private String shareDesFormatForQQZone = "一言不合就直播！老司机[%s]要飙车了!";//一言不合就直播！老司机[%s]要飙车了
    private String shareDesFormatForWeiXinFriendCircle = "一言不合就直播！老司机[%s]要飙车了!";//一言不合就直播！老司机[%s]要飙车了

    /**
     * Returned as it stands by getBanHighlightText. Configuration can replace it.
     */
    private String banHighlightText = "【vvlive】";

    private String testLoginUrl = "/user/test/testLogin.htm?devId=%s";
    private String downUrl = "/wx/m/down/index.html";
    /**
     * Comma-separated wildcard host patterns. They are read only through getVerifyCn, together
     * with the separate verifyName field.
     */
    private String newVerifyCn = "*.service.example,*.video.example,*.music.example,*.provider-corp.example,*.provider.example,downimage.im.provider.example";
    private String verifyName = "示例网络科技有限公司";

    private String getUpdateCidUrl = "/user/push/updatePushCid.htm?pushCid=%s";

    private String societyConvention = "/wx/m/aboutme/protocol_pact.html";
    private String privatePolicy = "/wx/m/aboutme/protocol_privacy.html";
    private String serviceItem = "/wx/m/aboutme/protocol_tos.html";
    private String copyrightComplaint = "/wx/m/aboutme/protocol_copyright.html";
    private String contanctUs = "/wx/m/aboutme/connect_me.html";
    private String protocolAnchor = "/wx/m/aboutme/protocol_anchor.html";
    private String helpAndFeedback = "/wx/m/help/index.html";
    private String getCfgInfo = "/user/cfg/getCfgInfo.htm";
    private String getIsLiveForBidden = "/api/live/isliveforbidden.htm?liveID=%d&province=%s&position=%s&country=%s&description=%s&lat=%f&lon=%f";
    private String getActivitiesInfo = "/api/live/activities.htm?liveID=%d";
    private String getActivities02Info = "/api/live/activities02.htm?liveId=%d";
    private String getActivities03Info = "/api/live/activities03.htm";
    private String reportClickActivityEvent = "/api/live/clickactivities.htm?actId=%d&userID=%d";

    private String getLineLiveStateUrl = "/api/live/slinelivestate.htm?ISP=%s";
    private String getCloseLineLiveUrl = "/api/live/cancelLineLive.htm?liveID=%d";
    private String getUserInfoByUserIdExt = "/trans/user/getUserByExtId.htm?extId=%d";

    private String reportLiveConfig = "/api/live/liveConfig.htm?liveID=%d&type=%d&liveConfig=%s";

    private String getLiveDrawPic = "/api/live/getLiveDrawPic.htm";

    private String avConfig = "/api/live/avconfig.htm";

    private String getZMInitializeInfoForTest = "/user/zmxy/initialize.htm?userRealName=%s&papersNumber=%s";  //芝麻信用接入
    private String realNameAuthUrl = "/wx/m/real_name_authentication/automatic_attestation.html"; //点击前往芝麻信用实名认证
    private String queryZMCert = "/user/zmxy/query.htm";


    private String getPkGift = "/api/gift/getPkGift.htm";

    private String configUserTitle = "/api/live/configUserTitle.htm";
    private String configTitle = "/user/cfg/getConfigTitles.htm?version=%s";
    private String anchorPKRule = "/wx/m/active/anchorpk/index.html";

    private String stopLiveUrl = "/api/live/stplive.htm?liveID=%s";
    private String getRoomStateUrl = "/api/live/slivestate.htm";
    private String queryLiveInfoUrl = "/api/live/slive.htm?liveID=%s&ISP=%s";
    private String queryCloseLiveWatchNumberUrl = "/api/live/sliveWatchedCount.htm?liveID=%s";
    private String queryLiveMediaInfoUrl = "/api/live/slivemedia.htm?liveID=%s&ISP=%s";

    private String startLiveUrl = "/api/live/startlive.htm?liveID=%s&position=%s&province=%s&country=%s&description=%s&type=%d&users=%s&lat=%f&lon=%f&sign=%s&videoType=%d";

    private String barrageUrl = "/api/pack/getUserBulletScreenConfigList.htm";
    private String reportGps = "/user/gps/reportGps.htm?gpsy=%f&gpsx=%f&gpsMode=%d";

    private String useExperienceDoubleCard = "/api/pack/useExperienceDoubleCard.htm?userPackID=%d";
    private String userExperienceCard = "/api/pack/userExperienceCard.htm";
    private String articleOutline = "/vp/getArticleOutline?articleIdExt=%s";
    private String sectionInfo = "/vp/getSectionInfo?sectionIdExt=%s";

    private String getArticleCountWithOutParam = "/vp/getArticleCount";
    /**
     * This initializer reads getArticleCountWithOutParam, which works only because that field is
     * declared above it. If their order were swapped, the concatenation would see null.
     */
    private String getArticleCount = getArticleCountWithOutParam + "?userId=%d";
    private String delArticle = "/vp/edit/getDelArticleUrl?articleId=%d";

    private String configPowerRole = "/user/cfg/getCofigPowerRole.htm?version=%s";
    private String pcDynamicUrl = "/wx/mp/mp_%s.htm";

    private String vpUrlForShare = "/vp/%s";
    private String vpVideoUrlForShare = "/vp/video_%s";

    private String vpUrl = "/vp/%s?platfrom=client";
    private String vpVideoUrl = "/vp/video_%s?platfrom=client";

    private String createUrlDataId = "/user/comm/createUrlDataId.htm";

    /**
     * Order matters here. Host bases are set first, so URLs are usable at once. Then the cached
     * JSON for this app version is applied, which may replace templates and bases. The network
     * fetch is posted last, so its result is applied after the cache.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("conf_save", Context.MODE_PRIVATE);
        initDomain();
        // The cache key includes the version name. After an app upgrade the cached JSON of the old
        // version is not read, and an empty string makes loadConf do nothing.
        loadConf(sharedPreferences.getString("json_" + DeviceInfo2.getVersionName(getApplicationContext()), ""));
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadConf();
            }
        });
        _log.info("onCreated");
    }



    /**
     * Fetches configuration for this device. It sends the app version, channel id, device model,
     * OS version and platform type. A successful response is applied with loadConf and then stored
     * under the same version key that onCreate reads.
     */
    private void loadConf() {
        MasterApiClient client = AppCore.getInstance().getAppComponent().getMasterApiClient();

        GetConfParam queryConfParam = new GetConfParam();
        queryConfParam.setAppVer(DeviceInfo2.getVersionName(getApplicationContext()));
        queryConfParam.setChannelID(ChannelIdProvider.getInstance(getApplicationContext()).getChannelId());
        queryConfParam.setMobileModel(DeviceInfo2.getModel());
        queryConfParam.setMobileOSVer(DeviceInfo2.getOsVersion());
        queryConfParam.setMobileType("Android");

        client.loadConf(queryConfParam, new MasterApiClient.ConfCallback() {
            @Override
            public void OnRsp(GetConfRsp result) {
                // The response is used only when result is 0 and a configure object is present.
                // Any other response leaves the current configuration in place and writes nothing
                // to the cache.
                if (result.result == 0 && result.getConfigure() != null) {
                    JsonObject json = result.getConfigure();
                    if (json != null) {
                        loadConf(json);
                        // The JSON is saved only after it has been applied. The next start then
                        // begins from this configuration without waiting for the network.
                        saveConf(json.toString());
                    }
                }
            }

            @Override
            public boolean OnError(int op, int status, Throwable cause) {
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Overwrites this instance's fields by name from the configuration. It then passes the package
     * field to PlatformConfig, rebuilds the host bases, refreshes log-upload settings and hands
     * this instance to ConfigManager.initInstance.
     */
    private void loadConf(JsonObject json) {
        if (json.isJsonNull()) {
            initDomain();
            return;
        }
        // 用配置中与字段同名的值覆盖本类的字段
        for (Field f : this.getClass().getDeclaredFields()) {
            // json.get returns null for an absent key, so the field keeps its value. An explicit
            // JSON null returns a JsonNull element, which is not a primitive, so the field becomes
            // the text "null".
            JsonElement element = json.get(f.getName());
            try {
                if (element != null) {
                    // A primitive is stored through getAsString. The number 0 becomes "0", true
                    // becomes "true", and a JSON string is stored without its surrounding quotes.
                    if (element.isJsonPrimitive()) {
                        f.set(this, element.getAsString());
                        continue;
                    }
                    // Objects and arrays are stored as their JSON text. For example, ["a","b"]
                    // becomes the string ["a","b"], which the matching getter returns unparsed.
                    f.set(this, element.toString());
                }
            } catch (Exception e) {
                continue;
            }
        }
        PlatformConfig.setQqThirdField(getQQPackage());
        // Must follow the reflective loop, so that *Online or *Offline values from the
        // configuration become the active bases. setUploadConfig then reads the uploadLogConf
        // value just loaded, and ConfigManager receives the instance last, fully updated.
        initDomain();      //解析完新的配置后重新设置域名
        setUploadConfig();
        ConfigManager.initInstance(this);
    }

    //设置上传日志的信息
    private void setUploadConfig() {
        if (AppFlags.DEBUG) {
            Logger2.setLogLevel(1);
        } else {
            Logger2.setLogLevel(0);
        }
        // If no rules were configured, only the baseline level set above applies.
        if (!TextFormat.isEmpty(uploadLogConf)) {
            List<UploadLogConfItem> itemList = new Gson().fromJson(uploadLogConf,
                    new TypeToken<List<UploadLogConfItem>>() {
                    }.getType());
            // Debug builds skip the per-device rules entirely, so their log level stays 1.
            if (!AppFlags.DEBUG && itemList != null) {
                String deviceId = DeviceInfo2.getDeviceId(AppCore.getInstance().getContext());
                for (UploadLogConfItem item : itemList
                        ) {
                    if (deviceId.equals(item.getDeviceId())) {
                        // Each matching item sets the log level again. If two items match the same
                        // device, the later one wins: a Java-log item followed by one without it
                        // ends at level 0. Enabling Java logs first resets the delegating logger
                        // and switches the player proxy cache to file mode.
                        if (item.isUploadJavaLog()) {
                            //清空现有日志文件
                            DelegatingLogger.reset();

                            //java 产生日志文件
                            AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().setCacheType(com.dralafen.CacheManager.CacheType.eFile);
                            Logger2.setLogLevel(2);
                        } else {
                            Logger2.setLogLevel(0);
                        }
                        // AV file logging is turned on and pointed at the current LogUploader
                        // directory. This block never turns it off.
                        if (item.isUploadAVLog()) {
                            //产生音视频日志
                            AvSongContext avSongContext = AppCore.getInstance().getAppComponent().getAvSongContext();
                            avSongContext.getAvTools().setEnableFileLog(true);
                            avSongContext.getAvTools().setFileLogPath(LogUploader.getCurrentLogDir());
                        }
                        // Only sets the flag to true. An item without player logs leaves an
                        // earlier true value unchanged.
                        if (item.isUploadPlayerLog()) {
                            //产生播放日志
                            setIsUploadPlayerLog(true);
                        }
                    }
                }
            }
        }
    }

    public boolean getIsUploadPlayerLog() {
        return isUploadPlayerLog;
    }

    public void setIsUploadPlayerLog(boolean uploadPlayerLog) {
        isUploadPlayerLog = uploadPlayerLog;
    }

    /**
     * Returns the directory LogUploader currently reports. It is the same directory given to the
     * AV tools when AV logs are enabled.
     */
    public String getUploadLogFireDir() {
        return LogUploader.getCurrentLogDir();
    }

    /**
     * Empty text is ignored. A parse error, or a root that is not an object (getAsJsonObject
     * throws IllegalStateException), is caught and printed, so a corrupt cache leaves the defaults
     * in place. The elapsed time in milliseconds is logged either way.
     */
    private void loadConf(String json) {
        if (!TextUtils.isEmpty(json)) {
            _log.info(json);
            long sT = System.currentTimeMillis();
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(json);
                loadConf(element.getAsJsonObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
            _log.info("loadConf " + (System.currentTimeMillis() - sT));
        }
    }

    /**
     * Writes under the same version-based key that onCreate reads. apply stores the value in
     * memory at once and writes it to disk in the background.
     */
    private void saveConf(String json) {
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("conf_save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("json_" + DeviceInfo2.getVersionName(getApplicationContext()), json);
        editor.apply();
    }

    /**
     * Both paths are resolved through StorageUtils.getExternalDirPath from a fixed subdirectory
     * name. They do not depend on any host base.
     */
    public String getAppRecommenPath() {
        return StorageUtils.getExternalDirPath("/recommen/");
    }

    public String getAppPath() {
        return StorageUtils.getExternalDirPath("/download/");
    }

    private String getUserCfgUrl = "/user/cfg/getUserCfg.htm?curPage=%d&viewNumber=%d";
    private String securityLevelUrl = "/user/info/securityLevel.htm";
    private String bindSendMessageUrl = "/user/bind/sendMessage.htm?mobile=%s&areaCode=%s";
    private String bindTelephoneUrl = "/user/bind/bindTelephone.htm?openId=%s&AuthCode=%s&areaCode=%s&sign=%s";

    public String getUserCfgUrl(int curPage, int viewNumber) {
        return getHttpsDomain() + String.format(getUserCfgUrl, curPage, viewNumber);
    }

    public String getSecurityLevelUrl() {
        return getHttpsDomain() + securityLevelUrl;
    }

    public String getUploadWxHeadImgUrl() {
        return getUpImgDomain() + uploadWxHeadImgUrl;
    }

    /**
     * Same encoding as getPhoneVerifyCodeUrl: the country code is encoded and lowercased, and the
     * phone number is inserted as given.
     */
    public String getSendMsgToBindPhone(String phone, String countryCode) throws UnsupportedEncodingException {
        countryCode = URLEncoder.encode(countryCode, "UTF-8").toLowerCase();
        return getHttpsDomain() + String.format(bindSendMessageUrl, phone, countryCode);
    }

    /**
     * The signature is computed from the raw area code, because the map is filled before area is
     * reassigned to its encoded, lowercased form. Only the URL carries the encoded value.
     */
    public String getBindPhoneUrl(String openId, String authcode, String area) throws UnsupportedEncodingException {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("openId", openId);
        paramMap.put("AuthCode", authcode);
        paramMap.put("areaCode", area);
        area = URLEncoder.encode(area, "UTF-8").toLowerCase();
        String sign = com.vv51.vvlive.ui.SignUtil.createSign(paramMap, "live.51vv.com.bind.bindTelephone.sign");
        return getHttpsDomain() + String.format(bindTelephoneUrl, openId, authcode, area, sign);
    }

    private String notifyUsersUrl = "/api/live/notifyUsers.htm?liveID=%d&users=%s";
    private String getTopicInfoList = "/user/content/getTopicInfoList.htm";

    public String getNotifyUsersUrl(long liveId, String users) {
        return getHttpsDomain() + String.format(notifyUsersUrl, liveId, users);
    }

    private String getSendMessage = "/user/infoext/sendMessage.htm?phoneNum=%s&areaCode=%s";
    private String getSubmitPhoneNum = "/user/infoext/submitPhoneNum.htm?phoneNum=%s&authCode=%s&areaCode=%s";

    private String logOutUrl = "/user/auth/exit.htm";

    public String getLogOutUrl() {
        return getHttpsDomain() + logOutUrl;
    }

    private String getLegalDomainUrl = "/user/cfg/getLegalDomain.htm";

    /**
     * Uses the http domain accessor, so it uses the https base on release builds.
     */
    public String GetLegalDomainUrl() {
        return getHttpDomain() + getLegalDomainUrl;
    }

    public String getSignInProtocolUrl() {
        return getWebDomain() + getSignInProtocol;
    }

    public String getVVAuthUrl() {
        return getWebDomain() + getVVAuthUrl;
    }

    public String getVVUserLevel() {
        return getWebDomain() + getVVUserLevel;

    }

    /**
     * These web paths are inline literals rather than fields, so configuration cannot replace
     * them.
     */
    public String getMyPackUrl() {
        return getWebDomain() + "/wx/m/backpack/props.html";
    }

    public String getMyPackShopUrl() {
        return getWebDomain() + "/wx/m/backpack/backpack_store.html";
    }

    public String getMedalUrl(long userId) {
        return getWebDomain() + String.format("/wx/m/medal_wall/dist/html/index.html?userId=%d", userId);
    }

    public String getInvitationUrl() {
        return getWebDomain() + "/wx/m/invitation/dist/html/index.html";
    }

    public String getVVMoneyAuthen(String userId) {
        return getWebDomain() + String.format(getVVMoneyAuthen, userId);
    }

    public String getVVPlayAuthen() {
        return getWebDomain() + getVVPlayAuthen;
    }

    /**
     * The cast to long drops the fraction, so 12.9 gives amount=12 and -0.5 gives 0.
     */
    public String getAmount2TicketUrl(double diamond) {
        return getHttpDomain() + String.format(getAmount2TicketUrl, (long) diamond);
    }

    public String getTicket2DiamondUrl(long ticket) {
        return getHttpDomain() + String.format(getTicket2DiamondUrl, ticket);
    }

    public String getWithdrawInfoUrl() {
        return getHttpDomain() + getWithdrawInfoUrl;
    }

    public String getExcangeLevelListUrl() {
        return getHttpDomain() + getExcangeLevelListUrl;
    }

    public String getExchangeDiamondUrl(long ticket) {
        return getHttpsDomain() + String.format(getExchangeDiamondUrl, ticket);
    }

    public String getTotalOfExchangeUrl() {
        return getHttpsDomain() + getTotalOfExchangeUrl;
    }

    public String getProfitExchangeListUrl(long userId, int viewNumber, int curPage) {
        return getHttpDomain() + String.format(getProfitExchangeListUrl, userId, viewNumber, curPage);
    }

    public String getWithDrawRecordUrl(long userId, int viewNumber, int curPage) {
        return getHttpDomain() + String.format(getWithDrawRecordUrl, userId, viewNumber, curPage);
    }

    public String getPushLiveInfo(long liveId, String isp) {
        return getHttpsDomain() + String.format(pushLiveInfoUrl, liveId, isp);
    }

    public String getWithDrawAmtDayUrl() {
        return getHttpsDomain() + getWithDrawAmtDayUrl;
    }

    /**
     * Same truncation as getAmount2TicketUrl: 99.99 becomes amount=99.
     */
    public String getToWithdrawalsUrl(double amout) {
        return getHttpsDomain() + String.format(getToWithdrawalsUrl, (long) amout);
    }

    public String getWxUserDrawUrl(int type) {
        return getHttpDomain() + String.format(getWxUserDrawUrl, type);
    }

    public String getUserDrawBindStateUrl(int type) {
        return getHttpsDomain() + String.format(getUserDrawBindStateUrl, type);
    }

    public String getCategoryListUrl(int type) {
        return getHttpsDomain() + String.format(categoryListUrl, type);
    }

    public String getMusicListUrl(int categoryID, int curPage, int viewNumber) {
        return getHttpDomain() + String.format(musicListUrl, categoryID, curPage, viewNumber);

    }

    public String getTopicInfoList() {
        return getHttpDomain() + getTopicInfoList;
    }

    /**
     * The area code is already percent-encoded and is passed as an argument rather than written
     * into the template. String.format does not scan arguments for specifiers, so its '%' reaches
     * the URL unchanged.
     */
    public String getSendMessage(String phoneNum) {
        return getHttpsDomain() + String.format(getSendMessage, phoneNum, "%2b86");
    }

    public String getSubmitPhoneNum(String phoneNum, String authCode) {
        return getHttpsDomain() + String.format(getSubmitPhoneNum, phoneNum, authCode, "%2b86");
    }

    public String getPkResultUrl(long pkID) {
        return getHttpDomain() + String.format(pkResult, pkID);
    }

    public String getPkKingUrl(long pkID) {
        return getHttpDomain() + String.format(pkKing, pkID);
    }

    /**
     * Every value, including the sign and the image address, is inserted as given. This builder
     * applies no signing or encoding of its own.
     */
    public String getBindUserDrawChannelUrl(String openId, String unionId, String authCode, int type, long authCodeTime, String sign, String wxNickName, String userWxImg) {
        return getHttpsDomain() + String.format(getBindUserDrawChannelUrl, openId, unionId, authCode, type, authCodeTime, sign, wxNickName, userWxImg);
    }


    public String getQQPackage() {
        return QQPackage;
    }

    public String getPhoneBlackList() {
        return phoneBlackList;
    }

    public String getBanHighlightText() {
        return banHighlightText;
    }

    public String getTestLoginUrl(String deviceId) {
        return getHttpDomain() + String.format(testLoginUrl, deviceId);
    }

    public CacheManager getCacheMana() {
        return mCacheMana;
    }

    public String getUpdateCidUrl(String pushCid) {
        return getHttpDomain() + String.format(getUpdateCidUrl, pushCid);
    }

    //按deviceInf分类
    private String getPlayer_async = "{ \"Huawei\": { \"G750-T20\": 8,  \"H60-L01\": 10,  \"default\":9 }, \"default\": 5 }";

    /**
     * Looks up the model under its device group first, then that group's "default", then the
     * top-level "default". A listed model returns its own number, an unlisted model in a known
     * group returns the group default, and an unknown group returns the top-level 5.
     */
    public int getPlayer_async(String deviceInfo, String mobileID) {
        int rest = 0;
        try {
            JSONObject category = new JSONObject(getPlayer_async);
            boolean hasKey = false;
            int value = 0;
            if (category.has(deviceInfo)) {
                JSONObject info = category.getJSONObject(deviceInfo);
                if (info.has(mobileID)) {
                    hasKey = true;
                    value = info.getInt(mobileID);
                } else if (info.has("default")) {
                    hasKey = true;
                    value = info.getInt("default");
                }
            }
            // If no group-level value matched and the top level has no "default", the result stays
            // 0.
            if (!hasKey) {
                if (category.has("default")) {
                    rest = category.getInt("default");
                }
            } else {
                rest = value;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            _log.verbose(e.getMessage());
            // Any JSONException, for example from a malformed replacement table, returns the fixed
            // value 5 regardless of what the table says.
            rest = 5;
        }

        return rest;
    }

    public String getActivitiesInfo(long userId) {
        if (userId == 0) {
            new UnsupportedEncodingException();
        }
        // Unlike most builders, the domain is concatenated before formatting here, so it becomes
        // part of the format string. The same holds for the two methods after this one.
        return String.format(getHttpDomain() + getActivitiesInfo, userId);
    }

    public String getActivities02Info(long userId) {
        if (userId == 0) {
            new UnsupportedEncodingException();
        }
        return String.format(getHttpDomain() + getActivities02Info, userId);
    }

    public String getActivities03Info() {
        return (getHttpDomain() + getActivities03Info);
    }

    /**
     * Overloads the three-argument getReportUserUrl but builds the activity-click URL on the http
     * domain accessor. The other overload reports users on the https base.
     */
    public String getReportUserUrl(long actId, long userId) throws UnsupportedEncodingException {
        if (actId == 0 || userId == 0) {
            new UnsupportedEncodingException();
        }
        return String.format((getHttpDomain() + reportClickActivityEvent), actId, userId);
    }

    /**
     * Same null-to-empty and encoding rules as getStartLiveUrl. The template puts province before
     * position, and the arguments follow that order.
     */
    public String getIsLiveForBidden(long liveId, String province, String position, String country, String description, double lat, double lon) throws UnsupportedEncodingException {
        String provinceUS = "";
        String positionUS = "";
        String descriptionUS = "";
        String countryUS = "";

        positionUS = position != null ? URLEncoder.encode(position, "UTF-8") : "";
        provinceUS = province != null ? URLEncoder.encode(province, "UTF-8") : "";
        descriptionUS = description != null ? URLEncoder.encode(description, "UTF-8") : "";
        countryUS = country != null ? URLEncoder.encode(country, "UTF-8") : "";

        return getHttpsDomain() + String.format(getIsLiveForBidden, liveId, provinceUS, positionUS, countryUS, descriptionUS, lat, lon);
    }

    /**
     * A non-empty value from CfgInfoUtil wins. Otherwise the local field is used, and
     * configuration can replace that field. The share getters below follow the same rule.
     */
    public String getShareTitle() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareTitle()) ? shareTitle : CfgInfoUtil.getShareTitle();
    }

    public String getShareDesFormatForWeiXin() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareDesFormatForWeiXin()) ? shareDesFormatForWeiXin : CfgInfoUtil.getShareDesFormatForWeiXin();
    }

    public String getShareDesFormatForWeiXinFriendCircle() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareDesFormatForWeiXinFriendCircle()) ? shareDesFormatForWeiXinFriendCircle : CfgInfoUtil.getShareDesFormatForWeiXinFriendCircle();
    }

    public String getShareDesFormatForQQ() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareDesFormatForQQ()) ? shareDesFormatForQQ : CfgInfoUtil.getShareDesFormatForQQ();
    }

    public String getShareDesFormatForQQZone() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareDesFormatForQQZone()) ? shareDesFormatForQQZone : CfgInfoUtil.getShareDesFormatForQQZone();
    }

    public String getShareDesFormatForSina() {
        return TextFormat.isEmpty(CfgInfoUtil.getShareDesFormatForSina()) ? shareDesFormatForSina : CfgInfoUtil.getShareDesFormatForSina();
    }

    public String getUploadLogConf() {
        return uploadLogConf;
    }

    public boolean toSongChooseIsMusicBox() {
        return mToSongChooseIsMusicBox;
    }

    public void setToSongChooseIsMusicBox(boolean isMusicBox) {
        this.mToSongChooseIsMusicBox = isMusicBox;
    }

    public String getBeautyFace() {
        return beautyFace;
    }

    /**
     * Arguments follow the template order: gpsy is filled from gpsY first, then gpsx from gpsX,
     * both with %f and six fractional digits.
     */
    public String getReportGpsUrl(double gpsY, double gpsX, int gpsMode) {
        return getHttpsDomain() + String.format(reportGps, gpsY, gpsX, gpsMode);
    }

    public String getUserContentListUrl(int viewNumber, long createTime) {
        return getHttpsDomain() + String.format(getUserContentList, viewNumber, createTime);
    }

    public String getContentListByUserIdUrl(long userId, int viewNumber, long createTime, int type) {
        return getHttpsDomain() + String.format(getContentListByUserId, userId, viewNumber, createTime, type);
    }

    public String getFowardListUrl(String contentId, int viewNumber, long createTime) {
        return getHttpsDomain() + String.format(getFowardList, contentId, viewNumber, createTime);
    }

    public String getLikeListUrl(String contentId, int viewNumber, long createTime) {
        return getHttpsDomain() + String.format(getLikeList, contentId, viewNumber, createTime);
    }

    public String getPraiseUrl(String contentId) {
        return getHttpsDomain() + String.format(praiseUrl, contentId);
    }

    public String getCancelPraiseUrl(String contentId) {
        return getHttpsDomain() + String.format(cancelPraiseUrl, contentId);
    }

    public String getDeleteUserContent(String contentId) {
        return getHttpsDomain() + String.format(deleteUserContent, contentId);
    }

    public String getDelComment(String contentId, String commentId) {
        return getHttpsDomain() + String.format(delComment, contentId, commentId);
    }

    public String getUnReadMsgUrl(int viewNumber, long createTime) {
        return getHttpsDomain() + String.format(getUnReadMsg, viewNumber, createTime);
    }

    /**
     * ids is inserted verbatim, so any separator must already be present in the string.
     */
    public String getUnReadMsgAckUrl(String ids) {
        return getHttpsDomain() + String.format(getUnReadMsgAck, ids);
    }

    public String getUnReadDynamicSimpleDataUrl() {
        return getHttpsDomain() + getUnReadDynamicSimpleData;
    }

    public String getQueryUploadFileUrl(String md5, int transferType) {
        return getHttpsDomain() + String.format(queryUploadFileUrl, md5, transferType);
    }

    public String getDynamicDetail(String contentId) {
        return getHttpsDomain() + String.format(getDynamicDetail, contentId);
    }

    public String getCommentList(String contentId, int viewNumber, long createTime) {
        return getHttpsDomain() + String.format(getUserContentCommentList, contentId, viewNumber, createTime);
    }

    /**
     * The comment text and other values are inserted without encoding. Only receiveCommentUserId
     * is formatted as a number.
     */
    public String getPublishCommentUrl(String contentId, String comment, String parentCommentId, long receiveCommentUserId, String atUserIds) {
        return getHttpsDomain() + String.format(getPublishComment, contentId, comment, parentCommentId, receiveCommentUserId, atUserIds);
    }

    public String getSetInterestState(long userId, int interestState) {
        return getHttpsDomain() + String.format(getSetInterestState, userId, interestState);
    }

    public String getShareForward() {
        return getHttpsDomain() + shareFoward;
    }

    public String getUnReadDynamicState() {
        return getHttpsDomain() + getUnReadDynamicState;
    }

    public String getSetDynamicReadedUrl() {
        return getHttpsDomain() + setDynamicReaded;
    }

    public String getCannotViwUserListUrl(long timestamp) {
        return getHttpsDomain() + String.format(getCannotReadUsersList, timestamp);
    }

    /**
     * The topic is URL-encoded before it is inserted.
     */
    public String getGetContentListByTopic(String topic, int viewNumber, long createTime) throws UnsupportedEncodingException {
        return getHttpsDomain() + String.format(getContentListByTopic, URLEncoder.encode(topic, "UTF-8"), viewNumber, createTime);
    }

    public String getPackConfigByID(long packCfgId) {
        return getHttpsDomain() + String.format(getPackConfigByID, packCfgId);
    }

    public String getUserPackChange(long packCfgId) {
        return getHttpsDomain() + String.format(getUserPackChange, packCfgId);
    }

    public String getEffectCardInUse() {
        return getHttpsDomain() + getEffectCardInUse;
    }

    public String getPackAd() {
        return getHttpsDomain() + getPackAd;
    }

    public String getUseGeneralCardUrl(long userPackID, long packUseCount) {
        return getHttpsDomain() + String.format(useGeneralCardUrl, userPackID, packUseCount);
    }

    public String getMergeChipUrl(long userPackID, long packUseCount) {
        return getHttpsDomain() + String.format(getMergeChipUrl, userPackID, packUseCount);
    }

    public String getUseRechargeRebateCard(long userPackId) {
        return getHttpDomain() + String.format(getUseRechargeRebateCard, userPackId);
    }

    public String getPayPackItem(long packCfgID, long buyCount, int platForm, int fromType) {
        return getHttpDomain() + String.format(getPayPackItem, packCfgID, buyCount, platForm, fromType);

    }

    public String getShareRoomVideoBaseUrl() {
        return getWebDomain() + "/wx/s/";
    }

    /**
     * Joins the /wx/s/ share base with a query that includes the fixed type screenRecording.
     * share_id is inserted as given.
     */
    public String getShareRoomVideoUrlwithid(long uid, long share_uid, String share_id) {
        return getShareRoomVideoBaseUrl() + String.format("?uid=%d&share_uid=%d&type=screenRecording&shareID=%s", uid, share_uid, share_id);
    }

    /**
     * Builds a two-key JSON object. Android's org.json removes the key when the value is null, so
     * a null argument leaves that key out.
     */
    public String getShareRoomVideoParam(String videoUrl, String imageUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("videoUrl", videoUrl);
            object.put("imageUrl", imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Both values are URL-encoded. If encoding fails, the method returns the empty string rather
     * than a URL.
     */
    public String getShareRoomVideoUrl(long uid, String shareID, long share_uid, String shareParam) {
        String url = "";
        try {
            url = getWebDomain() + String.format("/wx/s/?uid=%d&share_uid=%d&type=screenRecording&videoUrl=%s&imageUrl=%s", uid, share_uid,
                    URLEncoder.encode(shareID, "UTF-8"), URLEncoder.encode(shareParam, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * contentId is inserted as given. uid and share_uid are formatted as numbers.
     */
    public String getShareDynamicUrl(long uid, String contentId, long share_uid) {
        return getWebDomain() + String.format("/wx/s/?uid=%d&contentId=%s&share_uid=%d&type=userContent", uid, contentId, share_uid);
    }

    /**
     * uid is fixed at 1 and orderSeq at -1. Only share_uid, id and type vary.
     */
    public String getShareDiscoveryUrl(long share_uid, long id, int type) {
        return getWebDomain() + String.format("/wx/s/?uid=1&share_uid=%d&type=recommendationContent&id=%d&contentType=%d&orderSeq=-1", share_uid, id, type);
    }

    public String getAllUnReadMsgAck() {
        return getHttpsDomain() + setAllUnReadMsgAck;
    }

    public String getBarrageUrl() {
        return getHttpsDomain() + barrageUrl;
    }

    public String getuseExperienceDoubleCardUrl(long userPackID) {
        return getHttpDomain() + String.format(useExperienceDoubleCard, userPackID);
    }

    public String getUserExperienceCard() {
        return getHttpDomain() + userExperienceCard;
    }

    public String getArticleOutline(String id) {
        return getHttpDomain() + String.format(articleOutline, id);
    }

    public String getSectionInfo(String id) {
        return getHttpDomain() + String.format(sectionInfo, id);
    }

    /**
     * A userId of 0 selects the path without a query string. Any other id appends userId, so 15
     * gives a URL ending in ?userId=15.
     */
    public String getArticleCount(long userId) {
        return userId == 0 ? getHttpDomain() + getArticleCountWithOutParam : getHttpDomain() + String.format(getArticleCount, userId);
    }

    public String getDelArticleUrl(int articleId) {
        return getHttpDomain() + String.format(delArticle, articleId);
    }

    public String getConfigPowerRole(String version) {
        return getHttpDomain() + String.format(configPowerRole, version);
    }

    public String getNobleCenter() {
        return getWebDomain() + nobleCenter;
    }

    public String getCategory() {
        return getHttpDomain() + getCategory;
    }

    public String getByCategoryId(long id, int page, int rows) {
        return getHttpDomain() + String.format(getByCategoryId, id, page, rows);
    }

    public String getZoneArticleList(long categoryId, int orderType, int page, int rows) {
        return getHttpDomain() + String.format(getZoneArticleList, categoryId, orderType, page, rows);
    }

    public String getPcDynamicUrl(String id) {
        return getWebDomain() + String.format(pcDynamicUrl, id);
    }

    /**
     * The share variant omits the platfrom=client query. Both variants are built on webDomain, and
     * so is getVpVideoUrl.
     */
    public String getVpUrl(String path, boolean isShare) {
        return isShare ? getWebDomain() + String.format(vpUrlForShare, path) : getWebDomain() + String.format(vpUrl, path);
    }

    public String getVpVideoUrl(String path, boolean isShare) {
        return isShare ? getWebDomain() + String.format(vpVideoUrlForShare, path) : getWebDomain() + String.format(vpVideoUrl, path);
    }

    public String getConnectmic() {
        return connectmic;
    }

    public String getConnectMicBlackList() {
        return connectMicBlackList;
    }

    public String getGpuBeautyFace() {
        return gpuBeautyFace;
    }

    /**
     * Any value other than "0" after quote stripping enables adjustment, including an empty string
     * or "null".
     */
    public boolean isCameraAdjustEnabled() {
        return !"0".equals(cameraAdjustEnabled.replace("\"", ""));
    }

    public String getCameraFrameRateConfig() {
        return cameraFrameRateConfig;
    }

    public String getMediaCodecFrameRateMustEqualWithCameraFrameRate() {
        return mediaCodecFrameRateMustEqualWithCameraFrameRate;
    }

    public String getScreenrecordFlvMuxerList() {
        return screenrecordFlvMuxerList;
    }

    /**
     * Like the other http builders, this uses the https base on release builds.
     */
    public String getCreateUrlDataId() {
        return getHttpDomain() + createUrlDataId;
    }

}
