/*
 * Response to a publish request, returning the published UserContent plus a sensitiveState int;
 * both public fields also have plain getters and setters.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPublishUrlRsp extends VVProtoRsp {

    public UserContent userContent;
    public int sensitiveState;

    public UserContent getUserContent() {
        return userContent;
    }

    public void setUserContent(UserContent userContent) {
        this.userContent = userContent;
    }

    public int getSensitiveState() {
        return sensitiveState;
    }

    public void setSensitiveState(int sensitiveState) {
        this.sensitiveState = sensitiveState;
    }
}
