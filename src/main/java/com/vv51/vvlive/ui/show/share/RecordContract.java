/*
 * Pairs a view and a presenter for the in-room record dialog: the presenter receives start, stop,
 * cancel, screenshot-mode and activity-result calls, and pushes recording time, progress, loading
 * and time-limit marker updates back to the view.
 */
package com.vv51.vvlive.ui.show.share;

import android.content.Intent;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public interface RecordContract {

    interface RecordView extends BaseView<RecordPresenter> {
        void updateRecordingTime(int recordingTimeMill);

        void onRecordStarted();

        void showLoading();

        void setProgress(int progress);

        void showTimeLimitWindow();

        void setTimeLimitMargin(int leftMargin);
    }

    interface RecordPresenter extends Presenter{
        void setSaveVideo(boolean saveVideo);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void cancelRecord();

        void startRecord();

        void stopRecord();

        void release();

        void reset();
    }
}
