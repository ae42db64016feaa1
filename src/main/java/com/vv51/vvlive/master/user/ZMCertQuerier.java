/*
 * Asks the server for a cert status after a local step reports success. start marks that step
 * done, sends the first query and schedules QueryTask to resend every 5 s. Retries stop at three
 * queries or at the first server answer, which is handled under lock to set serverAuthResult and
 * call the listener once. stop sends one final query if no answer has arrived. Both the timer and
 * the task reset retryCount when cancelled.
 */
package com.vv51.vvlive.master.user;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.QueryZMCertRsp;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class ZMCertQuerier {
    /**
     * 稍候重试的间隔(单位:毫秒)
     */
    private final short retryIntervalMs = 5 * 1000;
    /**
     * 最大重试次数
     */
    private final short maxRetryCount = 3;
    private Logger2 logger;
    /**
     * serverAuthResult stays NO_RESULT until the first answer, then becomes FLAG_ON for result 0
     * and FLAG_OFF otherwise.
     */
    private final short FLAG_ON = 1;
    private final short FLAG_OFF = 0;
    private final short NO_RESULT = -1;
    /**
     * Set by start and never reset, so start acts only once per instance.
     */
    private boolean nativeAuthResult;
    private int serverAuthResult;
    /**
     * Guards answer handling and timer ticks against each other.
     */
    private Object lock;
    /**
     * Counts the queries sent in the current round; both cancel overrides reset it to 0.
     */
    private short retryCount;
    private Timer timer;
    private long userId;
    private AuthListener listener;


    public ZMCertQuerier(long userId) {
        logger = Logger2.getLogger(getClass());
        nativeAuthResult = false;
        serverAuthResult = NO_RESULT;
        lock = new Object();
        retryCount = 0;
        // Overrides cancel to log the state and reset retryCount. A cancelled Timer accepts no new
        // tasks.
        timer = new Timer() {

            @Override
            public void cancel() {
                logger.debug("QueryZMCertTimer cancel, retryCount: " + retryCount +
                        " realNameAuthNativeResult: " + nativeAuthResult +
                        " realNameAuthServeResult: " + serverAuthResult);

                retryCount = 0;
                super.cancel();
            }
        };
        this.userId = userId;
    }

    private MasterApiClient getRequestService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private LoginManager getUserSession() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * True after start for as long as no server answer has arrived.
     */
    private boolean isAwaitingResult() {
        return nativeAuthResult && serverAuthResult == NO_RESULT;
    }

    /**
     * If still waiting, stops the periodic retries and sends one last query, whose answer
     * onSuccess still handles.
     */
    public void stop() {
        if (isAwaitingResult()) {
            timer.cancel();
            sendQuery();
        }
    }

    /**
     * The first query goes out immediately; QueryTask then fires every 5 s, starting 5 s after
     * start.
     */
    public void start() {
        if (!nativeAuthResult) {
            nativeAuthResult = true;
            timer.schedule(new QueryTask(), retryIntervalMs, retryIntervalMs);
            sendQuery();
        }
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * retryCount is incremented before the request, so it counts every query sent, including the
     * first.
     */
    private void sendQuery() {
        retryCount++;
        logger.debug("queryZMCert retry count: " + retryCount);
        getRequestService().requestZmCert(new MasterApiClient.ZmCertCallback() {
            @Override
            public void onSuccess(QueryZMCertRsp rsp) {
                synchronized (lock) {
                    // Only the first answer counts; later answers to earlier retries return here
                    // unchanged.
                    if (serverAuthResult != NO_RESULT) {
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                    }

                    if (rsp.result == 0) {
                        serverAuthResult = FLAG_ON;
                    } else {
                        serverAuthResult = FLAG_OFF;
                    }

                    if (listener != null) {
                        if (serverAuthResult == FLAG_ON) {
                            listener.onAuthSuccess();
                        } else {
                            listener.onAuthFailure();
                        }
                    }

                    logger.debug("queryZMCert completed, result: " + serverAuthResult);
                }
            }

            // Only logs the error; the next timer tick sends the retry.
            @Override
            public boolean OnError(int error, int jsonError, Throwable exception) {
                logger.debug("queryZMCert error, error: " + error + " jresult: " + jsonError);
                return false;
            }

            // True only while the logged-in user is the one this querier was built for.
            @Override
            public boolean IsCallable() {
                return userId == getUserSession().getUserInfo().getUserID();
            }
        });
    }

    private class QueryTask extends TimerTask {
        public QueryTask() {

        }

        @Override
        public void run() {
            // Trace with no answer: start sends query 1 at 0 s, and the ticks at 5 s and 10 s send
            // queries 2 and 3. The tick at 15 s finds retryCount 3 and cancels both the task and
            // the timer, leaving serverAuthResult at NO_RESULT and the listener uncalled.
            synchronized (lock) {
                //native和服务都是通的开通了实名制认证。
                if (nativeAuthResult && serverAuthResult != NO_RESULT) {
                    this.cancel();
                } else if (isAwaitingResult() && (retryCount < maxRetryCount)) {
                    sendQuery();
                } else if (retryCount >= maxRetryCount) {
                    this.cancel();
                    timer.cancel();
                }
            }
        }

        /**
         * Logs the state at cancellation and resets retryCount before cancelling the task.
         */
        @Override
        public boolean cancel() {
            logger.debug("QueryZMCertTask cancel, retryCount: " + retryCount +
                    " realNameAuthNativeResult: " + nativeAuthResult +
                    " realNameAuthServeResult: " + serverAuthResult);

            retryCount = 0;
            return super.cancel();
        }


    }

    /**
     * Exactly one of these is called for the first server answer, from the network callback.
     */
    public interface AuthListener {
        /**
         * 认证成功
         */
        void onAuthSuccess();

        /**
         * 认证失败
         */
        void onAuthFailure();
    }
}
