/*
 * Screen that previews a song: it shows the song's name, singer image, lyrics, elapsed and total
 * time, and relays taps, drags and the back key to a presenter. onCreate binds the views, disables
 * the accompany, seek-thumb and background-music controls, then constructs AuditionSongPresenter
 * with this activity as its view; the presenter field itself is filled only through setPresenter
 * or attachPresenter, and every listener and lifecycle method calls through it. The presenter then
 * drives the UI through the view callbacks. Positions are seek-bar values, multiplied by 1000 for
 * the lyrics view and shown on the seek thumb as a percentage of the bar's max. onResume starts
 * the presenter and playback, onPause pauses playback, and finish releases the presenter.
 */
package com.vv51.vvlive.ui.shootingSmallVideo.auditionsong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.musicnote.MusicalNoteProgressBarView;
import com.vv51.vvlive.ui.customview.SecondMainSeekBar;
import com.vv51.vvlive.ui.customview.SeekThumbView;
import com.vv51.vvlive.ui.customview.ksc.LrcLyricsData;
import com.vv51.vvlive.ui.customview.ksc.LyricsData;
import com.vv51.vvlive.ui.customview.ksc.LyricsSurfaceView;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsController;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * 试听歌曲
 */
public class AuditionSongActivity extends FragmentActivityRoot implements AuditionSongContract.AuditionView {
    private TextView totalTimeText;
    private TextView currentTimeText;

    /**
     * Its max is set by setDuration; first progress follows updateProgress and seeks, second
     * progress follows updatePlayTime and seeks.
     */
    private SecondMainSeekBar playSeekBar;

    private SimpleDraweeView singerImage;
    private TextView songNameText;
    /**
     * 音乐家
     */
    private TextView singerNameText;

    private LyricsSurfaceView lyricsView;

    private ImageView backButton;

    /**
     * 原唱伴奏切换
     */
    private ImageView accompanyButton;

    private ImageView bgMusicButton;

    private TextView noKscText;

    /**
     * Draggable thumb whose progress is a 0-100 percentage of playSeekBar's position.
     */
    private SeekThumbView seekThumbView;

    private AuditionSongContract.AuditionPresenter presenter;

    private MusicalNoteProgressBarView downloadProgressBar;

    /**
     * Parsed lyrics from showLyrics; its renderer feeds lyricsView.
     */
    private LyricsData lyrics;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    presenter.onBackPressed();
                    break;
                // The accompany tap reaches the presenter only when isAccompanying() returns true;
                // otherwise it does nothing.
                case R.id.switch_accompany:
                    if (presenter.isAccompanying()) {
                        presenter.toggleAccompany();
                    }
                    break;
                case R.id.iv_select_bg_music:
                    presenter.selectBackgroundMusic();
                    break;
            }
        }
    };

    /**
     * Converts the thumb's drag distance into a seek-bar value; lyrics and bar follow the drag
     * live, but playback is moved only when the drag ends.
     */
    private SeekThumbView.SeekThumbViewListener seekListener = new SeekThumbView.SeekThumbViewListener() {
        @Override
        public void onSeekStart(SeekThumbView seekThumbView) {
        }

        @Override
        public void onSeekProgress(SeekThumbView seekThumbView, int seekDis, int seekRange) {
            // Rounds up, e.g. max 180, seekDis 1, seekRange 7: 180 / 7.0 = 25.7, giving 26.
            int progress = (int) Math.ceil(playSeekBar.getMax() * seekDis / (float) seekRange);
            // A full-range drag is pinned to exactly max, whatever the float rounding gives.
            if (seekDis == seekRange) {
                progress = playSeekBar.getMax();
            }
            playSeekBar.setFirstProgress(progress);
            playSeekBar.setSecondProgress(progress);
            currentTimeText.setText(TextFormat.formatDuration(progress));
            lyricsView.seekTo(progress * 1000);
        }

        @Override
        public void onSeekEnd(SeekThumbView seekThumbView, int seekDis, int seekRange) {
            log.info("seek : seekDIs --->> seekDis" + seekDis + "  seeKRange: --->> " + seekRange);
            int progress = (int) Math.ceil(playSeekBar.getMax() * seekDis / (float) seekRange);
            if (seekDis == seekRange) {
                progress = playSeekBar.getMax();
            }
            log.info("progress : --->> " + progress);
            playSeekBar.setFirstProgress(progress);
            playSeekBar.setSecondProgress(progress);
            // Only the end of a drag seeks the presenter, so playback is not re-seeked on every
            // progress event.
            presenter.seekTo(progress);
            lyricsView.seekTo(progress * 1000);
            currentTimeText.setText(TextFormat.formatDuration(progress));
        }
    };

    @Override
    protected void onCreate(Bundle savedIntanceState) {
        // bindViews must come after setContentView, and bindListeners after bindViews, because the
        // listeners attach to the fields bindViews fills; the controls stay disabled until
        // enableControls.
        super.onCreate(savedIntanceState);
        overridePendingTransition(R.anim.show_activity_in_anim, 0);
        setContentView(R.layout.audition_song_layout);
        bindViews();
        bindListeners();
        setControlsEnabled(false);
        new AuditionSongPresenter(this, this);
    }

    @Override
    public void setPresenter(Object obj) {
        attachPresenter((AuditionSongContract.AuditionPresenter) obj);
    }

    /**
     * playSeekBar is not included: bindViews disables it, so seeking by touch happens only through
     * the thumb or the lyrics.
     */
    private void setControlsEnabled(boolean b) {
        accompanyButton.setEnabled(b);
        seekThumbView.setEnabled(b);
        bgMusicButton.setEnabled(b);
    }

    @Override
    public void setAccompanyIcon(boolean isAccompanyDraw) {
        if (isAccompanyDraw) {
            accompanyButton.setImageResource(R.drawable.accompany);
        } else {
            accompanyButton.setImageResource(R.drawable.source_sing);
        }
    }

    @Override
    public void setAccompanyEnabled(boolean b) {
        if (b) {
            accompanyButton.setImageResource(R.drawable.source_sing_enable);
            accompanyButton.setEnabled(false);
        } else {
            accompanyButton.setImageResource(R.drawable.source_sing);
            accompanyButton.setEnabled(true);
        }
    }

    private void bindListeners() {
        accompanyButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        bgMusicButton.setOnClickListener(clickListener);
        seekThumbView.setOnSeekThumbChangeListener(seekListener);
    }

    private void bindViews() {
        noKscText = (TextView) findViewById(R.id.tv_no_ksc);
        backButton = (ImageView) findViewById(R.id.iv_back);
        bgMusicButton = (ImageView) findViewById(R.id.iv_select_bg_music);

        lyricsView = (LyricsSurfaceView) findViewById(R.id.item_record_lrc);
        currentTimeText = (TextView) findViewById(R.id.tv_current_play_time);
        totalTimeText = (TextView) findViewById(R.id.tv_total_play_time);

        playSeekBar = (SecondMainSeekBar) findViewById(R.id.sb_play);
        playSeekBar.setEnabled(false);

        singerImage = (SimpleDraweeView) findViewById(R.id.iv_singer);
        songNameText = (TextView) findViewById(R.id.tv_song_name);
        singerNameText = (TextView) findViewById(R.id.tv_singer_name);
        accompanyButton = (ImageView) findViewById(R.id.switch_accompany);
        // Starts on the same image showDownloading uses.
        accompanyButton.setImageResource(R.drawable.source_sing_enable);
        downloadProgressBar = (MusicalNoteProgressBarView) findViewById(R.id.item_record_down_progress);

        seekThumbView = (SeekThumbView) findViewById(R.id.seekThumbView);

        // When the lyrics are scrolled to a line, its offset is divided by 1000 and applied to the
        // presenter, bar, thumb and time text; e.g. offset 45500 with max 180 gives 45, and the
        // thumb gets 45 * 100 / 180 = 25 by integer division.
        lyricsView.setOnScrollStatusListener(new LyricsController.LyricsListener() {
            @Override
            public void onLineChanged(int offset) {
                presenter.seekTo(offset / 1000);
                playSeekBar.setFirstProgress(offset / 1000);
                playSeekBar.setSecondProgress(offset / 1000);
                seekThumbView.setProgress(playSeekBar.getFirstProgress() * 100 / playSeekBar.getMax());
                currentTimeText.setText(TextFormat.formatDuration(offset / 1000));
            }
        });
    }

    @Override
    public void updateProgress(int progress) {
        seekThumbView.setProgress(progress * 100 / playSeekBar.getMax());
        playSeekBar.setFirstProgress(progress);
    }

    public void attachPresenter(AuditionSongContract.AuditionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Launches the screen with the download info parcelled under "DownloadInformation" inside a
     * "SongInfo" bundle, plus "time_length" and "songType" extras.
     */
    public static void start(Context context, SongDownloadInfomation info, int durationSeconds, int songType) {
        Intent intent = new Intent(context, AuditionSongActivity.class);
        Bundle bun = new Bundle();
        bun.putParcelable("DownloadInformation", info);
        intent.putExtra("SongInfo", bun);
        intent.putExtra("time_length", durationSeconds);
        intent.putExtra("songType", songType);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus a long "end_seek".
     */
    public static void startWithEndSeek(Context context, SongDownloadInfomation info, int durationSeconds, long endSeek, int songType) {
        Intent intent = new Intent(context, AuditionSongActivity.class);
        Bundle bun = new Bundle();
        bun.putParcelable("DownloadInformation", info);
        intent.putExtra("SongInfo", bun);
        intent.putExtra("time_length", durationSeconds);
        intent.putExtra("end_seek", endSeek);
        intent.putExtra("songType", songType);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, but the bundle holds a SongDecorator under "SongDecorator" instead of
     * download info.
     */
    public static void startWithDecorator(Context context, SongDecorator decorator, int durationSeconds,
                                          int songType) {
        Intent intent = new Intent(context, AuditionSongActivity.class);
        Bundle bun = new Bundle();
        bun.putParcelable("SongDecorator", decorator);
        intent.putExtra("SongInfo", bun);
        intent.putExtra("time_length", durationSeconds);
        intent.putExtra("songType", songType);
        context.startActivity(intent);
    }

    /**
     * 展示歌曲信息--歌曲图片，歌曲名称，歌手
     */
    @Override
    public void showSongInfo(Song song) {
        // Prefers the singer picture, falls back to the song picture, and leaves the image
        // unchanged if both are empty.
        if (!TextFormat.isEmpty(song.getSingerPicture())) {
            Uri uri = Uri.parse(song.getSingerPicture());
            singerImage.setImageURI(uri);
        } else if (!TextFormat.isEmpty(song.getPicPath())) {
            Uri uri = Uri.parse(song.getPicPath());
            singerImage.setImageURI(uri);
        }
        songNameText.setText(song.getSongName());
        singerNameText.setText(song.getSingerName());
    }

    /**
     * 展示歌曲下载
     */
    @Override
    public void showDownloading(int progress) {
        // Always resets the bar to 0 out of 100 and puts the accompany button on the
        // source_sing_enable image.
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setText(String.format(getString(R.string.download_accompany), 0));
        downloadProgressBar.setMax(100);
        downloadProgressBar.setProgress(0);
        accompanyButton.setImageResource(R.drawable.source_sing_enable);

    }

    /**
     * 完成歌曲下载
     */
    @Override
    public void onDownloadComplete() {
        // Hides the bar and restores the source_sing image before asking the presenter to prepare
        // the accompaniment.
        downloadProgressBar.setVisibility(View.GONE);
        accompanyButton.setImageResource(R.drawable.source_sing);
        presenter.prepareAccompany();
    }

    @Override
    public void enableControls() {
        setControlsEnabled(true);
    }

    @Override
    public void updatePlayTime(int progress) {
        // Moves the second progress, the time text and the lyrics (value times 1000); the first
        // progress and thumb are moved only by updateProgress and seeks.
        playSeekBar.setSecondProgress(progress);
        currentTimeText.setText(TextFormat.formatDuration(progress));
        lyricsView.seekTo(progress * 1000);
    }

    @Override
    public void setDuration(int duration) {
        // Both progresses return to 0 whenever a new duration is set.
        totalTimeText.setText(TextFormat.formatDuration(duration));
        playSeekBar.setMax(duration);
        playSeekBar.setFirstProgress(0);
        playSeekBar.setSecondProgress(0);
    }

    @Override
    public void showLyrics(String lyricsString) {
        // Empty lyrics hide the lyrics view and show the no-lyrics text; otherwise the string is
        // parsed as LRC and its renderer attached.
        if (TextFormat.isEmpty(lyricsString)) {
            lyricsView.setVisibility(View.GONE);
            noKscText.setVisibility(View.VISIBLE);
        } else {
            lyrics = new LrcLyricsData(lyricsString);
            lyricsView.setListener(lyrics.createRenderer());
            lyricsView.setVisibility(View.VISIBLE);
            noKscText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The download animation is stopped only while the bar is shown, but onResume restarts it
        // unconditionally.
        if (downloadProgressBar.getVisibility() == View.VISIBLE) {
            downloadProgressBar.stop();
        }
        presenter.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadProgressBar.start();
        // The presenter is started before playback is started on every resume.
        presenter.start();
        presenter.startPlayback();
    }

    @Override
    public void updateDownloadProgress(int progress) {
        downloadProgressBar.setText(String.format(getString(R.string.download_accompany), progress));
        downloadProgressBar.setProgress(progress);
    }

    @Override
    public void showDownloadError() {
        downloadProgressBar.setVisibility(View.GONE);
        // onSelected dismisses the dialog and goes back through the presenter; onCancelled
        // dismisses it and retries the download.
        NormalDialog dialog = NormalDialog.newInstance(getString(R.string.hint),
                getString(R.string.download_song_failed), 3);
        dialog.setConfirmText(getString(R.string.retry));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object sender) {
                NormalDialog dialog = (NormalDialog) sender;
                handleBack(dialog);
            }

            private void handleBack(NormalDialog dialog) {
                dialog.dismiss();
                presenter.onBackPressed();
            }

            @Override
            public void onCancelled(Object sender) {
                NormalDialog dialog = (NormalDialog) sender;
                handleRetry(dialog);

            }

            private void handleRetry(NormalDialog dialog) {
                dialog.dismiss();
                presenter.retryDownload();

            }
        });
        dialog.show(getSupportFragmentManager(), FriendZoneActivity.class.getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBackPressed();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void finish() {
        // Releases the presenter before the activity finishes, and applies the slide_out_right
        // exit animation.
        presenter.release();
        overridePendingTransition(0, R.anim.slide_out_right);
        super.finish();
    }
}
