/*
 * Returns the operating-system process id of the calling Android process.
 */
package com.vv51.vvlive.vvbase;

public class ProcessUtils {

    public static int getPid() {
        return android.os.Process.myPid();
    }
}
