/*
 * Pairs a province with its count of lives and a selection flag; the fields are public, so the
 * getters and setSelect are not the only access.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 地区开播数
 */
public class AreaLiveNum implements Serializable {

    public String province;
    public int liveCount;
    /** 筛选页的选中状态，不来自服务器 */
    public boolean isSelect;

    public String getProvince() {
        return province;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
