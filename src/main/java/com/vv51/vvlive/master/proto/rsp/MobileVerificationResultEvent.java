/*
 * Event that reports where a mobile verification result came from, as a
 * MobileVerificationDialog.ResultSource, plus an optional payload object.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.ui.login2.MobileVerificationDialog;

public class MobileVerificationResultEvent {
    public MobileVerificationDialog.ResultSource launchType;
    public Object object;

    /**
     * Leaves object null, for results that carry no payload.
     */
    public MobileVerificationResultEvent(MobileVerificationDialog.ResultSource launchType){
        this.launchType = launchType;
    }

    public MobileVerificationResultEvent(MobileVerificationDialog.ResultSource launchType,Object object){
        this.launchType = launchType;
        this.object = object;
    }
}
