/*
 * Response with horizontal and vertical ad slot arrays and four Activity arrays, one for each side
 * and orientation.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 发现页流布局获取活动页返回
 *
 */
public class GetActivities03InfoRsp extends VVProtoRsp {
    /**
     * 左侧横版广告位
     */
    public WebActivityInfo[] adInfoH;
    /**
     * 左侧竖版广告位
     */
    public WebActivityInfo[] adInfoV;

    public Activity[] activityHleft;
    public Activity[] activityVleft;
    public Activity[] activityHright;
    public Activity[] activityVright;

    public class Activity {
        public int actId;    //活动编号
        public String title;//活动标题
        public String url;//活动地址
        public String actImg;    //活动宣传图片地址
        public int type;    //活动类型
        public int property;    //活动属性
        public long startTime;
        public long endTime;
        public long createTime;
        public int status;    //是否置顶
        public int intervalTime;    //间隔时间
    }

    /**
     * An ad slot entry that adds a display height and width. It has no type, start or end times,
     * or status, unlike Activity, and it is a non-static inner class.
     */
    public class WebActivityInfo {
        public String title;//活动标题
        public String url;//活动地址
        public String actImg;    //活动宣传图片地址
        public int actId;    //活动编号
        public int property;    //活动属性
        public int height;/**显示高度*/
        public int width;/**显示宽度*/
        public int intervalTime;    //间隔时间
    }

}
