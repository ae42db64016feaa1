/*
 * Java side of a native crash handler. Install passes the native dump directory taken from
 * BugReport, and the other calls forward to native methods.
 */
package com.vv51.vvlive.vvbase.bugreport;

import android.content.Context;

import com.vv51.vvlive.vvbase.log.Logger2;

public class CExceptionHandler {

    private static final Logger2 log = Logger2.getLogger(CExceptionHandler.class);
    private BugReport mBugReport;

    /**
     * BugReport's paths must already be set, because the dump directory is read from it here.
     */
    public void Install(BugReport bugReport) {
        mBugReport = bugReport;
        nativeInstall(mBugReport.getCDmpPath());
    }

    public void PacketInit(Context context) {
        nativePacketInit(context);
    }

    public void UnInstall() {
        nativeUnInstall();
    }

    public void FroceCrash(String errMsg) {
        nativeForceCrash(errMsg);
    }

    /**
     * Turns a native crash into a Java one: the RuntimeException names the dump file and goes to
     * the current default handler, which is the JExceptionHandler subclass while BugReport is
     * installed, so listeners run and a jdmp is written.
     */
    public void onNativeCrashed(String nativeDumpFile) {
        RuntimeException e = new RuntimeException("crashed here (native trace should follow after the Java trace， dump file is " + nativeDumpFile + " )");
        e.printStackTrace();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(), e);
    }


    private native void nativePacketInit(Context context);

    private native void nativeInstall(String dumpDir);

    private native void nativeUnInstall();

    private native void nativeForceCrash(String errMsg);
}
