/*
 * Response with a withdrawal bind state stored as a nullable Integer.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetUserDrawBindStateRsp extends VVProtoRsp {

    /**
     * bindState : 1
     */
    public Integer bindState;

    /**
     * Maps null to -1, so a missing state can be told apart from 0.
     */
    public int getBindState() {
        return bindState==null? -1:bindState;
    }
}
