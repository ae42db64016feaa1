/*
 * Plays muted, inline video inside feed rows and sends like, unlike, follow and delete requests
 * for feed content. A single Player is shared by all rows. playVideo attaches it to one row and
 * plays through a proxy cache URL, and stopPlaying detaches it and restores that row's picture and
 * controls. The playerListener callbacks resize and move the row's seek bar and restart the video
 * when it completes. rootView, playUrl and currentId describe the row now playing, and userLikes
 * remembers likes returned by praise so that unlike can cancel them.
 */
package com.vv51.vvlive.ui.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralafen.CacheRegistry;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.dynamic.CannotViewManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class ContentVideoPresenter implements ContentContract.DynamicContentPresenter {
    private Activity activity;
    private Logger2 log = Logger2.getLogger(ContentVideoPresenter.class);
    private Player player;
    private MasterApiClient protoService;
    /**
     * Maps a content id to the like returned by a successful praise; unlike sends its cancel
     * request only for ids present here.
     */
    private Map<String, UserLike> userLikes = new HashMap<>();
    private LoginManager userManager;
    private ContactMaster followService;
    private ContentContract.DynamicContentView view;
    /**
     * The row that currently hosts the player. It is set by playVideo and cleared by stopPlaying,
     * and while it is null onComplete does not restart playback.
     */
    private View rootView;
    private CannotViewManager contentManager;
    private String currentId;
    private String playUrl;
    private int sourceType;
    /**
     * Set in onDuration and read in onProgress to choose seconds or milliseconds as the seek bar
     * unit.
     */
    private boolean largeDuration = false;

    public ContentVideoPresenter(Activity activity, ContentContract.DynamicContentView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        followService = AppCore.getInstance().getAppComponent().getContactMaster();
        userManager = AppCore.getInstance().getAppComponent().getLoginManager();
        // playerListener is declared further down, but field initialisers run before the
        // constructor body, so it is already set when passed here.
        player = new PlayerController(activity,playerListener);
        player.create();
        contentManager = AppCore.getInstance().getAppComponent().getCannotViewManager();
    }

    @Override
    public void setSource(int sourceType){
        log.info("setSource: " + sourceType);
        this.sourceType = sourceType;
        player.setReportTime(sourceType);
    }

    public boolean canPlay(final View rootView, String playUrl) {
        return rootView != null && rootView.findViewById(R.id.player_holder) != null && player.isSupportedFormat(playUrl);
    }

    public void praise(final String id, final int contentType) {
        protoService.requestPraise(id, new MasterApiClient.PraiseUserContentCallback() {

            @Override
            public void onPraiseUserContentReceived(PraiseUserContentRsp rsp) {
                // Only result 0 with a non-null like stores it. The like event is reported only
                // for a logged-in user; any other result goes to the default error display.
                if (rsp.result == 0) {
                    if (rsp.getUserLike() != null) {
                        UserLike userLike = rsp.getUserLike();
                        userLikes.put(id, userLike);
                        if (userManager.isLoggedIn()) {
                            EventReporter.reportDynamicLike(id, userManager.getUserInfo().getUserID(), contentType);
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int e, int rspCookie, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void unlike(final String id) {
        // Without a like recorded by praise in this presenter, no request is sent at all.
        UserLike like = userLikes.get(id);
        if (like != null) {
            protoService.requestCancelPraise(id, new MasterApiClient.ActionCallback() {

                @Override
                public void onResponse(VVProtoRsp rsp) {
                    if (rsp.result != 0) {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int e, int rspCookie, Throwable throwable) {
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    public void follow(long userId, final View v, final FollowCallback callback) {
        followService.follow(userId, new MasterApiClient.FollowCallback() {

            @Override
            public void onResult(FollowRsp rsp) {
                // Results 18 and 24 each show their own toast. Only result 0 with a non-null
                // callback calls onFollowed, handing back the same view passed to follow so the
                // caller can update it.
                if (rsp.result == 18) {
                    ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                } else if (rsp.result == 24) {
                    ToastHelper.getInstance().showToastRes(R.string.attention_out_max);
                } else if (rsp.result == 0 && callback != null) {
                    callback.onFollowed(v);
                }
            }

            @Override
            public boolean OnError(int e, int rspCookie, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void deleteById(final long playEntityId) {
        // The view removes the entry only after the server answers with result 0; until then it
        // stays visible.
        protoService.setInterestState(playEntityId, 0, new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (rsp.result == 0) {
                    view.deleteById(playEntityId);
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int e, int rspCookie, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void deleteContent(final UserContent content) {
        protoService.requestDeleteUserContent(content.getId(), new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (rsp.result == 0) {
                    view.deleteContent(content);
                    // On success the item leaves the view, contentManager.startPending is
                    // triggered and a success toast is shown.
                    contentManager.startPending();
                    ToastHelper.getInstance().showToastRes(R.string.delete_content_success);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.delete_content_failed);
                }
            }

            @Override
            public boolean OnError(int e, int rspCookie, Throwable throwable) {
                // Transport errors show the same failure toast as a non-zero result, and this
                // callback returns true where the others return false.
                ToastHelper.getInstance().showToastRes(R.string.delete_content_failed);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void start() {

    }

    public void stopPlaying() {
        log.info("stopCurrentPlay");
        // Everything below depends on a live player, so after release this method does nothing.
        if (player != null) {
            log.info("do stopCurrentPlay");
            player.release();

            if (view != null) {
                view.resetPlayingPosition();
            }
            if(rootView != null) {
                View physicalView = rootView.findViewById(R.id.rl_pic_content);
                if (physicalView != null) {
                    physicalView.setVisibility(View.VISIBLE);
                }
                View videoParent = rootView.findViewById(R.id.ll_video_parent);
                // A tag on the video parent means playVideo set this row up. Only then are the
                // seek bar hidden and the time and play icon shown again.
                if (videoParent != null && videoParent.getTag() != null) {
                    SeekBar pb = (SeekBar) rootView.findViewById(R.id.pb_play);
                    pb.setVisibility(View.GONE);
                    TextView timeView = (TextView) rootView.findViewById(R.id.tv_dynamic_play_time);
                    timeView.setVisibility(View.VISIBLE);
                    View video_play = rootView.findViewById(R.id.iv_video_play);
                    video_play.setVisibility(View.VISIBLE);
                }
            }
            // Clearing the row first means a late onComplete will not restart playback on it.
            rootView = null;
            // This must run before playUrl is emptied, because the cache stats are looked up by
            // that URL.
            reportPlayStats();
            if (!TextFormat.isEmpty(playUrl)){
                AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().stopCaching(playUrl);
            }
            // Empty strings, not null, so the equals in isPlaying and the isEmpty checks see no
            // current item.
            playUrl = "";
            currentId = "";
        }
    }

    public void playVideo(final View rootView, String playUrl, String currentId) {
        if (rootView == null || rootView.findViewById(R.id.player_holder) == null || !player.isSupportedFormat(playUrl)) {
            return;
        }
        log.info("playVideo");
        this.rootView = rootView;
        // The player is recreated, muted and attached to the row before play is called, so inline
        // playback always starts muted.
        player.create();
        player.mute();
        player.attachView(rootView);
        this.currentId = currentId;
        player.setReportId(currentId);
        this.playUrl = playUrl;
        View videoParent = rootView.findViewById(R.id.ll_video_parent);
        if(videoParent != null){
            // Marks the row for stopPlaying so it knows to restore the row's controls.
            videoParent.setTag(playUrl);
        }
        // The player streams the proxy URL, while playUrl keeps the raw URL used later by
        // stopCaching, finishCache and CacheRegistry.
        String cachePath = AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().getProxyUrl(this.playUrl);
        player.play(cachePath, 0);
    }

    private void reportPlayStats(){
        // finishCache is called even for an empty URL; only the registry lookup is skipped then.
        AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().finishCache(playUrl);
        if (TextFormat.isEmpty(playUrl)) {
            log.warn(" current PlayUrl is empty");
        }else {
            // Removing the entry means each cache entry is reported at most once, even if
            // stopPlaying and onComplete both run.
            CacheRegistry.Entry entry = CacheRegistry.removeEntry(playUrl);
            if(entry != null){
                EventReporter.reportVideoDownload(playUrl,
                        entry.size,
                        entry.lastAccess,
                        entry.path,
                        entry.hits,
                        entry.key);
                log.info("time : " + entry.lastAccess);
                log.info("size : " + entry.size);
                log.info("ip : " + entry.path);
                log.info("statusCode : " + entry.hits);
                log.info("errorMsg : " + entry.key);
            }
        }
    }

    /**
     * Reports stats, then drops the player, activity and view. After this, isPlaying returns false
     * and stopPlaying does nothing.
     */
    public void release() {
        reportPlayStats();
        player.release();
        player.clearCallback();
        player =  null;
        activity = null;
        view = null;
    }

    @Override
    public boolean isPlaying(String id) {

        // True only when the player reports playing and the id matches; for example, with
        // currentId "42" playing, isPlaying("42") is true and isPlaying("7") is false.
        return player != null && player.isPlaying()
                && id.equals(this.currentId);
    }

    private Player.PlayerCallback playerListener = new Player.PlayerCallback() {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onReady() {

        }


        @Override
        public void onProgress(int second, int msecond) {
            log.debug("onRefresh: second: " + second + " msecond: " + msecond);
            SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.pb_play);
            // The unit matches the max set in onDuration, either whole seconds or milliseconds.
            int process = largeDuration? second : msecond;
            seekBar.setProgress(process);
        }

        @Override
        public void onComplete() {
            log.info("onComplete");
            // Reports stats for the run that just ended. Then, while a row is still attached, it
            // rebuilds the player and replays the same source from 0, so the video loops until
            // stopPlaying clears rootView.
            reportPlayStats();
            player.release();
            if (rootView != null) {
                player.create();
                player.attachView(rootView);
                player.mute();
                player.play(player.getDataSource(), 0);
            }
        }

        @Override
        public void onDuration(int duration) {
            if (rootView != null) {
                View physicalView = rootView.findViewById(R.id.rl_pic_content);
                if (physicalView != null) {
                    physicalView.setVisibility(View.GONE);
                }
                TextView timeView = (TextView) rootView.findViewById(R.id.tv_dynamic_play_time);
                // Converts milliseconds to seconds for display; for example, 95000 ms becomes 95.
                // The label is then hidden during playback, and stopPlaying shows it again.
                timeView.setText(TextFormat.formatDuration(duration / 1000));
                timeView.setVisibility(View.GONE);
                SeekBar pb = (SeekBar) rootView.findViewById(R.id.pb_play);
                // Very long durations are tracked in seconds instead of milliseconds
                if (duration > 30000000){
                    largeDuration = true;
                    // For example, 45,000,000 ms becomes a max of 45,000 with progress in seconds,
                    // while 20,000 ms stays a max of 20,000 with progress in milliseconds.
                    duration = (int)(duration * 0.001);
                    pb.setMax(duration);
                }else {
                    largeDuration = false;
                    pb.setMax(duration);
                }

                // Checked after any conversion, so a duration of 0 or less hides the seek bar.
                if (duration > 0) {
                    pb.setVisibility(View.VISIBLE);
                } else {
                    pb.setVisibility(View.GONE);
                }
                View video_play = rootView.findViewById(R.id.iv_video_play);
                video_play.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int error) {

        }
    };

    /**
     * Called only after a follow succeeds, with the view that was passed to follow.
     */
    public interface FollowCallback {

        public void onFollowed(View v);
    }
}
