/*
 * Holds an upload node and the address of the uploaded file, both read through getters only.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 上传文件信息：上传节点和已上传文件的地址
 */
public class UploadFileInfo {

    private String upFileNode;
    private String sourceFileUri;

    public String getUpFileNode() {
        return upFileNode;
    }

    public String getSourceFileUri() {
        return sourceFileUri;
    }
}
