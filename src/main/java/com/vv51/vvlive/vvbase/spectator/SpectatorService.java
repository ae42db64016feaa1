/*
 * Runs the actions requested over AIDL as background tasks, and stops the service once every
 * started task has finished. Each binder method queues a SpectatorTask whose first argument names
 * the action. The task's onPreExecute raises a shared counter, doInBackground dispatches on the
 * action to bug-report scanning or cache upload, and onPostExecute lowers the counter and may stop
 * the service. When the service is destroyed, it posts a delayed kill of its own process on the
 * main looper.
 */
package com.vv51.vvlive.vvbase.spectator;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.vv51.vvlive.vvbase.b.CacheUploader;
import com.vv51.vvlive.vvbase.bugreport.BugReportSpectator;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.SpectatorAidlInterface;

public class SpectatorService extends Service {
    private static final Logger2 LOG = Logger2.getLogger(SpectatorService.class);
    /**
     * The handler is bound to the main looper, so the kill posted from onDestroy runs on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts tasks that were started but have not finished. It is changed only inside the
     * synchronized addTask and finishTask, and stopIfIdle treats zero or below as idle.
     */
    int taskCount = 0;

    @Override
    public void onCreate() {
        LOG.info("onCreate");
        super.onCreate();
        // Looper.prepare throws if the thread already has a looper, so it is called only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public SpectatorService() {
    }

    @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
        LOG.info("onStartCommand");
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LOG.info("onDestroy");
        super.onDestroy();
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                Process.killProcess(Process.myPid());
            }
        };
        // After a 2000 ms delay, the whole process this service lives in is ended, not just the
        // service.
        handler.postDelayed(reset, 2000);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LOG.info("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LOG.info("onBind");
        // Each bind gets a new binder, but every binder shares the outer service's task counter.
        return new SpectatorBinder();
    }

    public synchronized void addTask() {
        taskCount++;
        LOG.info("Current tasks number is " + taskCount);
    }

    public synchronized void finishTask() {
        taskCount--;
        LOG.info("Current tasks number is " + taskCount);
        // This runs while finishTask still holds the lock, so the idle check sees the value that
        // was just decremented.
        stopIfIdle();
    }

    public void stopIfIdle() {
        if (taskCount <= 0) {
            LOG.info("Tasks number decease to 0 so stop self!");
            stopSelf();
        }

    }
    public class SpectatorBinder extends SpectatorAidlInterface.SpectatorAidlStub {


        @Override
        public String queryInfo(String info) {
            LOG.info(info);
            // Binder calls arrive on binder pool threads, so a looper is prepared on that thread
            // before the task is created there.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // The action name goes first and its arguments follow, because runTask switches on
            // params[0]. The caller gets its own string back.
            new SpectatorTask().execute(new String[]{"sayHi", info});
            return info;
        }

        @Override
        public boolean addSpectator(int type, String app,String dev) {
            LOG.info("scanBugReport");
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            LOG.info("excute ACTION_SCANBUGREPORT");
            // For scanBugReport, runTask reads app from params[1] and dev from params[2].
            new SpectatorTask().execute(new String[]{"scanBugReport",app,dev});
            return true;
        }

        @Override
        public boolean removeSpectator(String string) {
            LOG.info("scanStatCache");
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // This string becomes params[1], which is passed to the cache upload.
            new SpectatorTask().execute(new String[]{"scanStatCache",string});
            return true;
        }
    }

    public class SpectatorTask extends AsyncTask {
        @Override
        protected Boolean doInBackground(Object[] params) {
            // The cast works because execute was handed a String[], and that array itself becomes
            // the varargs params array.
            return runTask((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        /**
         * Returns false for every action. Its only effect is that onPostExecute runs and lowers
         * the counter. An unknown action only logs a warning.
         */
        protected Boolean runTask(String... params) {
            LOG.info("Do one task in background");
            switch (params[0]) {
                case "sayHi":
                    LOG.info("sayHi");
                    break;
                case "scanBugReport":
                    LOG.info("scanBugReport");
                    BugReportSpectator.scanBugReport(getApplicationContext(),params[1],params[2]);
                    break;
                case "scanStatCache":
                    LOG.info("scanStatCache");
                    CacheUploader.uploadCache(getApplicationContext(),params[1]);
                    break;
                default:
                    LOG.warn("Error action for task");
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            LOG.info("Begin one task");
            // The task is counted before its background work starts, so the service cannot look
            // idle while this task is pending.
            addTask();
            super.onPreExecute();
        }

        protected void handleResult(Boolean result) {
            LOG.info("On task finished");
            // This decrement may bring the count to zero and stop the service.
            finishTask();
            super.onPostExecute(result);
        }
    }
}
