/*
 * Shows one song row: name, singer plus file size, a colored marker and the control matching the
 * entry's progress code. bind stores the entry and, only while the view is attached, registers
 * with the DownloadEventBus singleton and updates the child views. onAttachedToWindow replays a
 * stored entry, and onDetachedFromWindow drops it and unregisters. Bus events rerun bind with the
 * newer entry, and taps on the click area report the bound entry to the listener.
 */
package com.vv51.vvlive.ui.show.music.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.SongEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * 歌曲显示条目
 */
public class DownloadSongView extends RelativeLayout implements
    SongEventListener {
    /* 标记色块 */
    protected View lineMarkerView;
    /* 歌名 */
    protected TextView nameText;
    /* 歌手名 */
    protected TextView singerText;
    /* 歌曲时长（未展示） */
    protected TextView durationText;
    /* 已下载 */
    protected TextView hasDownloadText;
    /* 下载按钮 */
    protected TextView downloadText;
    /* 下载进度 */
    protected TextView progressText;
    /* 下载进度+暂停容器 */
    protected RelativeLayout progressContainer;
    /* 进度条 */
    protected AccoDownloadView progressView;
    /* 暂停按钮 */
    protected ImageView pauseImage;

    protected ImageView arrowImage;
    /* 点击区域，主要用来响应点击事件 */
    protected View clickArea;

    /**
     * True between attach and detach; bind touches views and the bus only while it is set.
     */
    protected boolean attached = false;

    /**
     * Latest bound entry, replaced by each bind or matching event and cleared on detach.
     */
    protected SongDownloadInfomation songInfo;

    private DownloadEventBus downloadManager;

    public interface OnButtonClickListener {
        void onButtonClick(SongDownloadInfomation songDownloadInfomation);
    }

    public DownloadSongView(Context context) {
        super(context);
        initViews();
    }

    public DownloadSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadSongView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public DownloadSongView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Read only inside bind, so a change shows only after the next bind.
     */
    private boolean videoMusic = false;

    public void setIsVideoMusic(boolean isVideo) {
        videoMusic = isVideo;
    }

    public boolean isVideoMusic() {
        return videoMusic;
    }


    @SuppressLint("DefaultLocale")
    public void bind(SongDownloadInfomation songDownloadInfomation) {
        this.songInfo = songDownloadInfomation;
        // Before attachment the entry is only stored; onAttachedToWindow calls bind again to show
        // it.
        if (!attached) {
            return;
        }
        if (songInfo == null) {
            downloadManager.unregisterSongListener(this);
            return;
        }
        downloadManager.registerSongListener(this);
        // Codes 0, -1, -2, 1 and 3 get the red marker, -3 keeps whatever color the reused row
        // already had, and any other code gets the normal marker color.
        switch (songDownloadInfomation.getProgress()) {
            case 0:
            case -1:
            case -2:
            case 1:
            case 3:
                lineMarkerView.setBackgroundResource(R.color.acco_line_redmarker);
                break;
            case -3:
                break;
            default:
                lineMarkerView.setBackgroundResource(R.color.acco_line_marker);
                break;
        }

        // The payload must be a SongFileCacheDecorator; any other type throws ClassCastException
        // here.
        SongFileCacheDecorator decorator = (SongFileCacheDecorator) songDownloadInfomation
            .getPayload();
        Song song = decorator.getSong();

        nameText.setText(song.getSongName());
        String fileSize = TextFormat.formatFileSize(songDownloadInfomation
            .getTotalSize());
        singerText.setText(song.getSingerName() + "-" + fileSize);

        // In video-music mode only the arrow shows; every download control is hidden whatever the
        // progress code.
        if(videoMusic){
            arrowImage.setVisibility(View.VISIBLE);
            downloadText.setVisibility(View.GONE);
            hasDownloadText.setVisibility(View.GONE);
            pauseImage.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }else{

            // Branches set visibility explicitly because rows are recycled and may still show
            // controls from a previous entry; unlisted codes leave the controls as they were.
            switch (songDownloadInfomation.getProgress()) {
                case 1:
                case 3:
                    hasDownloadText.setVisibility(View.GONE);
                    downloadText.setVisibility(View.GONE);
                    // Codes 1 and 3 show the ring with the pause image and no percentage text.
                    pauseImage.setVisibility(View.VISIBLE);
                    progressText.setVisibility(View.GONE);
                    progressContainer.setVisibility(View.VISIBLE);

                    // Fraction downloaded, clamped to 0..1 and truncated to a whole percentage:
                    // 300 of 1200 gives 0.25 and 25. With a total of 0 the float division gives
                    // Infinity, clamped to 100, or NaN when nothing is downloaded, which fails
                    // both comparisons and casts to 0.
                    float tempRate = (float) songDownloadInfomation.getDownloaded()
                        / songDownloadInfomation.getTotalSize();
                    tempRate = (tempRate < 0) ? 0 : tempRate;
                    int progress = (int) ((tempRate > 1 ? 1 : tempRate) * 100);
                    progressView.setProgress(progress);
                    break;
                case -1:
                case -2:
                    hasDownloadText.setVisibility(View.GONE);
                    downloadText.setVisibility(View.GONE);
                    pauseImage.setVisibility(View.GONE);
                    // Codes -1 and -2 show the percentage text, e.g. "25%", in place of the pause
                    // image.
                    progressText.setVisibility(View.VISIBLE);
                    progressContainer.setVisibility(View.VISIBLE);

                    tempRate = (float) songDownloadInfomation.getDownloaded()
                        / songDownloadInfomation.getTotalSize();
                    tempRate = (tempRate < 0) ? 0 : tempRate;
                    progress = (int) ((tempRate > 1 ? 1 : tempRate) * 100);
                    progressText.setText(String.format("%d%%", progress));
                    progressView.setProgress(progress);
                    break;
                case 2:
                    hasDownloadText.setVisibility(View.GONE);
                    // Code 2 turns the download text into a transparent label in the theme color
                    // showing the waiting string.
                    downloadText.setVisibility(View.VISIBLE);
                    progressContainer.setVisibility(View.GONE);
                    downloadText.setBackgroundResource(R.color.alpha);
                    downloadText.setTextColor(getResources().getColor(R.color.theme_main_color));
                    downloadText.setText(getContext().getString(R.string.acco_download_wait));
                    break;
                case 0: {
                    progressContainer.setVisibility(View.GONE);
                    // For code 0 the configuration decides: the music-box choice shows the gray
                    // done label, otherwise the download text becomes a white choose button.
                    if (AppCore.getInstance().getAppComponent().getConfMaster().toSongChooseIsMusicBox()) {
                        downloadText.setVisibility(View.GONE);
                        hasDownloadText.setVisibility(View.VISIBLE);
                        hasDownloadText.setBackgroundResource(R.color.alpha);
                        hasDownloadText.setTextColor(getResources().getColor(R.color.gray_c4cfcd));
                        hasDownloadText.setText(getContext().getString(R.string.acco_download_done));

                        // setMargins takes pixels, so the 10 is a raw pixel margin on the right.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 10, 0);
                        hasDownloadText.setLayoutParams(params);
                    } else {
                        hasDownloadText.setVisibility(View.GONE);
                        downloadText.setVisibility(View.VISIBLE);
                        downloadText.setBackgroundResource(R.drawable.bg_songview_yc);
                        downloadText.setTextColor(getResources().getColor(R.color.white));
                        downloadText.setText(getContext().getString(R.string.acco_choose));
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set before rebinding so bind does not return early.
        attached = true;
        if (songInfo != null) {
            bind(songInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // With the entry cleared, a later re-attach shows nothing new until bind is called again;
        // unregistering stops bus callbacks into a detached row.
        songInfo = null;
        downloadManager.unregisterSongListener(this);
    }

    @Override
    public void onEventMainThread(SongDownloadInfomation songDownloadInfomation) {
        // The incoming entry is applied only when its state equals the bound entry's, and then
        // replaces songInfo through bind.
        if (songDownloadInfomation.getState() == songInfo.getState()) {
            bind(songDownloadInfomation);
        }
    }

    public void setOnButtonClickListener(final OnButtonClickListener listener) {
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // songInfo is read at tap time, so the listener gets whatever entry is bound then,
                // which is null after detach.
                if (listener != null) {
                    listener.onButtonClick(songInfo);
                }
            }
        };

        clickArea.setOnClickListener(onClickListener);
    }

    private void initViews() {
        inflate(getContext(), R.layout.acco_cell, this);
        lineMarkerView = findViewById(R.id.line_marker);
        nameText = (TextView) findViewById(R.id.txt_acco_name);
        singerText = (TextView) findViewById(R.id.txt_acco_singername);
        durationText = (TextView) findViewById(R.id.txt_acco_duration);
        downloadText = (TextView) findViewById(R.id.txt_download);
        hasDownloadText = (TextView) findViewById(R.id.txt_has_download);
        progressContainer = (RelativeLayout) findViewById(R.id.download_progress_container);
        progressView = (AccoDownloadView) findViewById(R.id.progress_view);
        progressText = (TextView) findViewById(R.id.txt_download_progress);
        pauseImage = (ImageView) findViewById(R.id.img_download_pause);
        clickArea = findViewById(R.id.ll_acco_click);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        downloadManager = DownloadEventBus.getInstance();
        // Starts hidden; bind shows it only for code 0 in music-box mode.
        hasDownloadText.setVisibility(View.GONE);
    }

}
