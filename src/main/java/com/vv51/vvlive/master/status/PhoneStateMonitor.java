/*
 * Turns phone-state broadcasts into CallStateEvent posts on the default EventBus. Ringing is
 * always posted and sets isRinging. Off-hook and idle are only posted while isRinging is set, so
 * calls without a ringing phase post nothing, and idle clears the flag. start must come before
 * stop, which unregisters and drops the context.
 */
package com.vv51.vvlive.master.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

public class PhoneStateMonitor {
    private static final Logger2 logger = Logger2.getLogger(PhoneStateMonitor.class);

    public enum CallState {
        CALL_STATE_RINGING, // 电话打入
        CALL_STATE_OFFHOOK, // 打电话
        CALL_STATE_IDLE, // 挂断
    }

    private BroadcastReceiver callReceiver;
    /**
     * Set from ringing until idle and not cleared by off-hook, so an answered incoming call still
     * posts idle when it ends.
     */
    private boolean isRinging = false;
    private String incomingNumber;
    private EventBus eventBus = EventBus.getDefault();

    /**
     * A non-static inner class, so each event holds a reference to this monitor; its constructor
     * is package-private.
     */
    public class CallStateEvent {
        public CallState state;

        CallStateEvent(CallState state) {
            this.state = state;
        }
    }

    private Context context;

    public void start(Context context) {
        this.context = context;
        registerReceiver();
    }

    public void stop() {
        unregisterReceiver();
        context = null;
    }

    private void registerReceiver() {
        callReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Outgoing-call broadcasts end here; states are taken only from phone-state
                // broadcasts.
                if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
                    return;
                }

                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // Reads the current call state from TelephonyManager rather than from the intent's
                // extras.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_IDLE: // 电话挂断
                        if (isRinging) { // 是否是接电话状态
                            logger.info("incoming IDLE");
                            isRinging = false;
                            eventBus.post(new CallStateEvent(CallState.CALL_STATE_IDLE));
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 拨号
                        if (isRinging) { // 是否是接电话状态
                            logger.info("incoming ACCEPT :" + incomingNumber);
                            eventBus.post(new CallStateEvent(CallState.CALL_STATE_OFFHOOK));
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING: // 电话打入
                        isRinging = true;
                        // The number comes from the "incoming_number" extra, may be null, and is
                        // only logged.
                        incomingNumber = intent.getStringExtra("incoming_number");
                        logger.info("RINGING :" + incomingNumber);
                        eventBus.post(new CallStateEvent(CallState.CALL_STATE_RINGING));
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // 电话状态
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(callReceiver, filter);
    }

    /**
     * The null check makes repeated calls harmless; it must run before stop clears the context.
     */
    public void unregisterReceiver() {
        if (callReceiver != null) {
            context.unregisterReceiver(callReceiver);
            callReceiver = null;
        }
    }
}
