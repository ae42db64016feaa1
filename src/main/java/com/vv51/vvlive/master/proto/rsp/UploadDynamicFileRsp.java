/*
 * Upload response that returns the uploaded file's image URI through a getter and setter pair.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 *
 *         文件上传成功返回实体
 */
public class UploadDynamicFileRsp extends VVProtoRsp
{

    private String org_img_uri;

    public String getOrg_img_uri()
    {
        return org_img_uri;
    }

    public void setOrg_img_uri(String org_img_uri)
    {
        this.org_img_uri = org_img_uri;
    }

}
