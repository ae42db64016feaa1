/*
 * Plays a sound file from the app's assets through a SoundPool, at a volume that matches the
 * stream's current system level. Each call releases the previous pool and builds a new one, so
 * only the most recent request plays. Playback starts from the load-complete listener because
 * SoundPool loads samples asynchronously.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.IOException;

public class SoundPlayer {

    private static SoundPlayer instance = null;

    private Logger2 logger = Logger2.getLogger(SoundPlayer.class);

    // SoundPool对象
    SoundPool soundPool;

    private final int maxStreams = 5;

    private final int streamType = AudioManager.STREAM_MUSIC;

    private final int srcQuality = 0;

    private final int flags = 0;

    // 定义线路id
    private int streamId = 0;

    private SoundPlayer() {

    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }

        return instance;
    }

    /**
     * A null or empty name is only logged. The volume is the current level over the maximum for
     * the music stream; for example, level 6 of 15 gives 0.4 for both channels. fileName is a path
     * inside assets.
     */
    public void playSound(String fileName) {
        if (fileName == null || fileName.equals("")) {
            logger.warn("fileName NULL!");
            return;
        }

        Context context = AppCore.getInstance().getContext();
        // 获取声音管理器
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 返回当前Audio馈路的音量
        float stramVolumCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 返回Audio馈路最大音量
        float stramVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获得声音系统音量
        final float volumnCurrent = stramVolumCurrent / stramVolumeMax;
        // 实例化SoundPool
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(maxStreams, streamType, srcQuality);

        try {
            // 首先必须先打开Resources，然后通过Resources.getAssets().openFd("sound1.ogg")方法获取AssetFileDescriptor对象，
            AssetFileDescriptor afd = context.getResources().getAssets().openFd(fileName);
            // 然后再将该AssetFileDescriptor对象加入到SoundPool中
            soundPool.load(afd, 1);
            afd.close();
            // 增加等待完成设置
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // streamId keeps the id of the most recently started stream; the sound plays
                    // with priority 1, no loop and normal rate.
                    streamId = soundPool.play(sampleId, volumnCurrent, volumnCurrent, 1, 0, 1f);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like playSound, but the caller chooses the pool size, stream type and quality, and the
     * volume is read from that stream type. loop is passed to SoundPool.play, where 0 plays once
     * and -1 repeats until the stream is stopped.
     */
    public void playSoundWith(final String fileName, int maxStreams, int streamType, int srcQuality, final int loop) {
        if (fileName == null || fileName.equals("")) {
            logger.warn("fileName NULL!");
            return;
        }

        Context context = AppCore.getInstance().getContext();
        // 获取声音管理器
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 返回当前Audio馈路的音量
        float stramVolumCurrent = am.getStreamVolume(streamType);
        // 返回Audio馈路最大音量
        float stramVolumeMax = am.getStreamMaxVolume(streamType);
        // 获得声音系统音量
        final float volumnCurrent = stramVolumCurrent / stramVolumeMax;
        // 实例化SoundPool
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(maxStreams, streamType, srcQuality);

        try {
            AssetFileDescriptor afd = context.getAssets().openFd(fileName);
            soundPool.load(afd, 1);
            afd.close();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    streamId = soundPool.play(sampleId, volumnCurrent, volumnCurrent, 1, loop, 1f);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
