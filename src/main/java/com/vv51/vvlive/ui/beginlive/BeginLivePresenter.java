/*
 * Drives the begin-live screen. It holds the live info passed to the constructor plus the one read
 * from the activity's "live_info" extra, asks the server through checkLiveForbidden whether
 * broadcasting may start, and then either shares to a social platform or moves straight to
 * ShowActivity. The sign stored by a successful check is what gotoShow needs; without it gotoShow
 * only shows an error, so the check must come first. Every share outcome ends in shareListener,
 * which calls gotoShow. locate chains LocateUtil's coordinates into a server lookup, and the
 * hosting activity must forward onActivityResult so that share results reach the listener.
 */
package com.vv51.vvlive.ui.beginlive;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoResultCode;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.topic.ChooseTopicDialog;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ShareResultToaster;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BeginLivePresenter implements BeginLiveContract.ContractPresenter{
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private MasterApiClient protoClient;
    private BeginLiveContract.ContractView view;
    private FragmentActivityRoot activity;
    /**
     * Live info from the constructor; it fills the share content in shareLive and supplies the
     * liveID that the share callbacks report.
     */
    private LiveRspInfo liveRspInfo;
    private View dialogView;
    /**
     * Read from the intent's "live_info" extra and left null when the intent has no extras, yet
     * checkLiveForbidden reads its liveID directly; it is also the info shareLive and the share
     * callbacks hand to ShowActivity.
     */
    private LiveRspInfo savedLiveInfo;
    private ShareUtils.ShareInfo shareHelper;
    private long roomId;
    /**
     * Set by shareTo just before a share starts, so reportShare and gotoShow's anchor tip see the
     * chosen channel; null until a share is attempted.
     */
    private String shareChannel;
    /**
     * Copied from shareLive's isLocation so the share callbacks can pass it on to gotoShow.
     */
    private boolean locationMode = false;
    private boolean started = false;
    private boolean themeAdded = false;
    private boolean sharing = false;

    /**
     * Stored by checkLiveForbidden and replayed to gotoShow from shareLive and the share
     * callbacks.
     */
    private String liveName;
    private String liveDesc;
    private String liveCategory;
    private String liveTag;
    /**
     * Sign from a successful forbidden check; gotoShow treats an empty value as not allowed to go
     * live.
     */
    private String liveSign;



    /**
     * Each outcome reports the share with 1 for success and 0 for error or cancel, records 0, 1 or
     * 2 in ShareResultToaster.shareResult for success, error and cancel, and then continues to
     * gotoShow, so a failed or cancelled share still starts the broadcast when the sign is
     * present.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(Platform platform, OpenAPIShareType type) {
            reportShare(BeginLivePresenter.this.liveRspInfo.liveID, 1);
            logger.info("beginlive onComplete");
            ShareResultToaster.shareResult = 0;
            gotoShow(savedLiveInfo, liveName, locationMode, liveDesc, liveCategory, liveTag);
        }

        @Override
        public void onError(Platform platform, OpenAPIShareType type, Throwable th) {
            reportShare(BeginLivePresenter.this.liveRspInfo.liveID, 0);
            logger.info("beginlive onError");
            ShareResultToaster.shareResult = 1;
            gotoShow(savedLiveInfo, liveName, locationMode, liveDesc, liveCategory, liveTag);

        }

        @Override
        public void onCancel(Platform platform, OpenAPIShareType type) {
            reportShare(BeginLivePresenter.this.liveRspInfo.liveID, 0);
            logger.info("beginlive onCancel");
            ShareResultToaster.shareResult = 2;
            gotoShow(savedLiveInfo, liveName, locationMode, liveDesc, liveCategory, liveTag);

        }

    };

    /**
     * Registers itself on the view, reads the "live_info" extra when the intent has extras, and
     * for a logged-in user caches the user image URL that shareLive later turns into the share
     * thumbnail through UserImageCache.
     */
    public BeginLivePresenter(FragmentActivityRoot activity, BeginLiveContract.ContractView view, long roomId, LiveRspInfo liveRspInfo) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
        this.protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.roomId = roomId;
        this.liveRspInfo = liveRspInfo;
        // Never attached to a window, so it is not used to post callbacks.
        this.dialogView = View.inflate(activity, R.layout.dialog_room_userinfo, null);
        Bundle args = this.activity.getIntent().getExtras();
        if (args != null) {
            this.savedLiveInfo = (LiveRspInfo) args.getSerializable("live_info");
        }
        this.shareHelper = new ShareUtils.ShareInfo();
        LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        if( loginManager.isLoggedIn()){
            UserImageCache.setImageUrl(loginManager.getUserInfo().getUserImg());
        }
    }

    /**
     * DEBUG builds never require GPS; otherwise it is required only when the saved live info
     * exists and its islocation equals 1, so a missing extra also yields false.
     */
    @Override
    public boolean isMustOpenGps(){
        boolean openGps = false;
        if(!AppFlags.DEBUG){
            if(savedLiveInfo!=null){
                openGps = savedLiveInfo.islocation == 1;
                logger.info("isMustOpenGps: "+openGps);
            }else {
                logger.info("isMustOpenGps: false");
            }
        }
        return openGps;
    }


    @Override
    public void start(){

    }

    private RoomController getRoomApi() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private LoginManager getUserManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * Reports only for a logged-in user, using that user's ID and the channel last set by shareTo;
     * shareAction is 1 for success and 0 otherwise.
     */
    private void reportShare(long liveId, int shareAction) {
        if( getUserManager().isLoggedIn() ){
            EventReporter.reportShareLive(liveId, getUserManager().getUserInfo().getUserID()
                    , getUserManager().getUserInfo().getUserID(), shareChannel
                    , "beginLivePage", shareAction);
        }
    }

    /**
     * Hides the soft keyboard through the focused view's window token after asking the activity to
     * finish; with no focused view the keyboard is left alone.
     */
    @Override
    public void onBack() {
        activity.finish();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus()!=null){
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
        }
    }

    @Override
    public void jumpToLocationSettings(){
        logger.info("jump_to_system_location_page");
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(myIntent);
    }

    /**
     * Opens the topic dialog. A chosen topic is wrapped in hashes and appended, so "music" becomes
     * "#music#", the cursor moves to the end, and themeAdded takes the caller's flag; cancelling
     * clears themeAdded instead.
     */
    @Override
    public void insertTopic(final EditText editText,final boolean addTheme){
        ChooseTopicDialog
                .newInstance(new ChooseTopicDialog.OnTopicSelectedListener() {
                    @Override
                    public void onTopicSelected(String s) {
                        String show = String.format("#%s#", s);
                        themeAdded = addTheme;
                        setThemeAdded(themeAdded);
                        editText.getText().append(show);
                        editText.setSelection(editText.getText().length());
                    }
                    @Override
                    public void onCancel() {
                        logger.info("addtheme-->cancel");
                        themeAdded = false;
                        setThemeAdded(themeAdded);
                    }
                }, 1)
                .show(activity.getSupportFragmentManager(), "ChooseTopicDialog");
    }

    @Override
    public boolean isThemeAdded(){
        return themeAdded;
    }

    @Override
    public void setThemeAdded(boolean added){
        themeAdded= added;
    }
    /**
     * Without a sign from checkLiveForbidden it only reports a live error. Otherwise it passes
     * shareChannel to the room controller as the anchor tip (null when nothing was shared), starts
     * ShowActivity as anchor with the given details and the sign, and finishes this activity 1000
     * ms later from the decor view's message queue. The liveRspInfo parameter hides the field of
     * the same name; callers in this class pass savedLiveInfo.
     */
    @Override
    public void gotoShow(LiveRspInfo liveRspInfo, String liveName, boolean isLocation, String liveDesc, String liveCategory, String liveTag){
        if( TextFormat.isEmpty(liveSign) ){
            view.showLiveError();
        }else {
            view.showShareError();
            getRoomApi().setAnchorTip(shareChannel);
            ShowActivity.startAnchor(activity, liveRspInfo, liveName, isLocation, liveDesc, liveCategory, liveTag, liveSign);
            logger.info("begin live fragment->gotoShowActivity");
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, 1000);

        }

    }

    @Override
    public boolean isSharing() {
        return sharing;
    }

    /**
     * shareLive sets this to true only in the WEIXIN and WEIXIN_CIRCLE cases.
     */
    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    /**
     * Records the channel name before handing the platform-specific share content to
     * OpenApiManager, so reportShare in the callbacks sees it; a platform without a case does
     * nothing and no callback follows.
     */
    private void shareTo(Platform platform) {
        switch (platform) {
            case SINA_WEIBO:
                shareChannel = "weibo";
                OpenApiManager.getInstance().share(activity, Platform.SINA_WEIBO,
                        ShareUtils.getLiveShareForWeibo(activity, shareHelper), shareListener);
                break;
            case QQ:
                shareChannel = "qq";
                OpenApiManager.getInstance().share(activity, platform,
                        ShareUtils.getLiveShareForQQ(activity, shareHelper), shareListener);
                break;
            case QZONE:
                shareChannel = "qzone";
                OpenApiManager.getInstance().share(activity, platform,
                        ShareUtils.getLiveShareForQQZone(activity, shareHelper), shareListener);
                break;
            case WEIXIN:
                shareChannel = "weixin";
                OpenApiManager.getInstance().share(activity, platform,
                        ShareUtils.getLiveShareForWeiXin(activity, shareHelper, platform), shareListener);
                break;
            case WEIXIN_CIRCLE:
                shareChannel = "pengyouquan";
                OpenApiManager.getInstance().share(activity, platform,
                        ShareUtils.getLiveShareForWeiXinFriendCircle(activity, shareHelper, platform), shareListener);
                break;
            default:
                break;
        }
    }

    /**
     * Must be called from the hosting activity's onActivityResult; it hands the result to
     * OpenApiManager together with shareListener so share outcomes can reach it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OpenApiManager.getInstance().onShareActivityResult(activity, requestCode, resultCode, data, shareListener);
    }

    @Override
    public void locate(){
        LocateUtil.locate(activity, new LocateUtil.LocateCallback() {
            @Override
            public void onLocateSuccess(String location) {
                // LocateUtil delivers "longitude,latitude", so coordinates[0] is longitude:
                // "116.4,39.9" passes 116.4 then 39.9.
                String[] coordinates= location.split(",");
                BeginLivePresenter.this.protoClient.loadLocation(Double.valueOf(coordinates[0]), Double.valueOf(coordinates[1]), new MasterApiClient.LocationCallback() {
                    @Override
                    public void onLocationRsp(GetLocationRsp getLocationRsp) {
                        logger.info("GetLocation--->onRSP");
                        if (getLocationRsp.result == 0) {
                            if (getLocationRsp.location != null) {
                                view.showLocation(getLocationRsp);
                            }
                        } else {
                            NetErrorHandler.showRequestErrorDefault(getLocationRsp.result, 0);
                        }
                    }

                    @Override
                    public boolean OnError(int i, int i1, Throwable throwable) {
                        logger.warn("GetLocation--->onError--->"+i);
                        return false;
                    }
                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });
            }
            @Override
            public void onLocateFailed() {
                    logger.warn("LocateUtil.LocateCallBack-->onerror");
            }
        });
    }

    @Override
    public void shareLive(boolean isShare, int shareTag, boolean isLocation) {
        if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }

        locationMode = isLocation;
        shareHelper.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        shareHelper.initFromLiveRspInfo(liveRspInfo);
        if (isLocation) {
                gotoShow(savedLiveInfo, liveName, isLocation, liveDesc, liveCategory, liveTag);
        } else if (isShare) {
            // Tags map to platforms as 4 weibo, 6 QQ, 5 WEIXIN, 2 WEIXIN_CIRCLE and 3 QZONE; any
            // other tag does nothing, so gotoShow is not reached. When a platform is unavailable a
            // toast is shown, the view gets setLocationVisible(false) plus one other call, and the
            // flow stops here without going live.
            switch (shareTag) {
                case 4:
                    if( OpenApiManager.getInstance().isShareAvailable(activity, Platform.SINA_WEIBO)){
                        shareTo(Platform.SINA_WEIBO);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.uninstall_weibo);
                        view.setSharing(false);
                        view.setLocationVisible(false);
                    }
                    break;
                case 6:
                    if( OpenApiManager.getInstance().isShareAvailable(activity, Platform.QQ)){
                        shareTo(Platform.QQ);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                        view.setWeiboVisible(false);
                        view.setLocationVisible(false);
                    }
                    break;
                case 5:
                    if(OpenApiManager.getInstance().isShareAvailable(activity, Platform.WEIXIN)){
                        setSharing(true);
                        shareTo(Platform.WEIXIN);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                        view.setQqVisible(false);
                        view.setLocationVisible(false);
                    }
                    break;
                case 2:
                    if( OpenApiManager.getInstance().isShareAvailable(activity, Platform.WEIXIN_CIRCLE)){
                        setSharing(true);
                        shareTo(Platform.WEIXIN_CIRCLE);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                        view.setWeixinVisible(false);
                        view.setLocationVisible(false);
                    }
                    break;
                case 3:
                    if( OpenApiManager.getInstance().isShareAvailable(activity, Platform.QZONE)){
                        shareTo(Platform.QZONE);
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                        view.setQzoneVisible(false);
                        view.setLocationVisible(false);
                    }
                    break;
                default:
                    break;
            }
        } else {
                gotoShow(savedLiveInfo, liveName, isLocation, liveDesc, liveCategory, liveTag);

        }
        locationMode = isLocation;
    }

    @Override
    public boolean isGpsOpen(Context context){
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(enabled){
            logger.info("isGPSOpen: "+enabled);
        }else {
            logger.verbose("isGPSOpen: "+false);
        }
        return enabled;
    }

    @Override
    public void checkLiveForbidden(String liveName, String liveDesc, String liveCategory, String liveTag) {
        if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return;
        }

        this.liveName = liveName;
        this.liveDesc = liveDesc;
        this.liveCategory = liveCategory;
        this.liveTag = liveTag;
        MasterApiClient masterApiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        masterApiClient.getIsLiveForbidden(savedLiveInfo.liveID, this.liveCategory,this.liveDesc, this.liveTag ,this.liveName, DeviceInfo2.getCpuFreqHigh(), DeviceInfo2.getCpuFreqLow(), new MasterApiClient.IsLiveForbiddenCallback() {
            @Override
            public void onLiveForbiddenRsp(GetIsLiveForbiddenRsp getIsLiveForbiddenRsp) {
                logger.info("getIsLiveForBidden return: " + getIsLiveForbiddenRsp.result);

                // Only the success code stores the sign that gotoShow needs, reports room entry
                // and tells the view to continue; the forbidden code shows the forbidden notice
                // and every other code a live error.
                if (getIsLiveForbiddenRsp.result == VVProtoResultCode.LIVE_AREA_FORBIDDEN_CHECK_SUCCESS) {
                    BeginLivePresenter.this.liveSign = getIsLiveForbiddenRsp.sign;

                    EventReporter.reportEnterRoom("beginLiveFragment",0,"",savedLiveInfo.liveID);

                    view.gotoLive();
                } else if (getIsLiveForbiddenRsp.result == VVProtoResultCode.LIVE_AREA_FORBIDDEN) {
                    view.showForbidden();
                } else {
                    view.showLiveError();
                }
            }

            // A transport failure is shown as the same live error as an unknown result code.
            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.warn("getIsLiveForBidden OnError: " + i);
                view.showLiveError();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
