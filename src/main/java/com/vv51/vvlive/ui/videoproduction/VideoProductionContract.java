/*
 * Declares the two sides of the video trimming screen: the presenter owns key frame data, playback
 * and trimming decisions, and the view exposes sizes, the cursor animation, the duration label and
 * dialogs for the presenter to drive.
 */
package com.vv51.vvlive.ui.videoproduction;

import android.app.Activity;
import android.view.View;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class VideoProductionContract {

    public interface VideoProductionPresenter extends Presenter {
        void onContinueClicked();

        /**
         * VideoProductionActivity passes playVideo false while a slide handle is being dragged and
         * true once it is released.
         */
        void onSlideStateChanged(int currentLeftWidth, int currentRightWidth, boolean playVideo);

        /**
         * x is the strip's scroll offset in pixels, as computed by the activity from item widths.
         */
        void updateCursorPosition(int x, int leftWidth, int rightWidth, boolean playVideo);

        /**
         * Returned as Object, but KeyFrameAdapter casts it to String.
         */
        Object getKeyFrame(int position);

        int getKeyFrameWidth(int position);

        int getKeyFrameCount();

        void loadKeyFrames();

        void pausePlayback();

        void resumePlayback();

        void releasePresenter();
    }

    public interface VideoProductionView extends BaseView<VideoProductionPresenter> {
        void setVideoSize(int width, int height);

        View getPlayerHolder();

        void showFirstKeyFrame(String absolutePath);

        boolean isTouching();

        int getRightSlideWidth();

        int getLeftSlideWidth();

        void pauseCursorAnim();

        void cancelCursorAnim();

        void startCursorAnim(float origin, float target, long time);

        void showDuration(int duration);

        /**
         * Handle widths captured after the first layout, as opposed to the live values from
         * getLeftSlideWidth and getRightSlideWidth.
         */
        int getLeftWidth();

        int getRightWidth();

        void notifyKeyFrameChanged();

        int getKeyFramePlayerHolderHeight();

        Activity getActivity();

        void close();

        void showWaitingDialog();

        void hideWaitingDialog();
    }
}
