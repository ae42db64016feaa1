/*
 * Installs a native crash handler and a Java uncaught-exception handler, both writing dumps into
 * the two directories passed to Install, and acts as one shared instance through getInstance. The
 * Java handler first runs the registered crash listeners, then writes its report and passes the
 * exception on to the handler that was default before. TellSpectator starts a separate service and
 * sends it this process id and both dump paths. Install must run before TellSpectator or
 * ForceCrash, since it sets the context and paths they read; UnInstall restores the previous
 * handlers and clears them again.
 */
package com.vv51.vvlive.vvbase.bugreport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vv51.vvlive.vvbase.ProcessUtils;
import com.vv51.vvlive.vvbase.SpectatorAidlInterface;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.spectator.SpectatorService;

import java.util.LinkedList;

public class BugReport {

    /**
     * Called on the crashing thread before the report is written and before the previous default
     * handler runs; no crash details are passed.
     */
    public static interface OnCrashListener {
        void onCrash();
    }

    private static final Logger2 log = Logger2.getLogger(BugReport.class);
    private static BugReport sBugReport;

    private CExceptionHandler cExceptionHandler = new CExceptionHandler();
    /**
     * Overrides uncaughtException only to run the listeners first; the base class then builds the
     * jdmp report and chains to the earlier default handler.
     */
    private JExceptionHandler jExceptionHandler = new JExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            for (OnCrashListener crashListener : mOnCrashListeners) {
                crashListener.onCrash();
            }
            super.uncaughtException(thread, ex);
        }
    };
    private Context mContext;
    private String mCDmpPath;
    private String mJDmpPath;

    /**
     * Duplicates are kept: add accepts the same listener twice, and remove drops only its first
     * occurrence.
     */
    private final LinkedList<OnCrashListener> mOnCrashListeners = new LinkedList<OnCrashListener>();

    /**
     * Paths are stored before the handlers are installed because CExceptionHandler.Install reads
     * getCDmpPath back from this object, and PacketInit runs before the native install.
     */
    public void Install(Context context, String cDmpPath, String jDmpPath) {
        mContext = context;
        mCDmpPath = cDmpPath;
        mJDmpPath = jDmpPath;

        cExceptionHandler.PacketInit(context);
        cExceptionHandler.Install(this);

        jExceptionHandler.Install(this);
    }

    /**
     * After this, getApplicationContext and both path getters return null until Install is called
     * again.
     */
    public void UnInstall() {
        cExceptionHandler.UnInstall();
        jExceptionHandler.UnInstall();
        mContext = null;
        mCDmpPath = null;
        mJDmpPath = null;
    }

    /**
     * The dump paths are read when the connection completes, not when this is called, so an
     * UnInstall in between would send nulls.
     */
    public void TellSpectator() {
        log.info((Object) "TellSpectator");
        ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SpectatorAidlInterface spectator = SpectatorAidlInterface.SpectatorAidlStub.asInterface(service);
                try {
                    spectator.addSpectator(ProcessUtils.getPid(), mCDmpPath, mJDmpPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The binding is used for one call and then dropped; startService above keeps the
                // service running after the unbind.
                getApplicationContext().unbindService(this);
            }
        };
        // If starting or binding throws SecurityException, it is swallowed and no watcher is
        // started.
        try {
            Intent intent = new Intent(getApplicationContext(), SpectatorService.class);
            getApplicationContext().startService(intent);
            getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }catch(SecurityException e){
            //服务无法启动时, 就不启动监工了.
        }
    }

    public void ForceCrash(String errMsg) {
        cExceptionHandler.FroceCrash(errMsg);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public String getCDmpPath() {
        return mCDmpPath;
    }

    public String getJDmpPath() {
        return mJDmpPath;
    }

    public void registerOnCrashListener(OnCrashListener listener) {
        mOnCrashListeners.add(listener);
    }

    public void unregisterOnCrashListener(OnCrashListener listener) {
        mOnCrashListeners.remove(listener);
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static BugReport getInstance() {
        if (sBugReport == null) {
            sBugReport = new BugReport();
        }
        return sBugReport;
    }

}
