/*
 * Two list kinds, management and forbidden-speech, each carrying a fixed integer code (0 and 1)
 * read through getCode.
 */
package com.vv51.vvlive.ui.fans.manage2;

import java.io.Serializable;

/**
 * 管理列表类型
 */
public enum ManageListType implements Serializable {

    /**
     * 管理列表
     */
    MANAGELIST(0),
    /**
     * 禁言列表
     */
    FORBIDDENLIST(1);

    private int code = 0;

    ManageListType(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
