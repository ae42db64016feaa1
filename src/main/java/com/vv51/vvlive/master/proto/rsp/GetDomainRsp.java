/*
 * Response carrying an array of domain strings, which is null until the field is filled.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetDomainRsp extends VVProtoRsp {

    public String[] domains;

}
