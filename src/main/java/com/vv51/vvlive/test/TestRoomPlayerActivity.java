/*
 * Drives a song player from a test screen. onCreate registers a player callback, wires a seek bar
 * and five buttons, then loads and prepares an initial file. The callback fills in the duration
 * label once preparation finishes, and moves the seek bar and clock on each refresh. Dragging the
 * bar only records a start position, which the play button and the stop callback later seek to.
 * The decode button writes a PCM file that the mux button then combines with a video, so decode
 * has to run before mux.
 */
package com.vv51.vvlive.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.ISongPlayer;
import com.vv51.vvlive.vvav.SongDecoder;

public class TestRoomPlayerActivity extends Activity {
    private final String tag = TestRoomPlayerActivity.class.getName();
    private Button playButton;
    private Button pauseButton;
    private Button stopButton;
    private Button decodeButton;
    private Button addBgmButton;
    private SeekBar seekBar;
    private TextView curTimeView;
    private TextView durationView;
    private long currentPosition = 0;
    /**
     * Start point in milliseconds, chosen by dragging the seek bar. Play and the stop callback
     * both seek here.
     */
    private long startPosition = 0;
    /**
     * Song length in milliseconds, set by onPrepare. onRefresh divides by it and the seek bar
     * multiplies by it, so both rely on preparation having reported a length first.
     */
    private long duration;

    private ISongPlayer songPlayer;
    private AVTools avTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_room_player);

        // The player comes from the app's shared song-context tools, so this screen only stops it
        // in onDestroy and never releases the tools.
        avTools = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
        songPlayer = avTools.getSongPlayer();
        songPlayer.setCallback(new ISongPlayer.ISongPlayerCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onPrepare(long totalDuration) {
                // Reads the length back from the player instead of using totalDuration. For
                // example, 215000 ms gives 215 s, which is shown as "03:35".
                duration = (int)songPlayer.getDuration();

                int durationInSeconds = (int)duration / 1000;
                durationView.setText(String.format("%02d:%02d", durationInSeconds / 60, durationInSeconds % 60));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause(boolean isPause) {

            }

            @Override
            public void onStop() {
                // Each stop reloads this file, seeks to startPosition and starts again, so a stop
                // restarts playback from the chosen point.
                songPlayer.setPath("/storage/emulated/0/vvlive/song/70025142.mp3");
                songPlayer.prepare();
                songPlayer.seek((int)startPosition);
                songPlayer.start();
            }

            @Override
            public void onRefresh(long timeMs) {
                currentPosition = timeMs;
                // Maps the position onto a 0–100 bar. For example, 60000 ms of 240000 ms gives 25,
                // and the clock reads "01:00".
                int refreshPos = (int)(currentPosition * 100 / duration);
                seekBar.setProgress(refreshPos);

                curTimeView.setText(String.format("%02d:%02d", currentPosition / 1000 / 60, currentPosition / 1000 % 60));
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by onRefresh arrives with fromUser false and is ignored here, so
                // playback updates never overwrite the chosen start point.
                if (!fromUser) return;

                // Inverse of the refresh mapping: progress 25 on a 240000 ms song gives a start of
                // 60000 ms. The clock shows it at once, but nothing seeks until play is pressed or
                // a stop fires.
                startPosition = progress * duration / 100;
                curTimeView.setText(String.format("%02d:%02d", startPosition / 1000 / 60, startPosition / 1000 % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        curTimeView = (TextView) findViewById(R.id.tv_cur);
        durationView = (TextView) findViewById(R.id.tv_duration);
        playButton = (Button) findViewById(R.id.btn_paly);
        playButton.setOnClickListener(clickListener);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        pauseButton.setOnClickListener(clickListener);
        stopButton = (Button) findViewById(R.id.btn_stop);
        stopButton.setOnClickListener(clickListener);
        decodeButton = (Button) findViewById(R.id.btn_decode);
        decodeButton.setOnClickListener(clickListener);
        addBgmButton = (Button) findViewById(R.id.btn_addbgm);
        addBgmButton.setOnClickListener(clickListener);

        curTimeView.setText("00:00");
        durationView.setText("00:00");

        // Prepares a file at startup so the player can report a length before any play. Play and
        // the stop callback switch to a different file.
        songPlayer.setPath("/sdcard/vvlive/song/90314354.mka");
        songPlayer.prepare();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_paly:
                    // Play resets the path and prepares again before seeking, so each press
                    // restarts the file at startPosition.
                    songPlayer.setPath("/storage/emulated/0/vvlive/song/70025142.mp3");
                    songPlayer.prepare();
                    songPlayer.seek((int) startPosition);
                    songPlayer.start();
                    Log.d(tag, "seek mStartPossion = " + startPosition);
                    break;
                case R.id.btn_pause:
                    songPlayer.pause(true);
                    break;
                case R.id.btn_stop:
                    songPlayer.stop();
                    break;
                case R.id.btn_decode:
                    SongDecoder decoder = new SongDecoder();
                    // Writes the decoded PCM to the same path the mux button reads as its audio
                    // input.
                    decoder.Decode("/sdcard/vvlive/song/90314354.mka", "/sdcard/sample.pcm", 1, 100, 15);
                    break;
                case R.id.btn_addbgm:
                    // Looks up the tools through the same chain as onCreate rather than through
                    // the avTools field.
                    AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools()
                            .startMuxVideo("/sdcard/sample.pcm", "/sdcard/vvlive/Cache/.SmallVideo/videoWithoutAudio.mp4", "/sdcard/test.mp4");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity goes away, since the player belongs to the shared
        // tools rather than to this screen.
        songPlayer.stop();

        super.onDestroy();
    }
}
