/*
 * Response extending VVProtoRsp with six public string fields holding image URIs, read and written
 * directly.
 */
package com.vv51.vvlive.master.proto.rsp;

public class PostHeadPicRsp extends VVProtoRsp {
    public String org_img_uri;
    public String big_img_uri;
    public String medium_img_uri;
    public String small_img_uri;
    public String tiny_img_uri;
    public String source_img_uri;
}
