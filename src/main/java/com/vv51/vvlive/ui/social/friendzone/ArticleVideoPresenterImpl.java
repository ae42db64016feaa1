/*
 * Drives a single PlayerController for video articles, creating it lazily on the first setArticle
 * and reusing it for later articles. It keeps the most recently attached view plus a separate view
 * attached at index 0, and onPlayStateChanged switches back to that index-0 view before rendering
 * a state. Player callbacks push buffer progress, duration, errors and completion to whatever the
 * view field holds at that moment. Praise and cancel-praise go through the master API client, and
 * any nonzero result code is shown as an error. Sharing reuses or creates a tagged share dialog,
 * and activity results with request code 10103 are forwarded to it.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Intent;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.ui.dynamicshare.ArticleShareModel;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicDialog;
import com.vv51.vvlive.ui.dynamicshare.ShareText;
import com.vv51.vvlive.ui.dynamicshare.SharePresenter;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.vvbase.log.Logger2;

public class ArticleVideoPresenterImpl implements ArticleVideoContract.ArticleVideoPresenter {

    private static final Logger2 LOG = Logger2.getLogger(ArticleVideoPresenterImpl.class.getName());

    private ArticleVideoContract.ArticleVideoView view;
    private FriendZoneHost.FriendZoneHostListener hostListener;
    private MasterApiClient protoApi;
    private MainActivity activity;
    private ArticleInfo article;

    private int articlePosition;
    /**
     * Written only by the onDuration callback, so it holds the last value the player reported
     * there.
     */
    private int playedSeconds;
    private ShareDynamicDialog shareDialog;

    /**
     * Null until the first setArticle. resume, pause, stop and isPlaying check for null; reload,
     * seekTo, releasePlayer, getDuration, getCurrentPosition and onPlayStateChanged assume it
     * exists.
     */
    PlayerController player;
    /**
     * Set only when attachView receives index 0; onPlayStateChanged copies it back into view.
     */
    private ArticleVideoContract.ArticleVideoView currentView;
    private VideoArticleHolder shareContainer;

    public ArticleVideoPresenterImpl(FriendZoneHost.FriendZoneHostListener hostListener, MainActivity activity) {
        this.hostListener = hostListener;
        protoApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.activity = activity;
    }

    @Override
    public void setContainer(VideoArticleHolder container) {
        this.shareContainer = container;
    }

    @Override
    public void attachView(ArticleVideoContract.ArticleVideoView view, int index) {
        this.view = view;
        if (index == 0) {
            currentView = this.view;
        }
    }

    @Override
    public void setArticle(ArticleInfo article, int position) {
        articlePosition = position;
        this.article = article;
        if (player == null) {
            player = new PlayerController(activity, playerListener);
        }
        if (player.isPlaying()) {
            player.stop();
            player.release();
        }
        player.create();
        player.attachView(view.getVideoView());
        player.play(article.getMediaUrl(), 0);
    }

    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.togglePlayPause();
        }
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
        }
        if (view != null) {
            view.showCompleted();
        }
    }

    @Override
    public void registerEventBus() {
        // Passes this presenter to the activity's showFullPlayer; no event bus call is made here.
        activity.showFullPlayer(this);
    }

    @Override
    public void reload() {
        player.attachView(view.getVideoView());
        view.showArticle(article);
        view.showPlayer();
    }

    @Override
    public void onPlayStateChanged(PlayState state) {
        // If no view was ever attached with index 0, view becomes null here, and the later calls
        // and player callbacks would throw.
        view = currentView;
        if (state == PlayState.PLAYING) {
            player.attachView(view.getVideoView());
            view.showPlayer();
        } else if (state == PlayState.ERORR){
            view.showError();
        } else if (state == PlayState.COMPLETE) {
            view.showCompleted();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public int getIndex() {
        return articlePosition;
    }

    @Override
    public int getDuration() {
        return player.getVideoWidth();
    }

    @Override
    public int getCurrentPosition() {
        return player.getVideoHeight();
    }

    @Override
    public void releasePlayer() {
        // Only pauses quietly; the player is not released and can be resumed later.
        player.pauseQuietly();
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public int getPlayedSeconds() {
        return playedSeconds;
    }



    @Override
    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    @Override
    public void praise(String id, final int position) {
        // A result of 0 counts as success; any other code is logged and shown through
        // NetErrorHandler's default handling. OnError returns false and IsCallable returns true.
        protoApi.requestPraise(id, new MasterApiClient.PraiseUserContentCallback() {
            @Override
            public void onPraiseUserContentReceived(PraiseUserContentRsp rsp) {
                LOG.info((Object) ("doPraise result " + rsp.result));
                if (rsp.result != 0) {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }

    @Override
    public void cancelPraise(final String id, final int position) {
        // Follows the same pattern as praise: the result is logged, and any nonzero code is shown
        // through NetErrorHandler.
        protoApi.requestCancelPraise(id,  new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                LOG.info((Object) ("canclePraise result " + rsp.result));
                if (rsp.result != 0) {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void share(VideoArticleHolder container, ArticleInfo info) {
        // Looking the dialog up by its tag means a dialog already held by the fragment manager is
        // reused rather than a second one being created. The SharePresenter built below is not
        // stored in a field.
        shareDialog = (ShareDynamicDialog) activity.getSupportFragmentManager().findFragmentByTag("VVVideoShareDialogFragment");
        if (shareDialog == null) {
            shareDialog = ShareDynamicDialog.newInstance();
        }
        new SharePresenter<>(activity, container, shareDialog, new ArticleShareModel(activity, info, 2, -1));
        shareDialog.show(activity.getSupportFragmentManager(), "VVVideoShareDialogFragment");
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // request code handled by the share dialog
        if(requestCode == 10103){
            // shareDialog is set only by share(), so a result that arrives before any share only
            // logs a warning.
            if (shareDialog != null) {
                LOG.info((Object) "mShareDialogFragment onActivityResult");
                shareDialog.onActivityResult(requestCode, resultCode, data);
            } else {
                LOG.warn(" shared dialog fragment is null ");
            }
        }
    }

    public void onEventMainThread(ShareText shareText){
    }


    /**
     * Every callback writes to the view field, which holds the last attached view, or currentView
     * once onPlayStateChanged has run.
     */
    private Player.PlayerCallback playerListener = new Player.PlayerCallback() {
        @Override
        public void onReady() {

        }

        @Override
        public void onError(int errorCode) {
            view.showError();
        }

        @Override
        public boolean isReady() {
            // Always reports ready, whatever the player's state.
            return true;
        }

        @Override
        public void onProgress(int sencond, int msecond) {
            LOG.debug("onRefresh: second: " + sencond + " msecond: " + msecond);
            view.setBufferProgress(msecond);
        }

        @Override
        public void onDuration(int duration) {
            // The reported duration is stored as playedSeconds and also passed to setProgress.
            playedSeconds = duration;
            view.setProgress(duration);
        }

        @Override
        public void onComplete() {
            LOG.info((Object) "onComplete");
            // The player is released but the reference is kept, so the next setArticle calls
            // create on it again.
            player.release();
            view.showCompleted();
        }

    };

}
