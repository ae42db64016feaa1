/*
 * Holds a family's name, read only through its getter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 家族信息
 */
public class FamilyInfo implements Serializable {

    private String familyName;

    public String getFamilyName() {
        return familyName;
    }
}
