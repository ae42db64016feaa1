/*
 * Serializable picture description holding alignment strings, integer height and width, and a URL.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 图片描述信息
 */
public class IntImatepic implements Serializable {
    public String picAlignmentX;
    public String picAlignmentY;

    public int picHeight;
    public int picWidth;

    public String picURL;
}
