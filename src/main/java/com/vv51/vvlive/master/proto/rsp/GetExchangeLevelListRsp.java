/*
 * Response carrying a list of ExchangeLevelInfo entries in a public field.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetExchangeLevelListRsp extends VVProtoRsp {

    public List<ExchangeLevelInfo> levelList;

}
