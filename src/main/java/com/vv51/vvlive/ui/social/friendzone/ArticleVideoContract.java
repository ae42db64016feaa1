/*
 * Defines the contract between a presenter that drives one video article's playback, praise and
 * sharing, and the view that renders it. The presenter pushes article data, the player surface,
 * buffer and duration progress, errors and completion into the view, and the view hands its video
 * surface back through getVideoView.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Intent;
import android.view.View;

import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.mvp.BaseContract;

public class ArticleVideoContract {

    public interface ArticleVideoPresenter extends BaseContract.Presenter {

        /**
         * In the implementation, only the view attached with index 0 is kept as the one
         * onPlayStateChanged switches back to; any other index only replaces the current view.
         */
        void attachView(ArticleVideoView view, int index);

        void setArticle(ArticleInfo article, int position);
        void resume();
        void pause();
        void stop();

        void registerEventBus();

        void reload();

        //同步播放器状态
        void onPlayStateChanged(PlayState state);

        int getIndex();
        int getDuration();
        int getCurrentPosition();
        int getPlayedSeconds();
        void releasePlayer();

        void seekTo(int v);

        boolean isPlaying();

        void praise(String id, int position);

        void cancelPraise(String id, int position);

        //分享相关
        void share(VideoArticleHolder container, ArticleInfo info);
        void setContainer(VideoArticleHolder container);
        void handleActivityResult(int requestCode, int resultCode, Intent data);



        /**
         * The implementation maps PLAYING, ERORR and COMPLETE to showPlayer, showError and
         * showCompleted on the index-0 view.
         */
        enum PlayState {
            ERORR,
            COMPLETE,
            PLAYING
        }
    }

    public interface ArticleVideoView extends BaseContract.BaseView<ArticleVideoPresenter> {
        void setBufferProgress(int position);

        View getVideoView();
        void showArticle(ArticleInfo article);
        void showPlayer();
        void showError();
        void setProgress(int msec);

        void showCompleted();

    }
}
