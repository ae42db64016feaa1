/*
 * Plays an article's video inline inside a list row and handles its praise, comment and share
 * actions. The presenter does the playback and calls back into this holder (setProgress,
 * setBufferProgress, showError, showCompleted, showPlayer) to switch between the cover/play
 * overlay, the loading and reload layouts, and the pause controls. showArticle must run before any
 * click, because the click handlers and the share code read the stored article. isIdle, isPaused
 * and totalDuration are shared across these callbacks and decide how taps on the player area
 * behave and how the seek bar maps to seconds.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.PraiseButton;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.share2.ShareContract;
import com.vv51.vvlive.ui.social.friendzone.ArticleVideoContract.ArticleVideoPresenter;
import com.vv51.vvlive.ui.social.friendzone.ArticleVideoContract.ArticleVideoView;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.util.DateFormatter;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.draravio.common.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class VideoArticleHolder extends BaseArticleHolder implements ArticleVideoView, ShareContract.ShareView {

    /**
     * The constructor casts its context to this type, so passing any other Context throws
     * ClassCastException. The activity supplies strings, the share target and the fragment manager
     * for the no-Wi-Fi dialog.
     */
    private FragmentActivityRoot mActivity;
    private ImSettings flowSettings;
    private Logger2 logger = Logger2.getLogger(this.getClass());
    private OpenApiManager openApiShare;
    /**
     * Toast text shown when a share channel's app is not available. QQ and QZONE share one
     * message, and so do the two WeChat channels.
     */
    private Map<Platform, String> uninstallHints = new HashMap<>();
    /**
     * The article from the last showArticle call. The click handlers and shareOnChannel use it,
     * and the praise handler updates its like state and count in place.
     */
    private ArticleInfo article;
    /**
     * True before playback starts and again after showCompleted, false once setProgress runs.
     * While it is true, taps on the player area do not show the pause controls.
     */
    private boolean isIdle = true;
    private boolean isPaused;
    private View containerView;
    private View rootView;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView playCountText;
    private TextView originalText;
    private PraiseButton praiseButton;
    private ImageView commentButton;
    private ImageView shareButton;
    private TextView praiseCountText;
    private TextView commentCountText;
    private TextView shareCountText;
    private RelativeLayout playLayout;
    private ImageView playButton;
    private TextView totalTimeText;
    private RelativeLayout playerHolder;
    private RelativeLayout pauseLayout;
    private ImageView pauseButton;
    private ImageView landButton;
    private TextView progressTimeText;
    private TextView maxTimeText;
    private SeekBar progressBar;
    /**
     * Total video length in milliseconds as given to setProgress. It stays 0 until then, and
     * setBufferProgress skips updates while it is 0 to avoid dividing by zero.
     */
    private int totalDuration;
    private RelativeLayout loadingLayout;
    private RelativeLayout reloadLayout;
    private TextView reloadText;
    private VVDraweeView bgPicView;
    private VVDraweeView picView;

    /**
     * Seek bar resolution: the bar runs 0..1000, and positions are scaled against totalDuration
     * rather than stored in time units.
     */
    private final int maxProgress = 1000;

    private ArticleVideoPresenter presenter;

    /**
     * Registers this holder with the presenter before anything else, so presenter callbacks can
     * reach it. The view lookups that follow assume the video item layout.
     */
    public VideoArticleHolder(Context context, View view, ArticleVideoPresenter presenter) {
        super(view);
        rootView = view;
        this.presenter = presenter;
        this.presenter.setContainer(this);
        mActivity = (FragmentActivityRoot) context;
        flowSettings = AppCore.getInstance().getAppComponent().getImSettings();
        openApiShare = OpenApiManager.getInstance();
        uninstallHints.put(Platform.SINA_WEIBO, mActivity.getString(R.string.uninstall_weibo));
        uninstallHints.put(Platform.QQ, mActivity.getString(R.string.uninstall_QQ));
        uninstallHints.put(Platform.QZONE, mActivity.getString(R.string.uninstall_QQ));
        uninstallHints.put(Platform.WEIXIN, mActivity.getString(R.string.uninstall_wechat));
        uninstallHints.put(Platform.WEIXIN_CIRCLE, mActivity.getString(R.string.uninstall_wechat));

        containerView = view;
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_video_title);
        titleText = (TextView) view.findViewById(R.id.tv_video_title);
        playCountText = (TextView) view.findViewById(R.id.tv_video_playcount);
        originalText = (TextView) view.findViewById(R.id.tv_video_oritext);
        praiseButton = (PraiseButton) view.findViewById(R.id.pb_video_praise);
        commentButton = (ImageView) view.findViewById(R.id.iv_video_comment);
        shareButton = (ImageView) view.findViewById(R.id.iv_video_share);
        praiseCountText = (TextView) view.findViewById(R.id.tv_video_praise);
        commentCountText = (TextView) view.findViewById(R.id.tv_video_comment);
        shareCountText = (TextView) view.findViewById(R.id.tv_video_share);
        playLayout = (RelativeLayout) view.findViewById(R.id.rl_video_play);
        playButton = (ImageView) view.findViewById(R.id.iv_video_play);
        totalTimeText = (TextView) view.findViewById(R.id.tv_video_totaltime);
        playerHolder = (RelativeLayout) view.findViewById(R.id.player_holder);
        pauseLayout = (RelativeLayout) view.findViewById(R.id.rl_video_pause);
        pauseButton = (ImageView) view.findViewById(R.id.iv_video_pause);
        landButton = (ImageView) view.findViewById(R.id.iv_video_land);
        progressTimeText = (TextView) view.findViewById(R.id.tv_video_tiem_progress);
        maxTimeText = (TextView) view.findViewById(R.id.tv_video_time_max);
        progressBar = (SeekBar) view.findViewById(R.id.sb_video_player_progress);
        progressBar.setMax(maxProgress);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_video_loading);
        reloadLayout = (RelativeLayout) view.findViewById(R.id.rl_video_reload);
        reloadText = (TextView) view.findViewById(R.id.tv_video_reload);
        bgPicView = (VVDraweeView) view.findViewById(R.id.iv_dynamic_pic_bg);
        picView = (VVDraweeView) view.findViewById(R.id.iv_dynamic_pic);
    }

    public void bindPresenter(ArticleVideoPresenter presenter) {
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((ArticleVideoPresenter) presenter);
    }


    @Override
    public void showArticle(ArticleInfo article) {
        isPaused = false;
        this.article = article;
        // 初始化文字信息
        titleText.setText(article.getArticleTitle());
        // Counts above 10000 are shown in units of ten thousand with one decimal: 12345 / 10000.0
        // = 1.2345, which formats as "1.2" plus the suffix. A count of exactly 10000 takes the
        // plain branch.
        if(article.getReadCount() > 10000){
            playCountText.setText(String.format(ViewResourceUtil.getStringById(R.string.v_playcount), String.format("%.1f", article.getReadCount()/10000.0) + "万"));
        }else{
            playCountText.setText(String.format(ViewResourceUtil.getStringById(R.string.v_playcount), article.getReadCount()));
        }
        // These tags carry the article id, the like state and the content id on the views
        // themselves, for code that only holds the view.
        originalText.setTag(article.getArticleIdExt());
        praiseCountText.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
        commentCountText.setText(DisplayHelper.formatCountWan(article.getCommentCount()));
        shareCountText.setText(DisplayHelper.formatCountWan(article.getShareCount()));
        totalTimeText.setText(DateFormatter.formatSeconds(article.getMediaPlayLength()));

        // 初始化图像
        bgPicView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getMediaCover(), ImageUrlUtils.ImageSize.BIG_IMG)));
        picView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getMediaCover(), ImageUrlUtils.ImageSize.BIG_IMG)));

        // 点赞与分享标记
        praiseButton.setTag(R.id.tag_vv_video_praise, article.getUserLikeState());
        shareCountText.setTag(R.id.tag_vv_video_contentid, article.getContentId());
        // The like state is a boxed Short, so a null value would throw here. Any non-zero value
        // counts as praised.
        if (article.getUserLikeState().shortValue() == 0) {
            praiseButton.setPraised(false);
        } else {
            praiseButton.setPraised(true);
        }

        // 设置点击监听器
        bindListeners(article);
    }

    @Override
    public void showPlayer() {
        isPaused = !presenter.isPlaying();
        if (isPaused) {
            pauseButton.setImageResource(R.drawable.vv_video_play_btn);
        } else {
            pauseButton.setImageResource(R.drawable.vv_video_pause_btn);
        }
    }


    @Override
    public void start() {

    }

    @Override
    public void shareOnChannel(Platform shareChannel) {
        if (!openApiShare.isShareAvailable(mActivity, shareChannel)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallHints.get(shareChannel), 1);
            return;
        }

        if (mActivity == null || article == null)
            return;
        ShareUtils.ShareImageModel shareModel = new ShareUtils.ShareImageModel();
        shareModel.setDescription(article.getArticleTitle());
        shareModel.setThumbnail(UserImageCache.getDisplayBitmap(mActivity));
        shareModel.setImageUrl(article.getMediaCover());
        shareModel.setTitle(AppCore.getInstance().getAppComponent().getConfMaster().getVpUrl(article.getSectionIdExt(), true));
        switch (shareChannel) {
            case SINA_WEIBO:
                openApiShare.share(mActivity, Platform.SINA_WEIBO, ShareUtils.getImageShareForWeibo(mActivity, shareModel), shareListener);
                break;
            case WEIXIN:
                openApiShare.share(mActivity, shareChannel, ShareUtils.getImageShareForWeiXin(mActivity, shareModel, shareChannel), shareListener);
                break;
            case WEIXIN_CIRCLE:
                openApiShare.share(mActivity, shareChannel, ShareUtils.getImageShareForWeiXin(mActivity, shareModel, shareChannel), shareListener);
                break;
            case QQ:
                openApiShare.share(mActivity, shareChannel, ShareUtils.getImageShareForQQ(mActivity, shareModel), shareListener);
                break;
            case QZONE:
                openApiShare.share(mActivity, shareChannel, ShareUtils.getImageShareForQQZone(mActivity, shareModel), shareListener);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the share result only through a log line and a toast; it does not change the share
     * count.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(Platform platform, OpenAPIShareType shareType) {
            logger.info("onComplete shareType " + shareType);
            ToastHelper.getInstance().showToastRes(R.string.share_success);
        }

        @Override
        public void onError(Platform platform, OpenAPIShareType shareType, Throwable e) {
            logger.error("onError shareType " + shareType);
            ToastHelper.getInstance().showToastRes(R.string.share_error);
        }

        @Override
        public void onCancel(Platform platform, OpenAPIShareType shareType) {
            logger.warn("onCancel shareType " + shareType);
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
        }
    };

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void sharePrivately(Platform shareChannel) {

    }

    @Override
    public void shareToInke() {

    }

    @Override
    public void shareToFriend(Platform shareChannel) {

    }

    @Override
    public boolean isInkeShared() {
        return true;
    }

    @Override
    public void setPrivate(boolean isPrivateNeeded) {

    }

    @Override
    public void shareToUser(long userId) {

    }

    /**
     * Playback, comment, praise and share views all go to the one shared clickListener, which
     * tells them apart by view id. The seek bar and the original-text link get their own listeners
     * here because they need the article or seek handling.
     */
    private void bindListeners(final ArticleInfo article) {
        playLayout.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        pauseButton.setOnClickListener(clickListener);
        landButton.setOnClickListener(clickListener);
        reloadText.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        praiseCountText.setOnClickListener(clickListener);
        commentCountText.setOnClickListener(clickListener);
        shareCountText.setOnClickListener(clickListener);
        playerHolder.setOnClickListener(clickListener);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Converts the bar position to seconds: progress 500 with a 120000 ms duration
                // gives 500 * 120000 / 1000 / 1000 = 60. Casting to long first keeps progress *
                // duration from overflowing int once the video runs past about 36 minutes.
                presenter.seekTo((int) ((long) seekBar.getProgress() * totalDuration / maxProgress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The presenter's player is released as soon as a drag starts, and seekTo is
                // called only when the finger lifts.
                presenter.releasePlayer();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Uses the same scaling as the seek, so the time label follows the thumb while
                // dragging, for example 250 of a 60000 ms video shows 15 seconds.
                progressTimeText.setText(DateFormatter.formatSeconds((int) ((long) progress * totalDuration / maxProgress / 1000)));
            }
        });
        originalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard stops a double tap from opening the article page twice.
                if (!ViewUtils.isFastClick()) {
                    BoxWebViewActivity.launchToVPArticle(mActivity, article.getArticleIdExt());
                }
            }
        });
    }


    /**
     * One listener serves every control, dispatching by view id. The play overlay, the play button
     * and the reload text share one path, so retrying after an error works the same way as a first
     * start.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_video_play:
                case R.id.iv_video_play:
                case R.id.tv_video_reload:
                    // With no network only a toast is shown. On a non-Wi-Fi network the dialog
                    // appears unless the user has already allowed mobile-data playback in the
                    // stored settings.
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                    } else {
                        if (NetworkUtils.NetworkType.NET_TYPE_WIFI != NetworkUtils.getNetworkType(mActivity)
                                && !flowSettings.isCanPlayInNonWiFi()) {
                            showNoWifiDialog();
                        } else {
                            startPlay();
                        }
                    }
                    break;
                case R.id.iv_video_pause:
                    togglePlayPause();
                    break;
                case R.id.iv_video_land:
                    presenter.registerEventBus();
                    break;
                case R.id.iv_video_comment:
                case R.id.tv_video_comment:
                    BoxWebViewActivity.launchToVPArticle(mActivity, article.getArticleIdExt());
                    break;
                case R.id.pb_video_praise:
                case R.id.tv_video_praise:
                    // Praise is applied locally first: the like state flips, the count moves by
                    // one and the label updates, and only then does the presenter send the praise
                    // or cancel request with the same constant 7.
                    if (article.getUserLikeState().shortValue() == 0) {
                        praiseButton.playPraisedAnimation();
                        article.setUserLikeState((short) 1);
                        article.setPraiseCount(article.getPraiseCount() + 1);
                        praiseCountText.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
                        presenter.praise(article.getContentId(), 7);
                    } else {
                        praiseButton.playUnpraisedAnimation();
                        article.setUserLikeState((short) 0);
                        article.setPraiseCount(article.getPraiseCount() - 1);
                        praiseCountText.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
                        presenter.cancelPraise(article.getContentId(), 7);
                    }
                    break;
                case R.id.iv_video_share:
                case R.id.tv_video_share:
                    // Playback is stopped before the share flow starts. The presenter receives
                    // this holder as the share view, so it can call shareOnChannel back.
                    presenter.stop();
                    presenter.share(VideoArticleHolder.this, article);
                    break;
                case R.id.player_holder:
                    // Taps toggle the title and pause overlay only while a video is loaded.
                    // Showing the overlay restarts the 3-second timer that hides it again.
                    if (!isIdle) {
                        if (pauseLayout.getVisibility() == View.VISIBLE) {
                            titleLayout.setVisibility(View.GONE);
                            pauseLayout.setVisibility(View.GONE);
                        } else {
                            titleLayout.setVisibility(View.VISIBLE);
                            pauseLayout.setVisibility(View.VISIBLE);
                            if (isPaused) {
                                pauseButton.setImageResource(R.drawable.vv_video_play_btn);
                            } else {
                                pauseButton.setImageResource(R.drawable.vv_video_pause_btn);
                            }
                            restartHideTimer();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Flips between paused and playing. Pausing shows the title and the play icon; resuming hides
     * the title and shows the pause icon.
     */
    private void togglePlayPause() {
        if (isPaused) {
            pauseButton.setImageResource(R.drawable.vv_video_pause_btn);
            titleLayout.setVisibility(View.GONE);
            presenter.resume();
            isPaused = false;
        } else {
            pauseButton.setImageResource(R.drawable.vv_video_play_btn);
            titleLayout.setVisibility(View.VISIBLE);
            presenter.pause();
            isPaused = true;
        }
    }

    @Override
    public View getVideoView() {
        return rootView;
    }

    @Override
    public void setProgress(int duration) {
        totalDuration = duration;
        isIdle = false;
        isPaused = false;
        titleLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        maxTimeText.setText(DateFormatter.formatSeconds(totalDuration / 1000));
        progressTimeText.setText(String.format("%s", "00:00"));
    }

    @Override
    public void showError() {
        titleLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBufferProgress(int progress) {
        // Despite its name, this sets the seek bar's main position: a value of 30000 with a 120000
        // ms duration gives 30000 * 1000 / 120000 = 250.
        if (totalDuration > 0) {
            progressBar.setProgress((int) ((long) progress * maxProgress / totalDuration));
        }
    }

    @Override
    public void showCompleted() {
        isIdle = true;
        titleLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Used only as a delay: onTick does nothing, and onFinish hides the title and pause overlays.
     */
    private class HideControlsTimer extends CountDownTimer {

        HideControlsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            titleLayout.setVisibility(View.GONE);
            pauseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading layout and stops any current playback before pointing the presenter at
     * this holder and its adapter position. setProgress or showError later replaces the loading
     * state.
     */
    private void startPlay() {
        playLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.stop();
        presenter.attachView(this, 0);
        presenter.setArticle(article, getAdapterPosition());
    }

    /**
     * onSelected only dismisses the dialog. onCancelled stores permission for mobile-data
     * playback, so later plays skip this dialog, and then starts playing.
     */
    private void showNoWifiDialog() {
        NormalDialog dialog = NormalDialog.newInstance(ViewResourceUtil.getStringById(R.string.global_tip),
                ViewResourceUtil.getStringById(R.string.use_flow_play), 3);
        dialog.setConfirmText(ViewResourceUtil.getStringById(R.string.continue_play))
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object obj) {
                        dismissDialog((NormalDialog) obj);
                    }

                    @Override
                    public void onCancelled(Object obj) {
                        continuePlay((NormalDialog) obj);
                    }

                    private void continuePlay(NormalDialog dialog) {
                        dialog.dismiss();
                        flowSettings.setCanPlayInNonWiFi(true);
                        startPlay();
                    }

                    private void dismissDialog(NormalDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(mActivity.getSupportFragmentManager(), "showNoWifiPlayHintDialog");
    }

    private HideControlsTimer hideTimer;
    /**
     * The timer is created lazily and reused. Cancelling before start resets the countdown, so
     * each tap gives a full 3 seconds before the controls hide.
     */
    private void restartHideTimer() {
        if (hideTimer == null)
            hideTimer = new HideControlsTimer(3 * DateUtils.SECOND_IN_MILLIS, 1 * DateUtils.SECOND_IN_MILLIS);
        hideTimer.cancel();
        hideTimer.start();
    }

    /**
     * Exposes the share count label, which also carries the content id tag set in showArticle.
     */
    public TextView getShareCountText() {
        return shareCountText;
    }


}
