/*
 * Plays one fixed live stream at full screen and feeds playback events into a play reporter:
 * start, prepare time, forward jumps, buffering stalls, errors, timeouts and the final stop.
 * onCreate sizes the video view to the display and attaches the HUD. onStart sets the path, starts
 * the reporter and the player, and then registers the listeners. After an error or timeout the
 * reporter records a finish and a resume and the view is restarted, so playback retries in place.
 * onStop shuts the view down and reports the totals.
 */
package com.vv51.vvlive.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.RoomPlayReporter;
import com.vv51.vvlive.vvbase.log.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TestPlayerAvtivity extends Activity {
    private IjkVideoView videoView;
    private TableLayout hudView;
    private final Logger2 logger = Logger2.getLogger(getClass());
    private RoomPlayReporter reporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);
        videoView = (IjkVideoView) findViewById(R.id.sf_show_layer);
        hudView = (TableLayout) findViewById(R.id.hud_view);

        // Reads the display size in pixels and gives it to the view's layout params, so the video
        // fills the screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;
        int w = dm.widthPixels;

        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.height = h;
        params.width = w;

        videoView.setLayoutParams(params);

        videoView.setHudView(hudView);

        reporter = new RoomPlayReporter();
    }

    @Override
    protected void onStart() {
        super.onStart();

        videoView.setIsLivePlayer(true);
        String url = "http://203.0.113.10/ws.stream.example/live/12345.flv?wsiphost=ipdb";
        videoView.setVideoPath(url);
        // The reporter receives the same id and URL as the stream before playback starts.
        reporter.start(12345L, url);
        videoView.start();

        videoView.setOnSeekForwardListener(new IMediaPlayer.OnSeekForwardListener() {
            @Override
            public void onSeekForward(IMediaPlayer mp, int duration) {
                logger.info("player onSeekForward duration:" + duration);
                reporter.forward(duration);
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp, long duration) {
                logger.info("player onPrepared");
                // This stays 0 unless the player is an IjkMediaPlayer, the only type checked here
                // for the header receive time.
                int sumRecvHttpDuration = 0;
                if (mp instanceof IjkMediaPlayer) {
                    sumRecvHttpDuration = ((IjkMediaPlayer) mp).getRecvHttpHeaderDuration();
                }
                reporter.prepare(duration, sumRecvHttpDuration);
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                logger.info("player onError what:" + what + " extra:" + extra);
                // Waits one second on the callback thread before reporting and restarting, which
                // spaces out the retries. The error codes go into the finish record, and returning
                // true marks the error as handled.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                reporter.finish(RoomPlayReporter.FinishType.ERROR, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), what, extra);
                reporter.resume(RoomPlayReporter.ResumeType.ERROR);
                videoView.resume();
                videoView.start();
                return true;
            }
        });
        videoView.setOnTimeoutListener(new IMediaPlayer.OnTimeOutListener() {
            @Override
            public boolean onTimeOut(IMediaPlayer mp, int what, int extra) {
                logger.info("player onTimeOut what:" + what + " extra:" + extra);

                // Recovers the same way as the error path, but without the delay and with zero
                // codes, and it returns false.
                reporter.finish(RoomPlayReporter.FinishType.TIMEOUT, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), 0, 0);
                reporter.resume(RoomPlayReporter.ResumeType.TIMEOUT);
                videoView.resume();
                videoView.start();
                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
                // Only the buffering-start code is logged, at verbose level. Every info code
                // returns false.
                switch (what) {
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        logger.verbose("player setOnInfoListener what:" + what + " extra:" + extra);
                        break;
                    default:
                }
                return false;
            }
        });
        videoView.setOnBufferEndListener(new IMediaPlayer.OnBufferEndListener() {
            @Override
            public void onBufferEnd(IMediaPlayer mp, long buffertime) {
                logger.info("player onBufferEnd duration:" + buffertime);
                // Each buffering stall's length goes to the reporter.
                reporter.stuck(buffertime);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is shut down first, then its receive time and download size are read and handed
        // to the reporter, and only after that is it released.
        videoView.shutdown();
        logger.verbose("jdoe get donloadsize:" + videoView.getDownLoadSize());
        reporter.stop(videoView.getRecvHttpDuration(), videoView.getDownLoadSize());
        videoView.release(true);
        videoView.stopBackgroundPlay();
    }
}
