/*
 * Wraps native crash handling: install keeps the given configuration and passes its dump directory
 * to the native installer.
 */
package com.vv51.vvim.vvbase.bugreport;

import org.apache.log4j.Logger;

public class CExceptionHandler {
    private static final Logger log = Logger.getLogger(CExceptionHandler.class);

    private CrashReportConfig config;

    /**
     * config must not be null, because getDumpDir is called on it at once.
     */
    public void install(CrashReportConfig config) {
        this.config = config;
        nativeInstall(this.config.getDumpDir());
    }

    /**
     * 模拟崩溃.
     * @param event 事件ID
     * */
    private native void nativeForceCrash(String event);

    private native void nativeInstall(String dumpDir);

    private native void nativeUnInstall();
}
