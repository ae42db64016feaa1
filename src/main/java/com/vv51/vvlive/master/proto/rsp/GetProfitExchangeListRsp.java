/*
 * Response holding the profit exchange options as a list of ProfitExchangeInfo entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetProfitExchangeListRsp extends VVProtoRsp {

    /**
     * 返回号码信息列表
     */
    public List<ProfitExchangeInfo> exchangeList;
}
