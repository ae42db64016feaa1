/*
 * Plays one voice clip at a time through a single reused MediaPlayer and reports each change as an
 * AudioPlayStatus posted on the default EventBus. prepare(path) resets the player, obtains audio
 * focus and starts listening for pause/continue bus events, the proximity sensor and headset
 * plugs, then prepares asynchronously; the prepared callback starts playback. Completion, stop()
 * and focus loss call releaseResources(), which undoes that listening, clears the focus flag and
 * returns the audio mode to normal. The output route (1 speaker, 2 earpiece) is stored in
 * ImSettings. In speaker route, the proximity sensor switches to the earpiece and turns the screen
 * off while something is near.
 */
package com.vv51.vvlive.ui.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.PlaybackStateEvent;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class IMAudioPlayer {
    private static final Logger2 logger = Logger2.getLogger(IMAudioPlayer.class);
    private static final String TAG = IMAudioPlayer.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private PowerManager powerManager;
    /**
     * Proximity wake lock, held only while the sensor reports something near in speaker route;
     * null otherwise.
     */
    PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;
    /**
     * True from onPrepared until the next setDataSource; start() on focus gain and on CONTINUE
     * events depends on it.
     */
    private boolean prepared = false;
    private String currentPath = "";
    /**
     * Local record of focus, set from the last request and from focus callbacks; start() plays
     * only while it is true.
     */
    private boolean hasAudioFocus = false;
    private Context context;
    /**
     * Makes startListening/stopListening act only once, so the bus, sensor and headset receiver
     * are not registered twice.
     */
    private boolean listening = false;
    private HeadsetPlugReceiver headsetReceiver;
    // 默认音频播放输出设备(1-扬声器, 2-听筒)
    private int audioRoute = 1;
    private static IMAudioPlayer sInstance;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioPlayStatus playStatus;

    /**
     * Created lazily; the context from the first call is kept, and contexts passed later are
     * ignored.
     */
    public static IMAudioPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IMAudioPlayer(context);
        }
        return sInstance;
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            handleFocusChange(focusChange);
        }
    };

    private IMAudioPlayer(Context contect) {
        logger.info("IMAudioPlayer Constructor called");
        this.context = contect;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        initAudioRoute();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        // Asks MediaPlayer to hold a partial wake lock while playing, so the CPU keeps running if
        // the screen goes off.
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * Any stored value other than 2 falls back to the speaker route.
     */
    private void initAudioRoute() {
        audioRoute = 1;
        if (getSettings().getPlayerState() == 2) {
            audioRoute = 2;
        }
    }

    private void handleFocusChange(int focusChange) {
        switch (focusChange) {
            // Both permanent and transient loss stop playback, and stop() also releases the
            // listeners; a later gain does not replay a clip that has finished.
            case AudioManager.AUDIOFOCUS_LOSS:
                setAudioFocus(false);
                if (isPlaying()) {
                    stop();
                }
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                setAudioFocus(true);
                // Resumes only a clip that was prepared and is not already playing; the volume is
                // restored in every case to undo ducking.
                if (!isPlaying() && isPrepared()) {
                    start();
                }
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                setAudioFocus(false);
                if (isPlaying()) {
                    stop();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setAudioFocus(false);
                if (isPlaying()) {

                    // Ducking keeps playback going at a tenth of full volume instead of stopping.
                    mediaPlayer.setVolume(0.1f, 0.1f);
                }
                break;
        }
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Resources are released before COMPLETE is posted, so subscribers see the player
            // already detached from sensor and headset events.
            releaseResources();
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.COMPLETE);
            EventBus.getDefault().post(getPlayStatus());
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            // Rewinds to the start. start() posts START first, so subscribers receive START, then
            // PREPARED, then EARPIECE when the route is 2.
            mp.seekTo(0);
            start();
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.PREPARED);
            EventBus.getDefault().post(getPlayStatus());
            //设置预设选中状态，做默认选中的
            if (2 == getAudioRoute()) {
                getPlayStatus().setState(AudioPlayStatus.PlayEvent.EARPIECE);
                EventBus.getDefault().post(getPlayStatus());
            }
        }
    };

    public void setDataSource(String path) {
        currentPath = path;
        prepared = false;
        // Resetting returns the player to idle, so a new source can be set even while another clip
        // plays; an IOException is only printed.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void prepare(String path) {
        setDataSource(path);

        // Focus already held is reused; if the request is refused, nothing is prepared and no
        // event is posted.
        if (hasAudioFocus() || requestAudioFocus()) {
            startListening();

            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                releaseResources();
                getPlayStatus().setState(AudioPlayStatus.PlayEvent.ERROR);
                EventBus.getDefault().post(getPlayStatus());
            }
        }
    }

    public void pause() {
        // No PAUSE event is posted when nothing is playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.PAUSE);
            EventBus.getDefault().post(getPlayStatus());
        }
    }

    public void stop() {
        mediaPlayer.stop();
        getPlayStatus().setState(AudioPlayStatus.PlayEvent.STOP);
        EventBus.getDefault().post(getPlayStatus());

        releaseResources();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Route values other than 1 or 2 leave the current audio mode unchanged.
     */
    private void applyAudioRoute() {
        if (audioRoute == 2) {
            setEarpieceMode();
        }
        if (audioRoute == 1) {
            setNormalMode();
        }
    }

    /**
     * Reverses prepare(): it unregisters listeners and abandons focus, then clears the local focus
     * flag and restores normal mode.
     */
    private void releaseResources() {
        stopListening();
        setAudioFocus(false);
        setNormalMode();
    }

    public void start() {
        // Without the focus flag the call does nothing and posts no event.
        if (hasAudioFocus()) {
            applyAudioRoute();

            mediaPlayer.start();
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.START);
            EventBus.getDefault().post(getPlayStatus());
        }
    }

    private void setAudioFocus(boolean state) {
        hasAudioFocus = state;
    }

    private boolean hasAudioFocus() {
        return hasAudioFocus;
    }

    public boolean requestAudioFocus() {
        // Requests permanent focus on the music stream; the local flag records whether it was
        // granted.
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,

                AudioManager.AUDIOFOCUS_GAIN);
        setAudioFocus(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        return hasAudioFocus();
    }

    /**
     * EventBus subscriber method, delivered on the main thread while registered between
     * startListening and stopListening. CONTINUE resumes only a prepared clip, and PAUSE pauses
     * only a playing one.
     */
    public void onEventMainThread(PlaybackStateEvent event) {
        if (event.state == PlaybackStateEvent.PlaybackState.CONTINUE) {
            if (isPrepared()) {
                start();
            }

        } else if (event.state == PlaybackStateEvent.PlaybackState.PAUSE) {
            pause();
        }
    }

    private void registerHeadsetReceiver() {
        // A new receiver is made on each registration and is unregistered by stopListening.
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetReceiver, filter);
    }

    private void unregisterHeadsetReceiver() {
        context.unregisterReceiver(headsetReceiver);
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    private void setNormalMode() {
        //设置模式为普通模式
        audioManager.setMode(AudioManager.MODE_NORMAL);

    }

    private void setEarpieceMode() {
        //设置模式为听筒模式
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        //关闭扬声器，音频由听筒输出
        audioManager.setSpeakerphoneOn(false);
    }

    private void releaseWakeLock() {
        // BRIGHTSCREEN is posted only when a lock was actually held.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.BRIGHTSCREEN);
            EventBus.getDefault().post(getPlayStatus());
        }
    }

    private void acquireWakeLock() {
        // The lock is created once, but BLACKSCREEN is posted on every near reading.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            wakeLock.acquire();
        }
        getPlayStatus().setState(AudioPlayStatus.PlayEvent.BLACKSCREEN);
        EventBus.getDefault().post(getPlayStatus());
    }

    public void setAudioRoute(int state) {
        // The value is stored even when it is neither 1 nor 2, but only 1 and 2 change the mode,
        // persist the choice and post an event.
        audioRoute = state;
        if (state == 2) {
            setEarpieceMode();
            getSettings().setPlayerState(2);
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.EARPIECE);
            EventBus.getDefault().post(getPlayStatus());
        } else if (state == 1) {
            setNormalMode();
            getSettings().setPlayerState(1);
            getPlayStatus().setState(AudioPlayStatus.PlayEvent.SPEAKER);
            EventBus.getDefault().post(getPlayStatus());
        }
    }

    private void registerSensor() {
        sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterSensor() {

        // Releases the screen lock without posting BRIGHTSCREEN.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        sensorManager.unregisterListener(sensorListener);
    }

    private void startListening() {
        if (!listening) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            registerSensor();
            registerHeadsetReceiver();
            listening = true;
        }
    }

    private void stopListening() {
        if (listening) {

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            // Focus is also handed back to the system here, in addition to the local flag being
            // cleared by releaseResources.
            audioManager.abandonAudioFocus(audioFocusListener);

            unregisterHeadsetReceiver();
            unregisterSensor();
        }
        listening = false;
    }

    /**
     * Uses the "state" extra of ACTION_HEADSET_PLUG: 0 for unplugged stops playback, and 1 for
     * plugged drops the proximity lock without posting BRIGHTSCREEN.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    if (isPlaying()) {
                        stop();
                    }

                } else if (intent.getIntExtra("state", 0) == 1) { //插入耳机:
                    if (wakeLock != null) {
                        wakeLock.release();
                        wakeLock = null;
                    }

                }
            }
        }

    }

    private AudioPlayStatus getPlayStatus() {
        // A single shared object is reused for every post, and its state is overwritten each time;
        // the source path is refreshed from currentPath on each call.
        if (playStatus == null) {
            playStatus = new AudioPlayStatus();
        }
        playStatus.setSourcePath(currentPath);
        return playStatus;
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            logger.info("sensor changed");
            // Proximity switching applies only in speaker route and only without a wired headset.
            if (audioRoute == 1) {

                // 未插入耳机时才根据距离切换输出
                if (!audioManager.isWiredHeadsetOn()) {
                    // 传感器当前值为最大值，表示距离远
                    if (event.values[0] == proximitySensor.getMaximumRange()) {
                        releaseWakeLock();
                        setNormalMode();
                    } else {
                        // Any reading below the sensor's maximum range counts as near: the screen
                        // is turned off and output moves to the earpiece.
                        acquireWakeLock();
                        setEarpieceMode();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private ImSettings getSettings() {
        // Reads the settings from the application component on each call.
        return AppCore.getInstance().getAppComponent().getImSettings();
    }
}
