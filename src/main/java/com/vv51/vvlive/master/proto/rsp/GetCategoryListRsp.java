/*
 * Response that holds a list of CategoryListInfo entries behind a plain getter and setter. The
 * list stays null until it is set.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetCategoryListRsp extends VVProtoRsp{

    private List<CategoryListInfo> categorys;

    public List<CategoryListInfo> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryListInfo> categorys) {
        this.categorys = categorys;
    }
}
