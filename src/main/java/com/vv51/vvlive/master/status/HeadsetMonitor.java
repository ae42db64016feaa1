/*
 * Tracks whether a wired headset is plugged in. start registers a receiver for headset-plug
 * broadcasts and records the current state, and each broadcast re-queries AudioManager instead of
 * reading intent extras. isHeadsetInserted reads the cached state, which is null and so reported
 * as false before start.
 */
package com.vv51.vvlive.master.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class HeadsetMonitor {
    private BroadcastReceiver headsetReceiver;

    enum HeadsetState {
        eInsert,
        ePullOut
    }

    private Context context;
    private HeadsetState state;

    /**
     * Registers a new receiver on each call; calling start twice loses the reference to the first
     * receiver.
     */
    public void start(Context context) {
        this.context = context;
        registerReceiver();
    }

    public void stop() {
        unregisterReceiver();
        context = null;
    }

    private void registerReceiver() {
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                    updateHeadsetState();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetReceiver, filter);
        // The initial state is queried directly so isHeadsetInserted is correct before any
        // broadcast arrives.
        state = queryHeadsetState();
    }

    // 查询耳机状态
    private HeadsetState queryHeadsetState() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager.isWiredHeadsetOn()) {
            return HeadsetState.eInsert;
        } else {
            return HeadsetState.ePullOut;
        }
    }

    // 状态改变时更新
    private void updateHeadsetState() {
        HeadsetState oldState = state;
        HeadsetState newState = queryHeadsetState();

        if (oldState != newState) {
            state = newState;
        }
    }

    // 不用时注销
    public void unregisterReceiver() {
        // The null check makes repeated calls harmless; stop clears the context afterwards, so
        // this must run before that.
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    // 是否有耳机插入
    public boolean isHeadsetInserted() {
        return state == HeadsetState.eInsert;
    }
}
