/*
 * Per-device switches saying which logs to upload: Java, player and AV. A device id tells which
 * device they apply to.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UploadLogConfItem {
    /**
     * All three flags are primitive booleans, so each one defaults to false until its setter is
     * called.
     */
    private boolean isUploadJavaLog;
    private boolean isUploadPlayerLog;
    private boolean isUploadAVLog;
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The getters keep the "is" prefix from the field names, while the setters drop it, for
     * example setUploadJavaLog.
     */
    public boolean isUploadJavaLog() {
        return isUploadJavaLog;
    }

    public void setUploadJavaLog(boolean uploadJavaLog) {
        isUploadJavaLog = uploadJavaLog;
    }

    public boolean isUploadPlayerLog() {
        return isUploadPlayerLog;
    }

    public void setUploadPlayerLog(boolean uploadPlayerLog) {
        isUploadPlayerLog = uploadPlayerLog;
    }

    public boolean isUploadAVLog() {
        return isUploadAVLog;
    }

    public void setUploadAVLog(boolean uploadAVLog) {
        isUploadAVLog = uploadAVLog;
    }
}
