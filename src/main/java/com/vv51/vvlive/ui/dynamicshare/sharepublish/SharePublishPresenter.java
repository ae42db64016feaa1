/*
 * Drives the screen that shares an article, a section or a user content with a caption. The
 * constructor reads the source kind and item from the launching intent, sizes the cover, and
 * finishes the activity when either is absent; start then renders the item. Lifecycle calls keep
 * the resumed and panel flags in step with the view. Mentions live in a map from user id to
 * nickname that text edits prune. Location comes from a device fix that the server resolves to a
 * city. publish gathers these with the item's media fields into one share request, whose reply
 * either announces the new content or shows a typed error toast.
 */
package com.vv51.vvlive.ui.dynamicshare.sharepublish;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.status.NetworkStatusManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.dynamicshare.ShareText;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class SharePublishPresenter implements SharePublishContract.SharePublishPresenterContract {

    private final Logger2 logger;

    private MasterApiClient shareService;
    private LoginManager userService;
    private NetworkStatusManager statusService;
    private FragmentActivityRoot activity;
    private SharePublishContract.SharePublishViewContract view;

    /**
     * Set together only after a successful location lookup; otherwise they stay null and are sent
     * as null by publish.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * City sent with the share; publish overwrites it with the view's value, or with the fallback
     * string when that value is empty.
     */
    private String cityName;

    private ArticleInfo articleInfo;
    private SectionInfo sectionInfo;
    private UserContent userContent;
    /**
     * Bracketed, comma-separated id list rebuilt from mentionMap just before each publish; it is
     * an empty string when no one is mentioned.
     */
    private String mentionIds;
    /**
     * Records whether the view was last told onActive rather than onInactive, so the lifecycle
     * methods never send the same call twice in a row.
     */
    private boolean resumed;
    /**
     * True after onPanelOpened was sent and until onPanelClosed is sent; onPause reads it to
     * decide whether to deactivate.
     */
    private boolean panelOpen;

    /**
     * Mentioned users keyed by id with their nickname. Insertion keeps the first nickname per id,
     * and text edits drop entries whose nickname no longer appears.
     */
    private Map<Long, String> mentionMap;
    private Player player;
    /**
     * Callback handed to the player: its onComplete sets keyboardShown true, its onDuration sets
     * it false, and checkKeyboardState reads the flag.
     */
    private Player.PlayerCallback keyboardListener;
    private boolean keyboardShown;
    /**
     * 1 means article, 2 means section, and any other value means user content; it starts at 4 and
     * is replaced by the intent's from extra.
     */
    private int sourceType;
    /**
     * Read from the same from extra as sourceType, with 0 as the default; it picks which share
     * report onShareSucceeded sends.
     */
    private int shareMode;
    /**
     * Passed to the detail share report; it defaults to 2 when the intent lacks clickPos.
     */
    private int clickPosition;

    /**
     * 内容ID拓展，发布时需要带这个id至服务端
     */
    private String sectionIdExt;

    /**
     * A missing bundle or a missing item finishes the activity before the services and player are
     * set. Every later call therefore assumes construction got past these checks.
     */
    public SharePublishPresenter(FragmentActivityRoot activity, SharePublishContract.SharePublishViewContract view) {
        this.logger = Logger2.getLogger(SharePublishPresenter.class.getName());
        this.cityName = "";
        this.mentionIds = "";
        this.resumed = false;
        this.panelOpen = false;
        this.mentionMap = new HashMap<>();
        this.keyboardShown = false;
        this.sourceType = 4;
        this.sectionIdExt = "";
        this.keyboardListener = new Player.PlayerCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onError(int e) {
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void onProgress(int i, int i2) {
            }

            @Override
            public void onDuration(int duration) {
                keyboardShown = false;
            }

            @Override
            public void onComplete() {
                keyboardShown = true;
            }
        };

        this.activity = activity;
        this.view = view;

        // Bound before any other view call, because showCoverSize may run later in this
        // constructor.
        this.view.setPresenter(this);

        Bundle bundle = this.activity.getIntent().getExtras();
        if (bundle == null) {
            this.activity.finish();
        } else {
            sourceType = bundle.getInt("from");
            if (sourceType == 1) {
                articleInfo = (ArticleInfo) bundle.getSerializable("articleInfo");
                if (articleInfo == null) {
                    this.activity.finish();
                    return;
                } else {
                    view.showCoverSize(articleInfo.getCoverWidth(), articleInfo.getCoverHeight(), true, true);
                }
            } else if (sourceType == 2) {
                sectionInfo = (SectionInfo) bundle.getSerializable("sectionInfo");
                if (sectionInfo == null) {
                    this.activity.finish();
                    return;
                } else {
                    view.showCoverSize(sectionInfo.getMediaWidth(), sectionInfo.getMediaHeight(), true, false);
                }
            } else {
                userContent = (UserContent) bundle.getSerializable("UserContent");
                if (userContent == null) {
                    this.activity.finish();
                    return;
                } else {
                    // Type 7 uses its own width and height when it has no section id extension;
                    // with one, -1 sizes are passed and the last flag is false.
                    if (userContent.getType().shortValue() == 7) {
                        if (TextFormat.isEmpty(userContent.getSectionIdExt())) {
                            view.showCoverSize(userContent.getWidth(), userContent.getHeight(), true, true);
                        } else {
                            // 有sectionIdExt时显示可播放样式
                            view.showCoverSize(-1L, -1L, true, false);
                        }
                    } else {
                        // Other user content marks the size unknown when either side is zero, e.g.
                        // 720 by 0. The last flag is set only for type 3.
                        view.showCoverSize(userContent.getWidth(), userContent.getHeight(), userContent.getWidth() == 0 || userContent.getHeight() == 0, userContent.getType().shortValue() == 3);
                    }
                }
            }

            shareMode = bundle.getInt("from", 0);
            clickPosition = bundle.getInt("clickPos", 2);

            this.shareService = AppCore.getInstance().getAppComponent().getMasterApiClient();
            this.userService = AppCore.getInstance().getAppComponent().getLoginManager();
            this.statusService = AppCore.getInstance().getAppComponent().getNetworkStatusManager();

            // No player is created for read-only items, so player stays null for them; otherwise
            // it is sized to the full screen.
            if (!isReadOnly()) {
                player = new PlayerController(this.activity, keyboardListener);
                player.setSize(DisplayUtil.getScreenWidth(this.activity), DisplayUtil.getScreenHeight(this.activity));
            }
        }
    }

    @Override
    public void checkKeyboardState() {
        // Read-only items have no player, so there is nothing to restore.
        if (isReadOnly()) return;
        if (keyboardShown) {
            view.restoreKeyboard();
        }
    }

    @Override
    public boolean isPanelOpen() {
        return panelOpen;
    }

    @Override
    public void start() {
        // Renders the item the constructor stored. The branch must match the one that stored it,
        // since the other two item fields stay null.
        if (sourceType == 1) {
            view.showArticle(articleInfo);
        } else if (sourceType == 2) {
            view.showSection(sectionInfo);
        } else {
            view.showUserContent(userContent);
        }
    }

    @Override
    public void onResume() {
        // Sends onActive only on the change from inactive, and closes any panel still open when
        // the screen comes back.
        if (!resumed) {
            resumed = true;
            view.onActive();
        }
        if (panelOpen) {
            panelOpen = false;
            view.onPanelClosed();
        }
    }

    @Override
    public void onPause() {
        // While the panel is open, pausing leaves the view active. For example, opening the panel
        // and then pausing keeps resumed true, and the next onResume closes the panel without a
        // second onActive.
        if (resumed && !panelOpen) {
            resumed = false;
            view.onInactive();
        }
    }

    @Override
    public void togglePanel() {
        if (!panelOpen) {
            panelOpen = true;
            view.onPanelOpened();
        } else {
            panelOpen = false;
            view.onPanelClosed();
        }
    }

    @Override
    public void onStop() {
        // Stopping clears both states, closing the panel before the view goes inactive, so each
        // call is sent at most once.
        if (panelOpen) {
            panelOpen = false;
            view.onPanelClosed();
        }
        if (resumed) {
            resumed = false;
            view.onInactive();
        }
    }

    @Override
    public void onTextChanged(String text) {
        removeStaleMentions(text);
    }

    /**
     * text中找不到的用户移除
     */
    private void removeStaleMentions(String text) {
        // Stale ids are gathered first and removed in a second loop, because removing from a
        // HashMap while iterating its entry set throws ConcurrentModificationException.
        List<Long> staleUserIds = new ArrayList<>();
        for (Map.Entry<Long, String> entry : mentionMap.entrySet()) {
            // This is a plain substring check, so a nickname survives if it appears anywhere: "Al"
            // stays mentioned in "hi Alan". An empty text drops every non-empty name.
            if (text.indexOf(entry.getValue()) < 0) {
                staleUserIds.add(entry.getKey());
            }
        }
        for (Long userId: staleUserIds) {
            mentionMap.remove(userId);
        }
    }

    @Override
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The result follows the provider state either way; only the log level differs, info when
        // enabled and verbose when not.
        if (enabled) {
            logger.info("isGPSOpen: " + enabled);
            return true;
        } else {
            logger.verbose("isGPSOpen: " + false);
            return false;
        }
    }

    @Override
    public void openLocationSettings() {
        logger.info("jump_to_system_location_page");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    @Override
    public void requestLocation() {
        LocateUtil.locate(activity, new LocateUtil.LocateCallback() {
            @Override
            public void onLocateSuccess(String loc) {
                // The fix arrives as "latitude,longitude". Its parts are parsed to double for the
                // lookup and kept as text for the BigDecimal values below.
                final String[] loci = loc.split(",");
                shareService.loadLocation(Double.valueOf(loci[0]), Double.valueOf(loci[1]), new MasterApiClient.LocationCallback() {
                    @Override
                    public void onLocationRsp(GetLocationRsp locRsp) {
                        logger.info("GetLocation--->onRSP");
                        // Nonzero results are dropped silently, and only result 0 with no location
                        // shows the default error. Coordinates are stored only after the city is
                        // shown.
                        if (locRsp.result == 0) {
                            if (locRsp.location != null) {
                                cityName = locRsp.location.city;
                                view.showLocation(locRsp);
                                // Built from the original strings rather than the doubles, so the
                                // stored values keep the exact decimal digits of the fix, e.g.
                                // "31.2304".
                                BigDecimal latitude = new BigDecimal(loci[0]);
                                BigDecimal longitude = new BigDecimal(loci[1]);
                                SharePublishPresenter.this.latitude = latitude;
                                SharePublishPresenter.this.longitude = longitude;
                            } else {
                                NetErrorHandler.showRequestErrorDefault(locRsp.result, 0);
                            }
                        }
                    }

                    @Override
                    public boolean OnError(int i, int i2, Throwable error) {
                        // Only the failure code is logged; cityName and the stored coordinates
                        // keep their earlier values.
                        logger.warn("GetLocation--->onError--->" + i);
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
    public long getUserId() {
        // Reads the logged-in user's id from the login manager at call time.
        return userService.getUserInfo().getUserID();
    }

    @Override
    public int getMentionCount() {
        return mentionMap.size();
    }

    @Override
    public boolean isNotMentioned(String nickName) {
        // Compares map values, so it scans every entry; it is true when no mentioned user has
        // exactly this nickname.
        return !mentionMap.containsValue(nickName);
    }

    @Override
    public void addMentions(List<Long> userIds, List<String> nickNames) {
        // userIds and nickNames are parallel lists, with index i pairing an id and its name, so
        // nickNames must be at least as long. An id already present keeps its first nickname.
        for (int i = 0; i < userIds.size(); i++) {
            if (!mentionMap.containsKey(userIds.get(i))) {
                mentionMap.put(userIds.get(i), nickNames.get(i));
            }
        }
    }

    /**
     * Writes mentionIds from mentionMap's keys in HashMap iteration order. For ids 5 and 9 the
     * builder holds "[5,9," and dropping the last comma gives "[5,9]"; an empty map gives ""
     * rather than "[]".
     */
    private void updateMentionIds() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (Map.Entry<Long, String> entry : mentionMap.entrySet()) {
            builder.append(entry.getKey() + ",");
        }
        if (mentionMap.size() == 0) {
            mentionIds = "";
        } else {
            mentionIds = builder.toString().substring(0, builder.toString().length() - 1) + "]";
        }
    }

    /**
     * Receives the content the server created, while this.userContent is the item being shared.
     * The report is sent only for user-content sources. Listeners then get the new id, the
     * cannot-view manager's content is replaced with the new one and its pending work starts, and
     * finally the view is told.
     */
    private void onShareSucceeded(UserContent userContent) {
        if (sourceType == 4) {
            String forwardID = this.userContent.getId();
            // A forwarded item reports the id of the content it forwards rather than its own.
            if (!TextFormat.isEmpty(this.userContent.getForwardContentId())) {
                forwardID = this.userContent.getForwardContentId();
            }
            if (shareMode == 0) {
                EventReporter.reportShareDynamicToVvLive(forwardID, userService.getUserInfo().getUserID(), this.userContent.getType());
            } else {
                EventReporter.reportShareDynamicToVvLiveFromDetail(forwardID, userService.getUserInfo().getUserID(), this.userContent.getType(), clickPosition);
            }
        }
        EventBus.getDefault().post(new ShareText(userContent.getId()));
        AppCore.getInstance().getAppComponent().getCannotViewManager().clearUserContent();
        AppCore.getInstance().getAppComponent().getCannotViewManager().setUserContent(userContent);
        AppCore.getInstance().getAppComponent().getCannotViewManager().startPending();
        view.onPublished();
    }

    @Override
    public void publish(String text, String cityName, ArticleInfo articleInfo, SectionInfo sectionInfo) {
        // Without a network only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
        } else {
            this.cityName = cityName;
            // An empty city from the view falls back to the mars string resource.
            if (TextFormat.isEmpty(this.cityName)) {
                this.cityName = ViewResourceUtil.getStringById(R.string.mars);
            }
            // Media fields stay empty or zero unless the item is a section, or a type-7 user
            // content with a section id extension.
            String id = "";
            String mediaUrl = "";
            String mediaCover = "";
            long mediaPlayLength = 0;
            long readCount = 0;
            if (sourceType == 2) {
                // sectionIdExt is a field, so the value set here is also what showContentStatus
                // reads if the share is rejected.
                sectionIdExt = sectionInfo.getSectionIdExt();
                mediaPlayLength = sectionInfo.getMediaPlayLength();
                mediaUrl = sectionInfo.getMediaUrl();
                mediaCover = sectionInfo.getMediaCover();
                readCount = sectionInfo.getReadCount();
                id = sectionInfo.getContentId();
            } else if (sourceType == 1) {
                id = articleInfo.getContentId();
            } else {
                id = userContent.getId();
                if (userContent.getType().shortValue() == 7 && !TextFormat.isEmpty(userContent.getSectionIdExt())) {
                    sectionIdExt = userContent.getSectionIdExt();
                    mediaPlayLength = userContent.getVideoPlayTime();
                    mediaUrl = userContent.getVideoUrl();
                    mediaCover = userContent.getCoverUrl();
                    // A missing watch count is sent as 0.
                    readCount = userContent.getSectionWatchCount() == null ? 0 : userContent.getSectionWatchCount();
                }
            }
            // Rebuilt just before sending, so the id list matches the mentions left after the
            // latest text edit.
            updateMentionIds();
            // latitude and longitude are null unless an earlier requestLocation succeeded.
            shareService.shareUserContent(
                    id,
                    ViewResourceUtil.getStringById(R.string.vv),
                    text,
                    mentionIds,
                    SharePublishPresenter.this.cityName,
                    latitude,
                    longitude,
                    sectionIdExt,
                    mediaPlayLength,
                    mediaUrl,
                    mediaCover,
                    readCount,
                    new MasterApiClient.ShareUserContentCallback() {
                        @Override
                        public boolean OnError(int code, int subCode, Throwable t) {
                            // A request failure shows the publish-failed toast only; the view is
                            // not told and the screen stays open.
                            logger.warn("onError: " + code);
                            ToastHelper.getInstance().showToastRes(R.string.publish_failed_toast);
                            return true;
                        }

                        @Override
                        public boolean IsCallable() {
                            return true;
                        }

                        @Override
                        public void onResponse(ShareUserContentRsp shareUserContentRsp) {
                            if (shareUserContentRsp.result == 0) {
                                ToastHelper.getInstance().showToastRes(R.string.share_other_dynamic_success);
                                // A success reply without content shows the success toast but
                                // skips onShareSucceeded, so the view never gets onPublished.
                                if (shareUserContentRsp.userContent != null) {
                                    onShareSucceeded(shareUserContentRsp.userContent);
                                }
                            } else {
                                // A rejected share with a forward error type gets a message naming
                                // the content kind; without a type, it gets the generic
                                // share-failed toast.
                                if(shareUserContentRsp.forwardErrorType != null){
                                    showContentStatus(shareUserContentRsp.forwardErrorType);
                                }else{
                                    ToastHelper.getInstance().showToastRes(R.string.share_failed_toast);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 分享内容出错时展示提示语
     */
    private void showContentStatus(Short forwardErrorType) {
        // Chooses the content label for the message. Section sources and items carrying a section
        // id extension use the video label, articles and type-7 items without an extension use the
        // article label, and other user content uses the dynamic label.
        if (sourceType == 1) {
            if (TextFormat.isEmpty(sectionIdExt)) {
                showStatusToast(ViewResourceUtil.getStringById(R.string.article), forwardErrorType);
            } else {
                showStatusToast(ViewResourceUtil.getStringById(R.string.photo_album_video), forwardErrorType);
            }
        } else if (sourceType == 2) {
            showStatusToast(ViewResourceUtil.getStringById(R.string.photo_album_video), forwardErrorType);
        } else {
            if (userContent.getType().shortValue() == 7) {
                if (TextFormat.isEmpty(sectionIdExt)) {
                    showStatusToast(ViewResourceUtil.getStringById(R.string.article), forwardErrorType);
                } else {
                    showStatusToast(ViewResourceUtil.getStringById(R.string.photo_album_video), forwardErrorType);
                }
            } else {
                showStatusToast(ViewResourceUtil.getStringById(R.string.main_dynamic), forwardErrorType);
            }
        }
    }

    /**
     * 分享出错提示
     */
    private void showStatusToast(String contentType, Short forwardErrorType) {
        // The label fills the format string of the resource chosen by error type: 1 picks
        // dynamic_exist, 2 dynamic_is_private, 3 dynamic_deleted, and any other value
        // dynamic_autheted.
        if (forwardErrorType.shortValue() == 1) {
            ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.dynamic_exist), contentType));
        } else if (forwardErrorType.shortValue() == 2) {
            ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.dynamic_is_private), contentType));
        } else if (forwardErrorType.shortValue() == 3) {
            ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.dynamic_deleted), contentType));
        } else {
            ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.dynamic_autheted), contentType));
        }
    }

    @Override
    public void playVideo(View videoView) {
        // Returns before touching the player when there is no target view or the source has no
        // media URL. Sections use their media URL, and every other source uses the user content's
        // video URL.
        if (sourceType == 2) {
            if (videoView == null || TextFormat.isEmpty(sectionInfo.getMediaUrl())) return;
        } else {
            if (videoView == null || TextFormat.isEmpty(userContent.getVideoUrl())) return;
        }
        view.showPlayer();
        // Each call creates the player again, attaches the view and sets looping before playback
        // starts from position 0.
        player.create();
        player.attachView(videoView);
        player.setLooping(true);
        if (sourceType == 2) player.play(sectionInfo.getMediaUrl(), 0);
        else player.play(userContent.getVideoUrl(), 0);
    }

    @Override
    public boolean isReadOnly() {
        // Articles are always read-only and sections never are. User content is read-only for
        // types 3 and 5, and for type 7 without a section id extension. For example, type 7 with
        // an extension is not read-only and gets a player.
        boolean result = false;
        if (sourceType == 1) {
            result = true;
        } else if (sourceType != 2) {
            if (userContent.getType().shortValue() == 3 ||
                    userContent.getType().shortValue() == 5 ||
                    (userContent.getType().shortValue() == 7 && TextFormat.isEmpty(userContent.getSectionIdExt()))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void releasePlayer() {
        // Stops before releasing; playVideo calls create before each playback, so a released
        // player is rebuilt there.
        player.stop();
        player.release();
    }

}
