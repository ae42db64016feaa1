package com.vv51.vvlive.master.update;

/**
 * A native library update offered by the update server: its version, the zip's address and MD5
 * sign, and whether the app must restart (restartFlag 1) to load it.
 */
public class UpdateSoInfo {
    private String version;
    private String url;
    private String fileSign;
    private int restartFlag;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getFileSign() {
        return fileSign;
    }

    public int getRestartFlag() {
        return restartFlag;
    }
}
