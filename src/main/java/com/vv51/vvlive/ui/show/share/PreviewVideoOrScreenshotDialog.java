/*
 * Shows the preview-and-share dialog for a recorded screenshot or video. It displays the image or
 * the video cover in a content area sized to the media's aspect ratio, with a close button, share
 * buttons and a publish button. A presenter must be attached through setPresenter before the
 * lifecycle callbacks use it. Button taps, touches outside the content, resume, pause, destroy and
 * activity results are all forwarded to it. From onViewCreated to onDestroy the dialog is
 * registered with EventBusManager and closes itself on a matching event.
 */
package com.vv51.vvlive.ui.show.share;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

/**
 * 预览分享视频页面
 */
public class PreviewVideoOrScreenshotDialog extends BaseWindowDialog implements PreviewContract.View2 {
    private PreviewContract.Presenter presenter;
    private VVDraweeView imageView;
    private RelativeLayout videoContent;
    private VVDraweeView videoCover;
    private RelativeLayout playerHolder;
    private RelativeLayout contentLayout;
    private RelativeLayout blankLayout;
    private ImageView closeButton;
    private LinearLayout dynamicButton;
    private LinearLayout sinaButton;
    private LinearLayout weixinCircleButton;
    private LinearLayout weixinButton;
    private LinearLayout qqButton;
    private LinearLayout qzoneButton;


    private String videoPath;
    private String coverUrl;
    private boolean isVideo = false;
    private long width = 0;
    private long height = 0;

    /**
     * Called by PreviewPresenter's constructor. The cast fails for anything other than a
     * PreviewContract.Presenter.
     */
    @Override
    public void setPresenter(Object p) {
        attachPresenter((PreviewContract.Presenter) p);
    }

    /**
     * width and height give the aspect ratio used to size the content area. width must be non-zero
     * because it is a divisor in onViewCreated.
     */
    public static PreviewVideoOrScreenshotDialog newInstance(String coverUrl, String videoPath, boolean isVideo, long width, long height) {
        Bundle bundle = new Bundle();
        bundle.putString("coverlUrl", coverUrl);
        bundle.putString("videoPath", videoPath);
        bundle.putBoolean("isVideo", isVideo);
        bundle.putLong("width", width);
        bundle.putLong("height", height);
        PreviewVideoOrScreenshotDialog shareDialog = new PreviewVideoOrScreenshotDialog();
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_preview_video_or_screenshot, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy. While registered, onEventMainThread can
        // dismiss the dialog.
        EventBusManager.getInstance().register(this);
        width = getArguments().getLong("width");
        height = getArguments().getLong("height");
        isVideo = getArguments().getBoolean("isVideo");
        if (isVideo) {
            videoPath = getArguments().getString("videoPath");
            coverUrl = getArguments().getString("coverlUrl");
        } else {
            coverUrl = getArguments().getString("coverlUrl");
        }
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        // Deferred until the view is attached, when its layout params and context are available.
        // The width is the screen width less 54dp, the height keeps the height/width ratio, and
        // each gets 10dp added. Example with a 1080 px wide screen and 3 px per dp: 1080 − 162 =
        // 918. For 720×1280 media the height is 1280×918/720 = 1632, plus 30 gives 1662, and the
        // width is 918 + 30 = 948. The integer division truncates.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                int videoLayoutWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 54f);
                layoutParams.height = (int) height * videoLayoutWidth / (int) width + DisplayUtil.dpToPx(getContext(), 10f);
                layoutParams.width = videoLayoutWidth + DisplayUtil.dpToPx(getContext(), 10f);
                contentLayout.setLayoutParams(layoutParams);
                contentLayout.requestLayout();
            }
        });

        blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
        videoContent = (RelativeLayout) view.findViewById(R.id.rl_video_content);
        imageView = (VVDraweeView) view.findViewById(R.id.sdv_load_photo);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        playerHolder = (RelativeLayout) view.findViewById(R.id.player_holder);
        dynamicButton = (LinearLayout) view.findViewById(R.id.rl_dynamic);
        sinaButton = (LinearLayout) view.findViewById(R.id.rl_sina);
        weixinCircleButton = (LinearLayout) view.findViewById(R.id.rl_share_weixin_circle);
        weixinButton = (LinearLayout) view.findViewById(R.id.rl_weixin_share);
        qqButton = (LinearLayout) view.findViewById(R.id.rl_qq_share);
        qzoneButton = (LinearLayout) view.findViewById(R.id.rl_qq_zone_share);
        videoCover = (VVDraweeView) view.findViewById(R.id.rl_room_record_video_cover);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A video shows coverUrl in videoContent's cover view, and a screenshot shows it in
        // imageView. Both load it as a local file.
        if (isVideo) {
            imageView.setVisibility(View.GONE);
            videoContent.setVisibility(View.VISIBLE);
            FrescoImageUtils.setLocalFileImage(videoCover, coverUrl);
        } else {
            videoContent.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            FrescoImageUtils.setLocalFileImage(imageView, coverUrl);
        }
        // A touch outside the content asks the presenter to refresh the host and closes the
        // dialog. Returning false leaves the event unconsumed.
        blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                presenter.recoverPreview();
                dismissAllowingStateLoss();
                return false;
            }
        });
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消耗点击事件
                return true;
            }
        });

        closeButton.setOnClickListener(shareClickListener);
        dynamicButton.setOnClickListener(shareClickListener);
        sinaButton.setOnClickListener(shareClickListener);
        weixinCircleButton.setOnClickListener(shareClickListener);
        weixinButton.setOnClickListener(shareClickListener);
        qqButton.setOnClickListener(shareClickListener);
        qzoneButton.setOnClickListener(shareClickListener);
    }

    /**
     * Locks the activity to portrait and restarts the video preview from the beginning on every
     * resume. presenter must already be attached at this point.
     */
    @Override
    public void onResume() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isVideo) {
            presenter.playPreview(playerHolder);
        }
        super.onResume();
    }


    /**
     * pausePreview releases the player only while it is playing.
     */
    @Override
    public void onPause() {
        if (isVideo) {
            presenter.pausePreview();
        }
        super.onPause();
    }

    /**
     * Passes results on to the presenter so that OpenApiManager can report share outcomes to
     * shareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * recoverPreview runs here even when the dialog was closed by the close button or by an event,
     * so the host is refreshed on every destroy.
     */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        if (presenter != null) {
            presenter.recoverPreview();
        }
        super.onDestroy();
    }

    /**
     * Close dismisses the dialog and then stops the preview for good. The five platform buttons
     * map to share calls, and the publish button picks publishVideo or publishRecord by isVideo.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    presenter.stopPreview();
                    break;
                case R.id.rl_qq_share:
                    presenter.share(Platform.QQ);
                    break;
                case R.id.rl_qq_zone_share:
                    presenter.share(Platform.QZONE);
                    break;
                case R.id.rl_share_weixin_circle:
                    presenter.share(Platform.WEIXIN_CIRCLE);
                    break;
                case R.id.rl_weixin_share:
                    presenter.share(Platform.WEIXIN);
                    break;
                case R.id.rl_sina:
                    presenter.share(Platform.SINA_WEIBO);
                    break;
                case R.id.rl_dynamic:
                    if (isVideo) {
                        presenter.publishVideo();
                    } else {
                        presenter.publishRecord();
                    }
                    break;
            }

        }
    };

    public void attachPresenter(PreviewContract.Presenter p) {
        presenter = p;
    }

    /**
     * The event bus delivers this on the main thread, so the dialog may be dismissed directly.
     */
    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        // Events with any other code are ignored.
        if (eventHolder.code == 30) {
            dismissAllowingStateLoss();
        }
    }
}
