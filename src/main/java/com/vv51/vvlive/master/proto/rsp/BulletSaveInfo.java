/*
 * Holds saved barrage settings: the selected BulletListInfo, an on/off flag and a list of entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class BulletSaveInfo {
    public BulletListInfo bulletListInfo;
    public boolean openBarrage;
    public List<BulletListInfo> bulletListInfoList;

    /**
     * If the field is null, this creates an empty BulletListInfo and stores it, so this getter
     * never returns null. Calling setBulletListInfo(null) therefore only lasts until the next get.
     */
    public BulletListInfo getBulletListInfo() {
        if (null == bulletListInfo) {
            bulletListInfo = new BulletListInfo();
        }
        return bulletListInfo;
    }

    public void setBulletListInfo(BulletListInfo bulletListInfo) {
        this.bulletListInfo = bulletListInfo;
    }

    public boolean isOpenBarrage() {
        return openBarrage;
    }

    public void setOpenBarrage(boolean openBarrage) {
        this.openBarrage = openBarrage;
    }

    /**
     * Unlike the single entry, this list has no default and may return null.
     */
    public List<BulletListInfo> getBulletListInfoList() {
        return bulletListInfoList;
    }

    public void setBulletListInfoList(List<BulletListInfo> bulletListInfoList) {
        this.bulletListInfoList = bulletListInfoList;
    }

}
