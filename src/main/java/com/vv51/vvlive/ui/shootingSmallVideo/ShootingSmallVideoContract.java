/*
 * Declares both halves of the shooting screen's view–presenter pair. The view receives state
 * changes such as recording started or stopped, flash state, progress and the recorded file path.
 * The presenter receives user actions and answers the state queries that decide which controls
 * appear.
 */
package com.vv51.vvlive.ui.shootingSmallVideo;

import android.content.Intent;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class ShootingSmallVideoContract {

    /**
     * Implemented by the shooting activity. Every method returns void and only switches controls
     * or shows progress.
     */
    public interface ShootingSmallVideoView extends BaseView<ShootingSmallVideoPresenter> {
        void setSurfaceHeight(int height);

        void onVideoCreated();

        void showDownloadProgress(boolean visible);

        void showSynthesisProgress(boolean visible);

        void setLoadingProgress(int progress);

        void onVideoRecorded(String videoPath);

        void pausePlayback();

        void updateMusicIcon(boolean isOpen);

        void showAudioClosed();

        void updateMusicControls(boolean isOpen);

        void showRecordingTip();

        void resumePlayback();

        void showAudioOpened();

        void resetRecord();

        void setThreeAreaMargin(int margin);

        void setRecordingTime(int recordingTime);

        void setRecordProgress(int progress);

        void onRecordingStarted();

        void showError(int errorStr);

        void showFlashClosed();

        void onPreviewStopped();

        void showFlashOpened();

        void showFlashRefused();

        void showBackground();

        void onRecordingStopped();

        void onCloseRequested();

        void hideBackground();
    }

    /**
     * Besides the user actions, its boolean queries such as hasMusic, canShowMusic and
     * hasSourceAudio decide which controls the view shows.
     */
    public interface ShootingSmallVideoPresenter extends Presenter {
        boolean isPreviewMuted();

        boolean isBeautySupported();

        boolean canShowMusic();

        boolean hasMusic();

        /**
         * The activity treats true as "press handled, stay open" and false as permission to close
         * the screen.
         */
        boolean deleteLastClip();

        void toggleFlash();

        void switchCamera();

        void toggleBeauty();

        void toggleMusic();

        void toggleRecording();

        void confirmVideo();

        /**
         * Both values are seek bar progress from 0 to 100, 50 by default.
         */
        void nextStep(int soundProgress, int musicProgress);

        void downloadVideo(int soundProgress, int musicProgress);

        void toggleSourceAudio();

        void switchLocalVideo();

        void releaseResources();

        void resumeCamera();

        void chooseMusic();

        void handleNewIntent(Intent intent);

        void onPreviewStarted();

        void pauseCamera();

        boolean hasSourceAudio();

        void setPlaybackPaused(boolean isPaused);

        /**
         * Receives the accompaniment bar's 0 to 100 progress, both while dragging and when preview
         * starts.
         */
        void setAccompanyProgress(int value);
    }
}
