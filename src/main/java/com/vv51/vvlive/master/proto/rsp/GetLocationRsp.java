/*
 * Response wrapping a single LocationInfo in a public field, which is null when absent.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetLocationRsp extends VVProtoRsp{

    public LocationInfo location;

}
