package com.vv51.vvlive.master.proto;
import android.os.Handler;
import com.vv51.vvlive.master.proto.rsp.BindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.ForwardListRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.master.proto.rsp.GetAudienceSearchIsManageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBatchUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetBlacklistRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCannotViewDynamicUsersRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCfgInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.vvlive.master.proto.rsp.GetDomainRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeLevelListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFansListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowEachOtherRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGuestGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.GetMusicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyFamilyListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.GetOneKeyToHostRsp;
import com.vv51.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetPhoneVerifyCodeRsp;
import com.vv51.vvlive.master.proto.rsp.GetPublishUrlRsp;
import com.vv51.vvlive.master.proto.rsp.GetRefreshLiveOnLineNumRsp;
import com.vv51.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.vvlive.master.proto.rsp.GetSearchFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.GetSecurityLevelRsp;
import com.vv51.vvlive.master.proto.rsp.GetSpecialGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicPageHeadRsp;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgDescRsp;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserBlockInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserCfgRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserTitleInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawAmtDayRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawRecordRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp;
import com.vv51.vvlive.master.proto.rsp.LikeListRsp;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByTokenRsp;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.NotifyUsersRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.ProductListRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryNewDynamicStateRsp;
import com.vv51.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import com.vv51.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;
import com.vv51.vvlive.master.proto.rsp.ReportGpsRsp;
import com.vv51.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.vvlive.master.proto.rsp.SendMsgToBindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.vvlive.master.proto.rsp.TotalOfExchangeRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateAppRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UploadDynamicFileRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Service-side client for the master protocol. Each request type gets its own callback interface,
 * and every callback extends RspCallback. Callers implement the narrow interface for the one
 * response they expect, plus IsCallable and OnError.
 */
public class MasterApiClient extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);
    /**
     * The no-argument Android Handler binds to the Looper of the thread that constructs this
     * object. Construction must therefore happen on a thread that has a Looper, such as the main
     * thread, or the constructor throws. Anything posted through this handler runs on that same
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * These per-client values all start as null. Code that reads them before they are assigned
     * must handle null.
     */
    private String sessionKey = null;
    private String product = null;
    private String deviceId = null;
    private String deviceId2 = null;
    private String appVersion = null;
    private String channelId = null;
    private String deviceId3 = null;

    /**
     * This is the public face of ProtoCallback. ProtoCallback is private, so code outside this
     * class can only name this type.
     */
    public interface ActionCallback extends MasterApiClient.ProtoCallback {
        /**
         * Redeclaring onProtoRsp here puts the method on the public interface itself. Implementers
         * then see it without reaching into the private parent.
         */
        @Override
        void onProtoRsp(VVProtoRsp rsp);
    }

    /**
     * This interface is private and has no users here other than ActionCallback. Adding a method
     * to it changes what every ActionCallback implementer must provide.
     */
    private interface ProtoCallback extends MasterApiClient.RspCallback {
        void onProtoRsp(VVProtoRsp rsp);
    }

    public interface RawStringCallback extends MasterApiClient.RspCallback {
        void onRawString(String str);
    }

    public interface RemLivePrivateCallback extends MasterApiClient.RspCallback {
        void onRemLivePrivate(VVProtoRsp rsp);
    }

    public interface BindDrawChannelCallback extends MasterApiClient.RspCallback {
        void onBindDrawChannel(VVProtoRsp rsp);
    }

    public interface ToWithdrawalsCallback extends MasterApiClient.RspCallback {
        void onToWithdrawals(VVProtoRsp rsp);
    }

    public interface TotalOfExchangeCallback extends MasterApiClient.RspCallback {
        void onTotalOfExchange(TotalOfExchangeRsp rsp);
    }

    public interface WxUserDrawCallback extends MasterApiClient.RspCallback {
        void onWxUserDraw(GetWxUserDrawRsp rsp);
    }

    public interface WithDrawAmtDayCallback extends MasterApiClient.RspCallback {
        void onWithDrawAmtDay(GetWithDrawAmtDayRsp rsp);
    }

    public interface WithDrawRecordCallback extends MasterApiClient.RspCallback {
        void onWithDrawRecord(GetWithDrawRecordRsp rsp);
    }

    public interface WithdrawInfoCallback extends MasterApiClient.RspCallback {
        void onWithdrawInfo(GetWithdrawInfoRsp rsp);
    }

    public interface ExchangeLevelListCallback extends MasterApiClient.RspCallback {
        void onExchangeLevelListRsp(GetExchangeLevelListRsp rsp);
    }

    public interface ExchangeCalcuDiamondCallback extends MasterApiClient.RspCallback {
        void onExchangeCalcuDiamondRsp(GetExchangeCalcuDiamondRsp rsp);
    }

    public interface ExchangeDiamondCallback extends MasterApiClient.RspCallback {
        void onExchangeDiamond(VVProtoRsp rsp);
    }

    /**
     * onResult is overloaded across many callbacks here, each with a different response type. Java
     * picks the overload by the declared parameter type, so these do not clash when combined in
     * one class.
     */
    public interface DelVodLiveCallback extends MasterApiClient.RspCallback {
        void onResult(VVProtoRsp rsp);
    }

    public interface CashNeedTicketCallback extends MasterApiClient.RspCallback {
        void onCashNeedTicket(GetCashNeedTicketRsp rsp);
    }

    public interface DomainCallback extends MasterApiClient.RspCallback {
        void onDomainRsp(GetDomainRsp rsp);
    }

    /**
     * This has the same method name and parameter type as HotCountCallback. A class implementing
     * both gets one onOneKeyToHostRsp body for both requests and cannot tell from the call which
     * one answered.
     */
    public interface OneKeyToHostAltCallback extends MasterApiClient.RspCallback {
        void onOneKeyToHostRsp(GetOneKeyToHostRsp rsp);
    }

    public interface HotCountCallback extends MasterApiClient.RspCallback {
        void onOneKeyToHostRsp(GetOneKeyToHostRsp rsp);
    }

    /**
     * LiveInfoAltCallback and LiveInfoCallback declare the identical method. A single implementer
     * of both receives both responses through one body.
     */
    public interface LiveInfoAltCallback extends MasterApiClient.RspCallback {
        void onLiveInfoRsp(GetLiveInfoRsp rsp);
    }

    public interface LiveInfoCallback extends MasterApiClient.RspCallback {
        void onLiveInfoRsp(GetLiveInfoRsp rsp);
    }

    public interface IsLiveForbiddenCallback extends MasterApiClient.RspCallback {
        void onLiveForbiddenRsp(GetIsLiveForbiddenRsp rsp);
    }

    public interface CfgInfoCallback extends MasterApiClient.RspCallback {
        void onCfgInfoRsp(GetCfgInfoRsp rsp);
    }

    public interface TopicListBCallback extends MasterApiClient.RspCallback {
        void onResult(GetTopicListRsp rsp);
    }

    public interface NewestLiveListCallback extends MasterApiClient.RspCallback {
        void onNewestLiveListRsp(GetNewestLiveListRsp rsp);
    }

    public interface RefreshLiveOnLineNumCallback extends MasterApiClient.RspCallback {
        void onRefreshLiveOnLineNumRsp(GetRefreshLiveOnLineNumRsp rsp);
    }

    public interface HotLiveListCallback extends MasterApiClient.RspCallback {
        void onHotLiveListRsp(GetHotLiveListRsp rsp);
    }

    /**
     * The five manage-list callbacks (control, kick, guest, admin, gag) all declare
     * onLiveManageListsRsp(GetLiveManageListsRsp). If one object implements more than one of them,
     * it must tell the lists apart from the response contents, because the method alone does not
     * say which list was asked for.
     */
    public interface ControlListCallback extends MasterApiClient.RspCallback {
        void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
    }

    public interface KickListCallback extends MasterApiClient.RspCallback {
        void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
    }

    public interface GuestListCallback extends MasterApiClient.RspCallback {
        void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
    }

    public interface AdminListCallback extends MasterApiClient.RspCallback {
        void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
    }

    public interface GagListCallback extends MasterApiClient.RspCallback {
        void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
    }

    public interface UserTitleInfoCallback extends MasterApiClient.RspCallback {
        void onUserTitleInfoRsp(GetUserTitleInfoRsp rsp);
    }

    public interface IMContactListCallback extends MasterApiClient.RspCallback {
        void onIMContactListRsp(UpdateIMContactListByUserIdRsp rsp);
    }

    /**
     * RawUrlCallback, LogOutCallback, CancelBlackCallback and UserSetCallback all use
     * onVvProtoRsp(VVProtoRsp). They clash in the same way if a single class implements several of
     * them.
     */
    public interface RawUrlCallback extends MasterApiClient.RspCallback {
        void onVvProtoRsp(VVProtoRsp rsp);
    }

    public interface ConfCallback extends MasterApiClient.RspCallback {
        void OnRsp(GetConfRsp rsp);
    }

    public interface UpdateAppCallback extends MasterApiClient.RspCallback {
        void onUpdateAppRsp(UpdateAppRsp rsp);
    }

    public interface UserCfgCallback extends MasterApiClient.RspCallback {
        void onUserCfgRsp(GetUserCfgRsp rsp);
    }

    public interface SecurityLevelCallback extends MasterApiClient.RspCallback {
        void onSecurityLevelRsp(GetSecurityLevelRsp rsp);
    }

    public interface SendMsgToBindPhoneCallback extends MasterApiClient.RspCallback {
        void onSendMsgToBindPhoneRsp(SendMsgToBindPhoneRsp rsp);
    }

    public interface BindPhoneCallback extends MasterApiClient.RspCallback {
        void onBindPhoneRsp(BindPhoneRsp rsp);
    }

    public interface NotifyUsersCallback extends MasterApiClient.RspCallback {
        void onNotifyUsersRsp(NotifyUsersRsp rsp);
    }

    public interface MyDiamondsCallback extends MasterApiClient.RspCallback {
        void onMyDiamondsRsp(MyDiamondsRsp rsp);
    }

    public interface LogOutCallback extends MasterApiClient.RspCallback {
        void onVvProtoRsp(VVProtoRsp rsp);
    }

    public interface HomeTopicCallback extends MasterApiClient.RspCallback {
        void onHomeTopics(GetTopicListRsp rsp);
    }

    public interface TopicPageHeadCallback extends MasterApiClient.RspCallback {
        void onTopicPageHead(GetTopicPageHeadRsp rsp);
    }

    /**
     * The three fan-list callbacks take the same GetTopFansListRsp but use different method names.
     * One class can implement all three and still handle each separately.
     */
    public interface MonthFansRankCallback extends MasterApiClient.RspCallback {
        void onMonthFansRank(GetTopFansListRsp rsp);
    }

    public interface TopFansListAltCallback extends MasterApiClient.RspCallback {
        void onTopFansListRsp(GetTopFansListRsp rsp);
    }

    public interface TopFansCallback extends MasterApiClient.RspCallback {
        void onTopFans(GetTopFansListRsp rsp);
    }

    public interface TopicListAltCallback extends MasterApiClient.RspCallback {
        void onTopicList(GetTopicListRsp rsp);
    }

    public interface AreaLiveNumCallback extends MasterApiClient.RspCallback {
        void onResult(GetAreaLiveNumListRsp rsp);
    }

    public interface SearchUserCallback extends MasterApiClient.RspCallback {
        void onUserInfoListRsp(GetUserInfoListRsp rsp);
    }

    public interface GiftCallback extends MasterApiClient.RspCallback {
        void onGift(GetGiftRsp rsp);
    }

    public interface FreeGiftCallback extends MasterApiClient.RspCallback {
        void onFreeGift(GetFreeGiftRsp rsp);
    }

    public interface FreeGiftItemCallback extends MasterApiClient.RspCallback {
        void onFreeGiftItem(GetFreeGiftItemRsp rsp);
    }

    public interface RedPacketDetailCallback extends MasterApiClient.RspCallback {
        void onRedPacketDetail(QueryRedPacketReceiveDetailRsp rsp);
    }

    public interface ProductListCallback extends MasterApiClient.RspCallback {
        void onProductList(ProductListRsp rsp);
    }

    public interface CreateOrderCallback extends MasterApiClient.RspCallback {
        void onCreateOrderRsp(CreateOrderRsp rsp);
    }

    public interface OnLineUserListCallback extends MasterApiClient.RspCallback {
        void onOnLineUserListRsp(GetOnLineUserListRsp rsp);
    }

    public interface FollowCallback extends MasterApiClient.RspCallback {
        void onResult(FollowRsp rsp);
    }

    public interface CancelFollowCallback extends MasterApiClient.RspCallback {
        void onFollowCancelled(VVProtoRsp rsp);
    }

    public interface SetBlackCallback extends MasterApiClient.RspCallback {
        void onBlackSet(VVProtoRsp rsp);
    }

    public interface ReportUserCallback extends MasterApiClient.RspCallback {
        void onUserReported(VVProtoRsp rsp);
    }

    public interface AudienceManageCallback extends MasterApiClient.RspCallback {
        void onAudienceManage(GetAudienceSearchIsManageRsp rsp);
    }

    public interface VideoDeleteCallback extends MasterApiClient.RspCallback {
        void onVideoDeleted(VVProtoRsp rsp);
    }

    public interface BlacklistCallback extends MasterApiClient.RspCallback {
        void onBlacklist(GetBlacklistRsp rsp);
    }

    public interface CancelBlackCallback extends MasterApiClient.RspCallback {
        void onVvProtoRsp(VVProtoRsp rsp);
    }

    public interface LocationCallback extends MasterApiClient.RspCallback {
        void onLocationRsp(GetLocationRsp rsp);
    }

    public interface UserSetCallback extends MasterApiClient.RspCallback {
        void onVvProtoRsp(VVProtoRsp rsp);
    }

    public interface ActivitiesInfoCallback extends MasterApiClient.RspCallback {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }

    public interface AdInfosCallback extends MasterApiClient.RspCallback {
        void onResult(GetAdInfosRsp rsp);
    }

    public interface SearchSongCallback extends MasterApiClient.RspCallback {
        void onResult(SearchSongRsp rsp);
    }

    public interface CreateLiveCallback extends MasterApiClient.RspCallback {
        void onResult(CreateLiveRsp rsp);
    }

    public interface StartLiveCallback extends MasterApiClient.RspCallback {
        void onResult(StartLiveRsp rsp);
    }

    public interface StopLiveCallback extends MasterApiClient.RspCallback {
        void onResult(StopLiveRsp rsp);
    }

    public interface RoomStateCallback extends MasterApiClient.RspCallback {
        void onResult(GetRoomStateRsp rsp);
    }

    /**
     * The two QueryLiveInfoRsp callbacks share onQueryLiveInfoRsp. Combined in one implementer,
     * they cannot be distinguished.
     */
    public interface QueryLiveInfoAltCallback extends MasterApiClient.RspCallback {
        void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);
    }

    public interface CloseLiveWatchNumberCallback extends MasterApiClient.RspCallback {
        void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp);
    }

    public interface LiveMediaInfoCallback extends MasterApiClient.RspCallback {
        void onLiveMediaInfoRsp(QueryLiveMediaInfoRsp rsp);
    }

    /**
     * HeadPicCallback and PostHeadPicCallback both receive PostHeadPicRsp but under different
     * method names. Implementing both does not merge them.
     */
    public interface HeadPicCallback extends MasterApiClient.RspCallback {
        void onHeadPicUploaded(PostHeadPicRsp rsp);
    }

    public interface PostHeadPicCallback extends MasterApiClient.RspCallback {
        void onPostHeadPicRsp(PostHeadPicRsp rsp);
    }

    public interface NewDynamicStateCallback extends MasterApiClient.RspCallback {
        void onNewDynamicStateRsp(QueryNewDynamicStateRsp rsp);
    }

    public interface CannotViewDynamicUsersCallback extends MasterApiClient.RspCallback {
        void onCannotViewDynamicUsersRsp(GetCannotViewDynamicUsersRsp rsp);
    }

    public interface ShareUserContentCallback extends MasterApiClient.RspCallback {
        void onShareUserContent(ShareUserContentRsp rsp);
    }

    public interface ForwardListCallback extends MasterApiClient.RspCallback {
        void onForwardListReceived(ForwardListRsp rsp);
    }

    public interface LikeListCallback extends MasterApiClient.RspCallback {
        void onLikeListReceived(LikeListRsp rsp);
    }

    public interface PraiseUserContentCallback extends MasterApiClient.RspCallback {
        void onPraiseUserContentReceived(PraiseUserContentRsp rsp);
    }

    public interface UnReadMsgDescCallback extends MasterApiClient.RspCallback {
        void onUnReadMsgDescReceived(GetUnReadMsgDescRsp rsp);
    }

    public interface UploadFileInfoCallback extends MasterApiClient.RspCallback {
        void onUploadFileInfoReceived(QueryUploadFileInfoRsp rsp);
    }

    /**
     * Both upload-dynamic-file callbacks extend IntRspCallback rather than RspCallback directly.
     * Implementers must also provide onIntResult on top of the response method, IsCallable and
     * OnError.
     */
    public interface UploadDynamicFileAltCallback extends MasterApiClient.IntRspCallback {
        void onUploadDynamicFileRsp(UploadDynamicFileRsp rsp);
    }

    public interface UploadDynamicFileCallback extends MasterApiClient.IntRspCallback {
        void onUploadDynamicFile(UploadDynamicFileRsp rsp);
    }

    /**
     * This adds a plain int channel to RspCallback. Only the two upload-dynamic-file callbacks
     * build on it.
     */
    public interface IntRspCallback extends MasterApiClient.RspCallback {
        void onIntResult(int value);
    }

    public interface UnReadMsgCallback extends MasterApiClient.RspCallback {
        void onUnReadMsgReceived(GetUnReadMsgRsp rsp);
    }

    public interface PhoneVerifyCodeCallback extends MasterApiClient.RspCallback {
        void onPhoneVerifyCode(GetPhoneVerifyCodeRsp rsp);
    }

    public interface LoginByOpenUserCallback extends MasterApiClient.RspCallback {
        void onLoginByOpenUser(LoginByOpenUserRsp rsp);
    }

    public interface LoginByTokenCallback extends MasterApiClient.RspCallback {
        void onLoginByToken(LoginByTokenRsp rsp);
    }

    public interface UpdateUserInfoCallback extends MasterApiClient.RspCallback {
        void onUpdateUserInfo(UpdateUserInfoRsp rsp);
    }

    public interface UserInfoCallback extends MasterApiClient.RspCallback {
        void onResult(GetUserInfoRsp rsp);
    }

    public interface BatchUserInfoCallback extends MasterApiClient.RspCallback {
        void onBatchUserInfo(GetBatchUserInfoRsp rsp);
    }

    public interface PublishUrlCallback extends MasterApiClient.RspCallback {
        void onPublishUrl(GetPublishUrlRsp rsp);
    }

    public interface UserBlockInfoCallback extends MasterApiClient.RspCallback {
        void onUserBlockInfo(GetUserBlockInfoRsp rsp);
    }

    public interface UserPageCallback extends MasterApiClient.RspCallback {
        void onUserPage(GetUserPageRsp rsp);
    }

    public interface FollowListCallback extends MasterApiClient.RspCallback {
        void onFollowList(GetFollowListRsp rsp);
    }

    public interface SearchFollowListCallback extends MasterApiClient.RspCallback {
        void onSearchFollowList(GetSearchFollowListRsp rsp);
    }

    public interface FollowEachOtherCallback extends MasterApiClient.RspCallback {
        void onFollowEachOther(GetFollowEachOtherRsp rsp);
    }

    public interface FansListCallback extends MasterApiClient.RspCallback {
        void onFansList(GetFansListRsp rsp);
    }

    public interface MyFamilyListCallback extends MasterApiClient.RspCallback {
        void onMyFamilyList(GetMyFamilyListRsp rsp);
    }

    public interface MyLiveListCallback extends MasterApiClient.RspCallback {
        void onMyLiveListRsp(GetMyLiveListRsp rsp);
    }

    public interface FollowLiveListCallback extends MasterApiClient.RspCallback {
        void onFollowLiveListRsp(GetFollowLiveListRsp rsp);
    }

    public interface CategoryListCallback extends MasterApiClient.RspCallback {
        void onCategoryListRsp(GetCategoryListRsp rsp);
    }

    public interface MusicListCallback extends MasterApiClient.RspCallback {
        void onMusicListRsp(GetMusicListRsp rsp);
    }

    public interface PagePackConfigCallback extends MasterApiClient.RspCallback {
        void onPagePackConfigReceived(GetPagePackConfigRsp rsp);
    }

    public interface VVProtoCallback extends MasterApiClient.RspCallback {
        void onVVProtoReceived(VVProtoRsp rsp);
    }

    public interface ReportGpsCallback extends MasterApiClient.RspCallback {
        void onReportGpsReceived(ReportGpsRsp rsp);
    }

    public interface LineLiveInfoCallback extends MasterApiClient.RspCallback {
        void onLineLiveInfoReceived(LineLiveInfoRsp rsp);
    }

    public interface GuestGiftCallback extends MasterApiClient.RspCallback {
        void onGuestGiftReceived(GetGuestGiftRsp rsp);
    }

    public interface SpecialGiftCallback extends MasterApiClient.RspCallback {
        void onSpecialGiftReceived(GetSpecialGiftRsp rsp);
    }

    public interface BulletGiftCallback extends MasterApiClient.RspCallback {
        void onResult(GetBulletGiftRsp rsp);
    }

    public interface BarrageCallback extends MasterApiClient.RspCallback {
        void onBarrage(GetBarrageRsp rsp);
    }

    /**
     * This is the root of every callback in this class. Its two methods are therefore required of
     * every implementer, whichever response it handles.
     */
    public interface RspCallback {
        /**
         * Every callback type must answer this. Changing its name or signature breaks every
         * implementer at once.
         */
        boolean IsCallable();

        /**
         * This reports failure through an error type, an error code and a Throwable, and returns a
         * boolean. Every RspCallback implementer must decide on the returned value, including
         * implementers whose success path only takes a VVProtoRsp.
         */
        boolean OnError(int errorType, int errorCode, Throwable throwable);
    }

    /**
     * This is not an RspCallback. It carries only an int and has no IsCallable or OnError.
     */
    public interface ErrorCodeListener {
        void onErrorCode(int code);
    }
}
