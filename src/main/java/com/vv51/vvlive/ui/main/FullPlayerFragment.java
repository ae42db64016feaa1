package com.vv51.vvlive.ui.main;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.social.friendzone.ArticleVideoContract;
import com.vv51.vvlive.vvbase.util.DateFormatter;

public class FullPlayerFragment extends BaseFragment implements ArticleVideoContract.ArticleVideoView {
    private TextView titleText, progressTimeText, maxTimeText, reloadText, totalTimeText;
    private SeekBar progressBar;
    private ImageView playIcon, pauseIcon, backIcon, landIcon;
    private RelativeLayout loadingLayout, reloadLayout, playLayout, pauseLayout, playerHolder;
    private VVDraweeView bgPic;
    private int duration;
    private final int maxProgress = 1000;
    private ArticleVideoContract.ArticleVideoPresenter presenter;
    private boolean isPaused;
    private HideControlsTimer hideTimer;

    private ArticleVideoContract.ArticleVideoPresenter.PlayState playState;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_video_pause:
                    togglePlayPause();
                    break;
                case R.id.iv_video_back:
                case R.id.iv_video_land:
                    MainActivity activity = (MainActivity) getActivity();
                    activity.hideFullPlayer();
                    break;
                case R.id.player_holder:
                    if (!isPaused) {
                        if (pauseLayout.getVisibility() == View.VISIBLE) {
                            pauseLayout.setVisibility(View.GONE);
                        } else {
                            pauseLayout.setVisibility(View.VISIBLE);
                            showControlsTemporarily();
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((ArticleVideoContract.ArticleVideoPresenter) presenter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("jdoe onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.info("jdoe onCreateView");
        presenter.attachView(this, 1);
        playState=ArticleVideoContract.ArticleVideoPresenter.PlayState.PLAYING;
        if (presenter.getDuration() > presenter.getCurrentPosition()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return inflater.inflate(R.layout.fragment_full_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        log.info("jdoe onViewCreated");
        initViews(view);
        presenter.reload();
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_video_title);
        playLayout = (RelativeLayout) view.findViewById(R.id.rl_video_play);
        playIcon = (ImageView) view.findViewById(R.id.iv_video_play);
        totalTimeText = (TextView) view.findViewById(R.id.tv_video_totaltime);
        pauseLayout = (RelativeLayout) view.findViewById(R.id.rl_video_pause);
        pauseIcon = (ImageView) view.findViewById(R.id.iv_video_pause);
        landIcon = (ImageView) view.findViewById(R.id.iv_video_land);
        landIcon.setImageDrawable(getResources().getDrawable(R.drawable.vv_video_reland_btn));
        progressTimeText = (TextView) view.findViewById(R.id.tv_video_tiem_progress);
        maxTimeText = (TextView) view.findViewById(R.id.tv_video_time_max);
        progressBar = (SeekBar) view.findViewById(R.id.sb_video_player_progress);
        progressBar.setMax(1000);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_video_loading);
        reloadLayout = (RelativeLayout) view.findViewById(R.id.rl_video_reload);
        reloadText = (TextView) view.findViewById(R.id.tv_video_reload);
        bgPic = (VVDraweeView) view.findViewById(R.id.iv_dynamic_pic_bg);
        backIcon = (ImageView) view.findViewById(R.id.iv_video_back);
        backIcon.setVisibility(View.VISIBLE);
        playerHolder = (RelativeLayout) view.findViewById(R.id.player_holder);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressTimeText.setText(DateFormatter.formatSeconds((int) ((long) duration * progress / 1000 / 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                presenter.releasePlayer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.seekTo((int) ((long) seekBar.getProgress() * duration / 1000 / 1000));
            }
        });

        pauseIcon.setOnClickListener(clickListener);
        landIcon.setOnClickListener(clickListener);
        playerHolder.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        playLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.VISIBLE);
    }

    private void togglePlayPause() {
        if (isPaused) {
            pauseIcon.setImageResource(R.drawable.vv_video_pause_btn);
            presenter.resume();
            isPaused = false;
        } else {
            pauseIcon.setImageResource(R.drawable.vv_video_play_btn);
            presenter.pause();
            isPaused = true;
        }
    }

    @Override
    public void showArticle(ArticleInfo article) {
        titleText.setText(article.getArticleTitle());
        duration = presenter.getPlayedSeconds();
        maxTimeText.setText(DateFormatter.formatSeconds(duration / 1000));
    }


    @Override
    public void showPlayer() {
        isPaused=!presenter.isPlaying();
        if (isPaused) {
            pauseIcon.setImageResource(R.drawable.vv_video_play_btn);
        }else {
            pauseIcon.setImageResource(R.drawable.vv_video_pause_btn);
        }
    }

    @Override
    public void setProgress(int progress) {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        log.info("jdoe onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log.info("jdoe onDetach");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        presenter.onPlayStateChanged(playState);
    }

    public void bindPresenter(ArticleVideoContract.ArticleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        playState= ArticleVideoContract.ArticleVideoPresenter.PlayState.ERORR;
        MainActivity activity = (MainActivity) getActivity();
        activity.hideFullPlayer();
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        progressBar.setProgress((int) ((long) bufferProgress * 1000 / duration));
    }

    @Override
    public void showCompleted() {
        playState= ArticleVideoContract.ArticleVideoPresenter.PlayState.COMPLETE;
        MainActivity activity = (MainActivity) getActivity();
        activity.hideFullPlayer();
    }

    @Override
    public View getVideoView() {
        return getView();
    }

    private void showControlsTemporarily() {
        if (hideTimer == null) {
            hideTimer = new HideControlsTimer(3000, 1000);
        }
        hideTimer.cancel();
        hideTimer.start();
    }

    private class HideControlsTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        HideControlsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            pauseLayout.setVisibility(View.GONE);
        }
    }
}
