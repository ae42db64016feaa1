/*
 * A HandlerThread that reports GPS-provider state and CPU frequency bounds to the master API, then
 * stores the mic-up state and auth-before-live flag from the reply. resumeRefresh enables
 * reporting and queues an immediate MSG_START_REFRESH. The looper thread runs reportGps for that
 * message, and a successful reply or a transport error queues the next message five minutes later.
 * The handler exists only after onLooperPrepared runs, so a request made earlier is recorded in
 * pendingStart and sent then. Fields touched from several threads are read and written under this
 * object's monitor or are volatile.
 */
package com.vv51.vvlive.master.gps;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ReportGpsRsp;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GpsRefreshThread extends HandlerThread {
    private Logger2 log = Logger2.getLogger(GpsRefreshThread.class.getName());
    private Context context;
    private Handler handler;
    /**
     * Written by callers on other threads and read on the looper thread, so it is volatile.
     */
    private volatile boolean refreshEnabled = false;
    private volatile boolean pendingStart = false;
    private int micUpState = 1;
    private boolean authBeforeLive = false;//defaulting false

    private static final int MSG_START_REFRESH = 9999;// refresh request

    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes between reports.
     */
    private static final int USER_REFRESH_INTERVAL = 1000 * 60 * 5;//refresh interval;

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_START_REFRESH) {
                // A message that is still queued or rescheduled after pauseRefresh does nothing,
                // because the flag is false by then.
                if (refreshEnabled) {
                    reportGps();
                }
            }
            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    };

    public GpsRefreshThread(String name, Context context) {
        super(name);
        this.context = context;
    }

    private boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Synchronized so the two getters on other threads see both fields from the same reply.
     */
    private synchronized void updateState(int _micUpState, boolean _authBeforeLive) {
        log.info("refreshState");
        this.micUpState = _micUpState;
        this.authBeforeLive = _authBeforeLive;
    }

    private void scheduleRefreshNow() {
        scheduleRefresh(0);
    }

    /**
     * Removing before sending keeps at most one refresh queued; for example, a resume during a
     * five-minute wait replaces it with a 0 ms message. If the looper is not ready, only
     * pendingStart is set, the delay is lost, and the refresh runs at once when onLooperPrepared
     * fires.
     */
    private void scheduleRefresh(int millis) {
        log.info("startRefreshTask delay: " + millis);
        synchronized (this) {
            if (handler != null) {
                handler.removeMessages(MSG_START_REFRESH);
                handler.sendEmptyMessageDelayed(MSG_START_REFRESH, millis);
            } else {
                pendingStart = true;
            }
        }
    }

    private void reportGps() {
        log.info("reqLatestOnWheatConfig");
        // GPS state is reported as 1 when enabled, otherwise 2
        AppCore.getInstance().getAppComponent().getMasterApiClient().reportGps(DeviceInfo2.getCpuFreqLow(), DeviceInfo2.getCpuFreqHigh(),
                isGpsEnabled(context) ? 1 : 2, new MasterApiClient.ReportGpsCallback() {
                    @Override
                    public void onReportGpsReceived(ReportGpsRsp _ReportGpsRsp) {
                        log.info("ReportGpsRsp: " + _ReportGpsRsp.result);
                        // Result 0 stores the new state and schedules the next report. Any other
                        // result shows the default error and schedules nothing, so reporting stops
                        // until resumeRefresh is called again.
                        if (_ReportGpsRsp.result == 0) {
                            log.info("refresh micUpstate: " + _ReportGpsRsp.getMicUPstate());
                            log.info("authbeforeLiveStatus " + _ReportGpsRsp.getAuthenBeforLvieStatus());
                            updateState(_ReportGpsRsp.getMicUPstate(), _ReportGpsRsp.getAuthenBeforLvieStatus());
                            scheduleRefresh(USER_REFRESH_INTERVAL);
                        } else {
                            NetErrorHandler.showRequestErrorDefault(_ReportGpsRsp.result, 0);
                        }
                    }

                    @Override
                    public boolean OnError(int statusCode, int jresult, Throwable throwable) {
                        log.info("OnError: " + statusCode + "jresult: " + jresult);
                        // A transport failure is retried after the normal five-minute interval.
                        scheduleRefresh(USER_REFRESH_INTERVAL);
                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });
    }

    @Override
    protected void onLooperPrepared() {
        log.info("onLooperPrepared");
        super.onLooperPrepared();
        synchronized (this) {
            if (handler == null) {
                // The no-argument Handler binds to the current thread's looper, which is this
                // thread's own looper only from this point on.
                handler = new Handler(messageCallback);
            }
            // Turns a resume that arrived before the looper existed into an immediate refresh.
            if (pendingStart) {
                handler.sendEmptyMessage(MSG_START_REFRESH);
            }
        }
    }

    /**
     * The lock guards against quit clearing the handler at the same moment. A report already sent
     * still gets its reply and reschedules, but that message then finds refreshEnabled false and
     * skips the report.
     */
    public void pauseRefresh() {
        log.info("pauseRefreshConfig");
        synchronized (this) {
            if (handler != null) {
                handler.removeMessages(MSG_START_REFRESH);
            }
        }
        refreshEnabled = false;
    }

    public void resumeRefresh() {
        // Logs the call stack of every resume, which shows who triggered it.
        log.info("reqLatestConfig" + Log.getStackTraceString(new Exception()));
        // The flag is set before the message is queued, so the handler never sees the message
        // while reporting is still disabled.
        refreshEnabled = true;
        scheduleRefreshNow();
    }

    public synchronized int getMicUpState() {
        return micUpState;
    }

    public synchronized boolean isAuthBeforeLive() {
        return authBeforeLive;
    }

    /**
     * Drops queued messages and the handler, so any later scheduleRefresh only sets pendingStart
     * instead of posting to a stopped looper.
     */
    @Override
    public boolean quit() {
        log.info("quit");
        context = null;
        synchronized (this) {
            if (handler != null) {
                handler.removeMessages(MSG_START_REFRESH);
            }
            handler = null;
        }
        context = null;
        return super.quit();
    }
}
