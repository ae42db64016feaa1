/*
 * Response extending VVProtoRsp with a private boolean and a private micUPstate int, exposed
 * through plain accessors. When unset they read false and 0.
 */
package com.vv51.vvlive.master.proto.rsp;

public class ReportGpsRsp extends VVProtoRsp {
    private boolean authenBeforLvieStatus;
    private int micUPstate;

    public int getMicUPstate() {
        return micUPstate;
    }

    public void setMicUPstate(int micUPstate) {
        this.micUPstate = micUPstate;
    }

    /**
     * This boolean getter uses the get prefix rather than is.
     */
    public boolean getAuthenBeforLvieStatus() {
        return authenBeforLvieStatus;
    }

    public void setAuthenBeforLvieStatus(boolean authenBeforLvieStatus) {
        this.authenBeforLvieStatus = authenBeforLvieStatus;
    }
}
