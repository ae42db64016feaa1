/*
 * PushLiveInfo variant that adds one extra text field, pushPrompt.
 */
package com.vv51.vvlive.master.proto.rsp;

public class IMPushLiveInfo extends PushLiveInfo {

    public String pushPrompt;
}
