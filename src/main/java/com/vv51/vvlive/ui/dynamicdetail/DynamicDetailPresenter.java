/*
 * Drives one content detail page. It loads the item, its like list and the first comment page from
 * the master API, then handles liking, following the author, commenting with replies and
 * at-mentions, deleting, saving the last picture and inline video playback. Each network call runs
 * through an anonymous callback that writes into shared fields such as content, likeUsers and the
 * reply and at-mention state, then pushes the change to the page object held in view. release()
 * clears view, content and the player, and the null checks on view let late responses skip their
 * page updates. Comment input can be held back by a mobile verification dialog whose result comes
 * back through EventBus.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dralafen.CacheRegistry;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetCommentListRsp;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.PublishCommentRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.dynamic.CannotViewManager;
import com.vv51.vvlive.master.status.NetworkStatusManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.SimpleUserContent;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the page interface but sends every UI update to the object stored in view; the
 * constructor links the two through setPresenter.
 */
public class DynamicDetailPresenter implements DynamicDetailContract.DynamicDetailView {
    private Logger2 log = Logger2.getLogger(DynamicDetailPresenter.class);
    /**
     * Receives all UI calls. It is set in the constructor and nulled by release(), which is why
     * most callbacks test it before use.
     */
    private DynamicDetailContract.DynamicDetailPresenter view;
    /**
     * Read only by isSourceAllowed, where the value 2 makes that method return false.
     */
    private short sourceType;
    private MasterApiClient dynamicApi;
    private ContactMaster followManager;
    /**
     * The loaded item. It stays null until loadContentDetail gets a non-deleted item and becomes
     * null again after release(). Several methods dereference it directly, so they need a
     * successful load first.
     */
    private UserContent content;
    private CannotViewManager contentManager;
    /**
     * Created lazily by initPlayer on the first playVideo and set back to null only in release().
     */
    private Player player;
    private Player.PlayerCallback playerListener;

    private FragmentActivityRoot activity;
    private NetworkStatusManager statusManager;

    /**
     * 0：未播放状态
     * 1：播放中
     * 2、4：暂停
     * 3：已停止
     */
    private int playState = 0;
    /**
     * True while the emoji panel is shown in place of the keyboard. toggleCommentPanel flips it,
     * and openInputMode and closeInput reset it to false.
     */
    private boolean commentPanelShown = false;
    /**
     * Tracks whether the comment input is in input mode, so that switchToInputMode and
     * switchToUnInputMode each fire once per transition.
     */
    private boolean inputOpen = false;
    /**
     * Starts at 2, the same value setReplyTarget passes. openInputMode overwrites it, and
     * reportComment sends it with every published comment.
     */
    private int inputSource = 2;
    /**
     * Together with replyUserId this is the reply target. sendComment takes the reply path only
     * when the text is non-empty and the id is non-zero. Both are cleared after a reply is
     * published.
     */
    private String replyText = "";
    private long replyUserId;
    /**
     * Attached to the returned comment when a reply succeeds, then reset to an empty string.
     */
    private String parentCommentId;
    /**
     * Seeded from the content's stored play time on load and overwritten by the player's
     * onDuration; hasPlayTime tests it against zero.
     */
    private long totalPlayTime;

    /**
     * Maps each mentioned user id to its display name. Outgoing text is matched against the names,
     * and ids are sent in the bracket string built into atUserIds.
     */
    private Map<Long, String> atUsers = new HashMap<Long, String>();
    private String atUserIds = "";
    /**
     * The like entry returned by this session's own successful praise, kept so that cancelPraise
     * can remove that exact object from likeUsers.
     */
    private UserLike likedUser;
    // liked users
    private List<UserLike> likeUsers = new ArrayList<>();
    private LoginManager loginManager;
    private boolean pendingClose = false;

    /**
     * Looks up its services from the app component and registers on the default EventBus.
     * release() must be called to unregister, or the bus keeps this presenter alive.
     */
    public DynamicDetailPresenter(DynamicDetailContract.DynamicDetailPresenter presenter, FragmentActivityRoot activity, short type) {
        view = presenter;
        view.setPresenter(this);
        sourceType = type;
        this.activity = activity;
        dynamicApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        followManager =  AppCore.getInstance().getAppComponent().getContactMaster();
        loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        statusManager = AppCore.getInstance().getAppComponent().getNetworkStatusManager();
        contentManager = AppCore.getInstance().getAppComponent().getCannotViewManager();
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the no-argument Handler, which binds to the Looper of the thread that constructs the
     * presenter. Its only message is 100, which hides the play controls.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (view!=null)
                view.hidePlayControls();
            }
        }
    };

    @Override
    public void scheduleHandlerMessage() {
        // Removing any pending 100 before posting restarts the countdown. Two calls two seconds
        // apart hide the controls five seconds after the second call, not after the first.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 5000l);
    }

    private boolean hasContent() {
        return content != null;
    }

    @Override
    public void showLikeResult(String id, final int sourceScene) {
        dynamicApi.requestPraise(id, new MasterApiClient.PraiseUserContentCallback() {

            @Override
            public void onPraiseUserContentReceived(PraiseUserContentRsp praiseResult) {
                if (praiseResult.result == 0 && view != null) {
                    likedUser = praiseResult.getUserLike();
                    // The same object is kept in likedUser so that a later cancel can remove it by
                    // identity.
                    likeUsers.add(likedUser); // liked users
                    view.onKeyboardToggled(true);
                    view.onLikesLoaded(likeUsers);
                    if (content != null) {
                        // The state 1 written here is what isLiked reads back. For example, a like
                        // count of 7 becomes 8 in the line below.
                        content.setUserLikeState((short)1);
                        content.setLikeCount(content.getLikeCount() + 1);

                        // The like event is reported only for a logged-in user, because the report
                        // needs that user's id.
                        if (content != null && loginManager.isLoggedIn()) {
                            EventReporter.reportDetailDynamicLike(content.getId(),
                                    loginManager.getUserInfo().getUserID().longValue(), sourceScene, content.getType().shortValue());
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(praiseResult.result, 0);
                }

            }

            @Override
            public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                if (view != null) {
                    // On a transport error the view is toggled back with false, the opposite of
                    // the success path.
                    view.onKeyboardToggled(false);
                }
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

        });
    }

    @Override
    public boolean isNotVideo() {
        // True only for a loaded item whose type is not 3 and whose video URL is non-empty.
        return content != null && content.getType().shortValue() != 3 && !TextFormat.isEmpty(content.getVideoUrl());
    }

    public boolean isStatusEnabled() {
        // Returns true on a mobile network. playVideo uses this to show a no-Wi-Fi hint before it
        // plays.
        return statusManager.isMobileNetwork();
    }

    @Override
    public void followAuthor() {
        if (hasContent()) {
            // Does nothing until content is loaded. Results 18 and 24 each show their own toast.
            // Only result 0 sets the follow state to 1 and hides the follow button, and only while
            // view is still set.
            followManager.follow(content.getUserId(), new MasterApiClient.FollowCallback() {
                @Override
                public void onResult(FollowRsp followRsp) {
                    if (followRsp.result == 18) {
                        ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                    } else if (followRsp.result == 24) {
                        ToastHelper.getInstance().showToastRes(R.string.attention_out_max);
                    } else if (followRsp.result == 0) {
                        if (view != null) {
                            content.setFollowState(1);
                            view.hideFollowButton();
                        }
                    }
                }

                @Override
                public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    @Override
    public void cancelPraise(final String referenceId) {
        dynamicApi.requestCancelPraise(referenceId, new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp src) {
                if (src.result == 0) {
                    // Removing by identity first handles the like added in this session; the id
                    // scan below catches likes that came in with the loaded list.
                    if (likedUser != null) {
                        likeUsers.remove(likedUser);
                        likedUser = null;
                    }

                    if (likeUsers != null && likeUsers.size() > 0) {
                        // Decrementing i after a removal re-checks the element that slid into that
                        // index. In the list [me, me, other], index 0 is removed, i returns to 0,
                        // and the second "me" is caught as well.
                        for (int i = 0; i < likeUsers.size(); i++) {
                            if (likeUsers.get(i).getUserId().equals(loginManager.getUserInfo().getUserID())) {
                                likeUsers.remove(i);
                                i--;
                            }
                        }
                    }
                    if (view != null) {
                        view.onKeyboardToggled(false);
                        view.onLikesLoaded(likeUsers);
                        content.setUserLikeState((short)0);
                        content.setLikeCount(content.getLikeCount() - 1);
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(src.result, 0);
                }
            }

            @Override
            public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                // Returns true and toggles the view back to liked only when a like from this
                // session is still held; otherwise it returns false.
                if (likedUser != null && view != null) {
                    view.onKeyboardToggled(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void loadContentDetail(String contentId) {
        dynamicApi.getDynamicDetail(contentId, new MasterApiClient.DynamicDetailCallback() {
            @Override
            public void onResponse(DynamicDetailContentRsp resp) {
                if (resp.result == 0 && resp.getUserContent() != null) {
                    if (view != null) {
                        // Deletion state 1 hands control to onDynamicDeleted, and nothing is
                        // stored in that case.
                        if (resp.getUserContent().getDelState().shortValue() == 1) {
                            view.onDynamicDeleted();
                        } else {
                            content = resp.getUserContent();
                            totalPlayTime = content.getVideoPlayTime();
                            if (content.getType().shortValue() == 3) {
                                EventReporter.reportWatchPhoto();
                            }
                            view.onContentLoaded(content);
                            // A non-empty like list from the server replaces the local list; an
                            // empty or missing one shows the no-praise hint and leaves the list as
                            // it was.
                            if (resp.getUserLikes() != null && resp.getUserLikes().size() > 0) {
                                likeUsers.clear();
                                likeUsers.addAll(resp.getUserLikes());
                                view.onLikesLoaded(likeUsers);
                            } else {
                                view.showNoPraiseHint();
                            }
                            // Requests the first page with comment id 0 and reset false, which
                            // reaches the view as true in onCommentsLoaded.
                            loadComments(0, false);
                        }
                    }
                } else {
                    // A non-zero result, or a missing item, only hides the loading dialog.
                    if (view != null) {
                        view.hideLoadingDialog();
                    }
                }
            }

            @Override
            public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                // Result starts false and is never changed, so this handler returns false without
                // touching the view.
                boolean result = false;
                if (result) {
                    view.hideLoadingDialog();
                }
                return result;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public boolean isLiked() {
        // Reads the like state that showLikeResult sets to 1 and cancelPraise sets to 0.
        return content != null && content.getUserLikeState().shortValue() == 1;
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);

        if (player != null) {
            // Records the cache before caching of the URL stops, because recordVideoCache reads
            // the proxy cache and the registry entry for that URL.
            recordVideoCache();
            AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().stopCaching(content.getVideoUrl());
            playState = 3;
            player.stop();
            player.release();
            player = null;
        }
        likeUsers.clear();
        content = null;
        view = null;
        activity = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position / 1000);
            view.showVideoLoading();
        }
    }

    /**
     * Builds the callback before the controller, which receives it at construction. The callback
     * updates the view directly, with no null check.
     */
    private void initPlayer() {
        playerListener = new Player.PlayerCallback() {
            @Override
            public void onReady() {
                view.hideVideoLoading();
            }

            @Override
            public void onError(int error) {
                log.warn("onError " + error);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void onProgress(int current, int total) {

                log.info("onRefresh : " + current + "msecond: " + total);
                // Forwards current and total progress to the view each time the player reports.
                view.updatePlayProgress(current, total);
            }

            @Override
            public void onDuration(int msec) {
                log.info("onPrepared");
                // The duration arrives when playback is prepared. This marks the state as playing,
                // stores the duration and shows the progress bar.
                playState = 1;
                totalPlayTime = msec;
                log.info("totalPlayTime: " + totalPlayTime);
                view.setPlayDuration((int)totalPlayTime);
                view.showProgressBar();
            }

            @Override
            public void onComplete() {
                log.info("onComplete");
                recordVideoCache();
                player.stop();
                player.release();
                player.setLooping(view.isNotVpContent());
                player.create();
                player.attachView(view.getPlayerContainer());
                view.onPlayStarted();
                player.play(content.getVideoUrl(), 0);
            }
        };
        player = new PlayerController(activity, playerListener);
        player.setReportTime(5);
    }

    /**
     * Closes the proxy cache for the current URL, then reports the CacheRegistry entry's size,
     * last access, path, hits and key when an entry exists. It needs content to be non-null.
     */
    private void recordVideoCache() {
        AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().finishCache(content.getVideoUrl());
        CacheRegistry.Entry entry = CacheRegistry.getEntry(content.getVideoUrl());
        if (entry != null) {
            EventReporter.reportVideoDownload(content.getVideoUrl(), entry.size, entry.lastAccess,
                    entry.path, entry.hits, entry.key);
            log.info("time : " + entry.lastAccess);
            log.info("size : " + entry.size);
            log.info("ip : " + entry.path);
            log.info("statusCode : " + entry.hits);
            log.info("errorMsg : " + entry.key);
        }
    }

    @Override
    public void playVideo(View parent) {
        if (canPlayVideo()) {
            if (playState == 2) {
                resumePlayer();
            } else if (playState != 4){
                if (player == null) {
                    initPlayer();
                }
                // The no-Wi-Fi hint is only shown; playback still continues on a mobile network.
                if (isStatusEnabled()) {
                    view.showNoWifiHint();
                }
                // Release followed by create gives a fresh instance each time, including on reuse
                // after stopVideo.
                player.release();
                player.create();
                player.attachView(parent);
                player.setReportId(content.getId());
                view.showVideoLoading();
                // Any earlier caching of the same URL is stopped before a new proxy URL is
                // requested and played.
                AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().stopCaching(content.getVideoUrl());
                final String mp4Url = AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy()
                        .getProxyUrl(content.getVideoUrl());
                log.info("play Video cacheUrl: ---->> " + mp4Url);
                player.play(mp4Url, 0);
            }
        }
    }

    @Override
    public void stopVideo() {
        if (player != null) {
            // Sets state 3 but keeps the player object, so the next playVideo reuses it through
            // release() and create().
            player.pauseQuietly();
            recordVideoCache();
            playState = 3;
            player.stop();
            // After stopping, the view switches back to showing the picture.
            view.showPicContent();
        }
    }

    @Override
    public UserContent getUserContent() {
        return content;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean canPlayVideo() {
        return view.isPageResumed() &&
                (player == null || !player.isPlaying()) &&
                (content == null ||
                        TextFormat.isEmpty(content.getForwardContentId()) || content.getForwardContentViewState().shortValue() != 0) &&
                content != null && content.getType().shortValue() != 3 &&
                !TextFormat.isEmpty(content.getVideoUrl());
    }

    /**
     * Requests a page of 20 comments after commentId. Nothing is sent while content is null.
     */
    private void loadComments(long commentId, final boolean reset) {
        if (content != null) {
            log.info("rqCommentList: " + reset);
            dynamicApi.getCommentList(content.getId(), 20, commentId, new MasterApiClient.CommentListCallback() {
                @Override
                public void onCommentListReceived(GetCommentListRsp commentListRsp) {
                    if (commentListRsp.result == 0) {
                        log.info("getCommentList success : "
                                + (commentListRsp.userComments == null ? 0 : commentListRsp.userComments.size()));
                        if (commentListRsp.userComments != null && commentListRsp.userComments.size() > 0 && view != null) {
                            log.info("getCommentList success : "
                                    + commentListRsp.userComments.size());
                            // reset is inverted here: the first page from loadContentDetail passes
                            // true, and the public loadComments passes false.
                            view.onCommentsLoaded(commentListRsp.userComments, !reset);
                            // A short page means the end was reached. 13 comments are shown and
                            // onNoMoreComment follows, while exactly 20 leaves paging open.
                            if (commentListRsp.userComments.size() < 20) {
                                view.onNoMoreComment();
                            }
                        } else {
                            // A null or empty list also ends paging, as long as view is still set.
                            log.info("getCommentList size : 0");
                            if (view != null) {
                                view.onNoMoreComment();
                            }
                        }

                    } else {
                        NetErrorHandler.showRequestErrorDefault(commentListRsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                    log.warn("getCommentList OnError");
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    @Override
    public void loadComments(long commentId) {
        loadComments(commentId, true);
    }

    @Override
    public void toggleCommentPanel() {
        if (!commentPanelShown) {
            commentPanelShown = true;
            view.showEmojiPanel();
        } else {
            commentPanelShown = false;
            view.showKeyboardPanel();
        }
    }

    @Override
    public void openInputMode(int sourceType) {
        if (view.isPageResumed()) {

            if (showMobileVerification(sourceType)) {
                stopVideo();
            } else {
                log.debug("openInputMode: " + sourceType);
                // Stored before the mode switch so that reportComment uses the latest source.
                inputSource = sourceType;
                if (!inputOpen) {
                    inputOpen = true;
                    view.switchToInputMode();
                }
                // Opening input always ends on the keyboard panel, even if the emoji panel was up.
                if (commentPanelShown) {
                    commentPanelShown = false;
                    view.showKeyboardPanel();
                }
            }
        }
    }

    @Override
    public void closeInput() {
        if (commentPanelShown) {
            commentPanelShown = false;
            view.showKeyboardPanel();
        }
        if (inputOpen) {
            inputOpen = false;
            view.switchToUnInputMode();
        }
    }

    @Override
    public void hideInputIfOpen() {
        if (inputOpen && !commentPanelShown) {
            inputOpen = false;
            view.switchToUnInputMode();
        }
    }

    /**
     * The first argument is sent as the comment body, and replyTextValue and replyUid as the reply
     * target. No at-mention ids are sent on this path.
     */
    public void replyComment(final String contentId, final String replyTextValue, final long replyUid) {
        if (hasContent()) {
            publishComment(content.getId(), contentId, replyTextValue, replyUid, "", true);
        }
    }

    @Override
    public void sendComment(final String id) {
        if (!TextFormat.isEmpty(replyText) && replyUserId != 0) {
            replyComment(id, replyText, replyUserId);
        } else {
            // Pruning comes before building, so names deleted from the text drop out of the id
            // list that is sent.
            removeAtUsersNotIn(id);
            buildAtIds();
            if (hasContent()) {
                publishComment(content.getId(), id, "", content.getUserId(), atUserIds, false);
            }
        }
    }

    /**
     * Sends nothing unless content is loaded and a user is logged in; the source passed is the
     * last inputSource.
     */
    private void reportComment() {
        if (content != null && loginManager.isLoggedIn()) {
            EventReporter.reportDetailDynamicComment(content.getId(),
                    loginManager.getUserInfo().getUserID().longValue(), inputSource,
                    content.getType().shortValue());
        }
    }

    // 需要手机验证时弹出验证框并返回 true
    private boolean showMobileVerification(int launchType) {
        // Passes the comment posting state from config. The event it carries holds the launch
        // type, which onEventMainThread returns to openInputMode.
        if (MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostCommentState(), activity,
                new MobileVerificationResultEvent(
                        MobileVerificationDialog.ResultSource.COMMENT_FROM_DYNAMIC_DETAIL, launchType))) {
            log.debug("showMobileVerificationDialog");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts a comment. A success with a flagged sensitivity state only shows a toast and keeps the
     * reply or at state. Other successes clear that state, update the list and count, and close
     * the input.
     */
    private void publishComment(String contentId, final String comment, final String replyTextValue, long reportUserId, final String atUser, final boolean isReplyingComment) {

        dynamicApi.publishComment(contentId, comment, replyTextValue, reportUserId, atUser, new MasterApiClient.PublishCommentCallback() {
            @Override
            public void onPublishCommentReceived(PublishCommentRsp commentRsp) {
                if (commentRsp.result == 0) {
                    if (commentRsp.sensitiveState == 10025) {
                        ToastHelper.getInstance().showToastRes(R.string.sensitive_comment_hint);
                    } else {
                        // Only the state matching this path is cleared: the reply target for
                        // replies, the built id string for normal comments. The atUsers map is
                        // left for removeAtUsersNotIn to prune.
                        if (isReplyingComment) {
                            replyText = "";
                            replyUserId = 0;
                        } else {
                            atUserIds = "";
                        }

                        if (commentRsp.userComment != null) {
                            if (view != null) {
                                if (isReplyingComment) {
                                    // The returned reply is linked to the stored parent comment
                                    // and marked as not deleted before the view shows it.
                                    commentRsp.userComment.setParentComment(parentCommentId);
                                    commentRsp.userComment.setParentCommentDelState((short) 0);
                                    parentCommentId = "";
                                }
                                reportComment();
                                view.onCommentPublished(commentRsp.userComment);

                                if (content != null) {
                                    // The count is raised by one locally, so a count of 4 shows 5
                                    // without a reload.
                                    content.setCommentCount(content.getCommentCount() + 1);
                                    view.setCommentTotal(content.getCommentCount());
                                }
                                // closeInput runs only when the server returned a comment and view
                                // is still set.
                                closeInput();
                            }
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(commentRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public boolean isSelfContent() {
        return loginManager.isLoggedIn() && loginManager.getUserInfo().getUserID().equals(content.getUserId());
    }

    @Override
    public void setReplyTarget(String comment, long userId, String parentCommentId) {
        replyText = comment;
        replyUserId = userId;
        this.parentCommentId = parentCommentId;
        openInputMode(2);
    }

    @Override
    public long getCurrentUserId() {
        return loginManager.getUserInfo().getUserID();
    }

    @Override
    public void addAtUsers(List<Long> userIds, List<String> users) {
        for (int i = 0; i < userIds.size(); i++) {
            if (!atUsers.containsKey(userIds.get(i))) {
                atUsers.put(userIds.get(i), users.get(i));
            }
        }
    }

    private void buildAtIds() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Object o : atUsers.entrySet()) {
            Map.Entry entry = (Map.Entry)o;
            sb.append(entry.getKey() + ",");
        }
        // Drops the trailing comma and closes the bracket. For example, ids 5 and 9 give "[5,9,"
        // and then "[5,9]", and no ids give "[]". Order follows HashMap iteration, not insertion.
        atUserIds = sb.toString().replaceAll(",$", "") + "]";
    }

    private void removeAtUsersNotIn(String id) {
        List<Long> removeIds = new ArrayList<>();
        for (Map.Entry entry : atUsers.entrySet()) {
            // This is a plain substring test, so a name that appears inside another word still
            // counts as present.
            if (id.indexOf((String)entry.getValue()) < 0) {
                removeIds.add((Long)entry.getKey());
            }
        }
        // Ids are removed in a second pass because removing from the map while iterating its entry
        // set would throw ConcurrentModificationException.
        for (Long userid : removeIds) {
            atUsers.remove(userid);
        }
    }

    @Override
    public void deleteContent() {
        if (hasContent()) {
            dynamicApi.requestDeleteUserContent(content.getId(), new MasterApiClient.ActionCallback() {
                @Override
                public void onResponse(VVProtoRsp src) {
                    if (src.result == 0) {
                        if (view != null) {
                            view.closePage();
                            contentManager.startPending();
                        }
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.delete_content_failed);
                    }
                }

                @Override
                public boolean OnError(int statusCode, int internalStatusCode, Throwable error) {
                    ToastHelper.getInstance().showToastRes(R.string.delete_content_failed);
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    @Override
    public void decreaseCommentCount() {
        if (hasContent()) {
            content.setCommentCount(content.getCommentCount() - 1);
            view.setCommentTotal(content.getCommentCount());
        }

    }

    @Override
    public boolean isNotAtUser(String user) {
        return !atUsers.containsValue(user);
    }

    @Override
    public void savePicture() {
        boolean result = false;
        if (content != null && content.getPictures() != null && content.getPictures().size() > 0) {
            // save origin picture
            File srcImagePath = FrescoImageUtils.getCachedFile(activity,
                    ImageUrlUtils.getImageUrlBySize(content.getPictures().get(content.getPictures().size() - 1), ImageUrlUtils.ImageSize.BIG_IMG));

            if (srcImagePath.exists()) {
                log.info("src pic path: -->> " + srcImagePath.getAbsolutePath());
                // The stamp runs from a two-digit year down to seconds, so two saves in the same
                // second get the same file name.
                SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                String timeStamp = format.format(new Date());
                String dstImagePath = StorageUtils.getCachePathWithSuffix(activity, "/image/") + "vvlive" + timeStamp + ".jpg";
                log.info("dst pic path: -->> " + dstImagePath);

                result = StorageUtil.copyFile(srcImagePath.getAbsolutePath(),
                        dstImagePath, true);
            }
        }

        view.setRefreshing(result);
    }

    @Override
    public void onTextChanged(String s) {
        removeAtUsersNotIn(s);
    }

    @Override
    public int getAtUserCount() {
        return atUsers.size();
    }

    @Override
    public void pausePlayer(boolean isShowing) {
        if (player != null && player.isPlaying()) {
            player.pause();
            playState = isShowing ? 4 : 2;
            handler.removeMessages(100);
        }
    }

    @Override
    public void resumePlayer() {
        if (player != null) {
            player.resume();
            playState = 1;
        }
    }

    @Override
    public SimpleUserContent getSimpleUserContent() {
        SimpleUserContent simpleUserContent = null;
        if (content != null) {
            simpleUserContent = new SimpleUserContent();
            simpleUserContent.setId(content.getId());
            simpleUserContent.setUserId(content.getUserId());
            simpleUserContent.setCommentCount(content.getCommentCount());
            simpleUserContent.setForwardCount(content.getForwardCount());
            simpleUserContent.setLikeCount(content.getLikeCount());
            simpleUserContent.setUserLikeState(content.getUserLikeState());
        }
        return simpleUserContent;
    }

    @Override
    public boolean isShowingKeyboard() {
        return inputOpen;
    }

    @Override
    public boolean canLoadMoreLikes() {
        return false;
    }

    @Override
    public boolean isSourceAllowed() {
        return content != null && sourceType != 2;
    }

    @Override
    public boolean isForwardBlocked() {
        return TextFormat.isEmpty(content.getForwardContentId()) ||
                content.getForwardContentViewState().shortValue() != 0;
    }

    @Override
    public boolean hasPlayTime() {
        return totalPlayTime > 0;
    }

    /**
     * EventBus delivers this on the main thread. A comment-source result resumes playback and
     * reopens input with the launch type carried in event.object; a cancel only resumes playback.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if (event.launchType == MobileVerificationDialog.ResultSource.COMMENT_FROM_DYNAMIC_DETAIL) {
            resumePlayer();
            openInputMode((Integer)event.object);
        } else if (MobileVerificationDialog.ResultSource.CANCEL == event.launchType) {
            resumePlayer();
        }
    }
}
