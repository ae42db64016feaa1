/*
 * Response with a family's FamilyInfo and a list of UserInfo entries; either may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetMyFamilyListRsp extends VVProtoRsp {

    private FamilyInfo familyInfo;

    private List<UserInfo> userInfos;

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
