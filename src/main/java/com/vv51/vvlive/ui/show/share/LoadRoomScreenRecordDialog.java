/*
 * Shows a progress dialog that uploads a recorded cover image, or a cover plus its video, through
 * MediaUploader, and closes itself when the upload ends. The factory arguments are read in
 * onViewCreated, and onActivityCreated then starts the upload that isVideo selects. Progress
 * callbacks post to handler to update the bar and the label. Results go to the UploadCallback set
 * by newRoomInstance: success gives onUploaded and then onFinished(false), failure gives
 * onFinished(true). The back key is swallowed so the dialog stays up for the whole upload.
 */
package com.vv51.vvlive.ui.show.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.MediaUploader;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class LoadRoomScreenRecordDialog extends BaseWindowDialog
{
    /**
     * isVideo and isFromRoom are filled from the arguments in onViewCreated. For a newInstance
     * dialog isFromRoom stays false, so no upload is started.
     */
    private boolean isVideo = false;
    private boolean uploadSucceeded = false;
    private boolean isFromRoom = false;

    private ProgressBar progressBar;
    private TextView statusText;
    private String coverUrl;
    private String videoPath;
    private String uploadedCoverUrl;
    private String uploadedVideoUrl;
    /**
     * Held only in this field, not in the arguments, so it does not survive the fragment being
     * recreated.
     */
    private UploadCallback callback;

    /**
     * Sets isFromRoom to false and gives no paths or callback, so onActivityCreated starts nothing
     * and the dialog only shows its layout.
     */
    public static LoadRoomScreenRecordDialog newInstance()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromRoom", false);
        LoadRoomScreenRecordDialog loadRoomRecordDialog = new LoadRoomScreenRecordDialog();
        loadRoomRecordDialog.setArguments(bundle);
        return loadRoomRecordDialog;
    }

    /**
     * Puts the cover, the video path and the upload kind into the arguments and attaches callback
     * directly. The key "coverlUrl" must match the key read in onViewCreated.
     */
    public static LoadRoomScreenRecordDialog newRoomInstance(String coverUrl,String videoPath,boolean isVideo,UploadCallback callback)
    {
        Bundle bundle = new Bundle();
        bundle.putString("coverlUrl", coverUrl);
        bundle.putString("videoPath", videoPath);
        bundle.putBoolean("isVideo", isVideo);
        bundle.putBoolean("isFromRoom", true);
        LoadRoomScreenRecordDialog loadRoomRecordDialog = new LoadRoomScreenRecordDialog();
        loadRoomRecordDialog.setArguments(bundle);
        loadRoomRecordDialog.setCallback(callback);
        return loadRoomRecordDialog;
    }
    
    private void setCallback(UploadCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the dialog. Only Runnables are posted to it. A posted Runnable runs directly and never
     * reaches this callback, whose handleMessage only consumes messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {

    	@Override
    	public boolean handleMessage(Message msg) {
    		return true;
    	}
    });

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_upload_screen_record,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Both factories always set an arguments Bundle, so getArguments is non-null here for
        // dialogs created through them.
        isFromRoom = getArguments().getBoolean("isFromRoom");
        if (isFromRoom) {
            isVideo = getArguments().getBoolean("isVideo");
            coverUrl = getArguments().getString("coverlUrl");
            videoPath = getArguments().getString("videoPath");
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progress_upload_room_scrren_record);
        statusText = (TextView) view.findViewById(R.id.tv_upload_room_scrren_record);
        // Only the back key's down event is consumed, which keeps the dialog open during an
        // upload. Every other key event is left to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so isFromRoom, isVideo and the paths have already been read
        // from the arguments.
        if (isFromRoom) {
            if (callback == null) {
                // A restored instance has no callback to report to, so it closes instead.
                dismissAllowingStateLoss();
            } else if (isVideo) {
                uploadVideo();
            } else {
                uploadImage();
            }
        }

    }

    /**
     * Sets the bar and the label to a percentage by posting to handler. For 42 the bar is set to
     * 42 and the label shows the small_video_upload text formatted with "42". getResources
     * requires the fragment to still be attached when the Runnable runs.
     */
    public void updateProgress(final int int_progress)
    {
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				progressBar.setProgress(int_progress);
				statusText.setText(String.format(getResources().getString(R.string.small_video_upload),String.valueOf(int_progress)));
			} 
		});
    }
    
    private void uploadVideo() {
        // Error: log, report, onFinished(true), close. Progress: update the UI only. onSuccess:
        // store the server cover URL. onFileSuccess: record the video URL, notify the caller and
        // close.
        MediaUploader.getInstance().uploadMinVideo(coverUrl, videoPath, new MediaUploader.VideoUploadCallback() {

            @Override
            public void onError(int type, long fileLength, long time, int errorcode, String ip, String videoServerCoverUrl, String imageUploadParameter, int width) {
                log2.warn("type " + type + " fileLength " + fileLength + " time " + time + " errorcode " + errorcode + " ip " + ip);
                EventReporter.reportVideoUploadFailed(type, fileLength, time, errorcode, ip, videoServerCoverUrl, imageUploadParameter, width);
                callback.onFinished(true);
                dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(final int progress) {
                log2.info("progress int " + progress);
                // The view changes go through handler so they run on its looper thread. A progress
                // of 60 sets the bar to 60 and puts "60" into the room_video_upload text.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                        statusText.setText(String.format(ViewResourceUtil.getStringById(R.string.room_video_upload), String.valueOf(progress)));
                    }
                });
            }

            @Override
            public void onSuccess(int type, long fileLength, long time, String ip, String videoServerCoverUrl) {
                EventReporter.reportVideoUploadSuccess(type, fileLength, time, ip);
                // The cover result is only stored here. onFileSuccess passes it on, so it is
                // forwarded only if it arrives before the video result.
                uploadedCoverUrl = videoServerCoverUrl;
            }

            @Override
            public void onFileSuccess(int type, long fileLength, long time, String ip, String videoUrl) {
                EventReporter.reportVideoUploadSuccess(type, fileLength, time, ip);
                uploadedVideoUrl = videoUrl;
                uploadSucceeded = true;
                // onUploaded comes before onFinished(false). The presenter shares inside
                // onUploaded and then sets its uploaded flag again in onFinished.
                callback.onUploaded(uploadedCoverUrl,uploadedVideoUrl);
                callback.onFinished(false);
                dismissAllowingStateLoss();
            }
        });
    }

    private void uploadImage() {
        // Image path: success reports the cover URL with no video URL, then onFinished(false);
        // failure reports onFinished(true). Both close the dialog.
        MediaUploader.getInstance().uploadPic(coverUrl, 1, new MediaUploader.PicUploadCallback() {
            @Override
            public void onSuccess(int type, long fileLength, long time, String ip, String videoServerCoverUrl) {
                EventReporter.reportVideoUploadSuccess(type, fileLength, time, ip);
                uploadSucceeded = true;
                uploadedCoverUrl = videoServerCoverUrl;
                callback.onUploaded(uploadedCoverUrl, null);
                callback.onFinished(false);
                dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(final int progress) {
                log2.info("progress int " + progress);
                // Same UI update as the video path, with the same room_video_upload text.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                        statusText.setText(String.format(ViewResourceUtil.getStringById(R.string.room_video_upload), String.valueOf(progress)));
                    }
                });
            }

            @Override
            public void onError(int type, long fileLength, long time, int errorcode, String ip, String videoServerCoverUrl, String imageUploadParameter, int width) {
                EventReporter.reportVideoUploadFailed(type, fileLength, time, errorcode, ip, videoServerCoverUrl, imageUploadParameter, width);
                callback.onFinished(true);
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onUploaded comes only after an upload succeeds (videoUrl is null for an image-only upload)
     * and precedes onFinished(false). onFinished(true) follows any upload failure.
     */
    public interface UploadCallback {
        void onUploaded(String coverUrl, String videoUrl);
        void onFinished(boolean isError);
    }

}
