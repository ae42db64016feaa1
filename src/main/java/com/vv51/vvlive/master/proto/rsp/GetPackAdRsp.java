/*
 * Response carrying one pack advertisement: its id, app image URL and jump URL.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPackAdRsp extends VVProtoRsp {

    public PackAd packAd;
    public static class PackAd
    {
        public String id;
        public String imgUrlApp;
        public String pageJumpUrl;
    }
}
