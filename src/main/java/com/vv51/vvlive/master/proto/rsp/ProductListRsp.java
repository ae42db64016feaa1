/*
 * Response extending VVProtoRsp that exposes a public list of AppPayItem entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class ProductListRsp extends VVProtoRsp {
    public List<AppPayItem> payItems;
}
