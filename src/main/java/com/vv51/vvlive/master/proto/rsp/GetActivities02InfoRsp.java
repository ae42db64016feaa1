/*
 * Response with a client type and four Activity arrays for the horizontal and vertical slots on
 * the left and the right.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 发现页流布局获取活动页返回
 *
 */
public class GetActivities02InfoRsp extends VVProtoRsp {
    public String clientType;
    public Activity[] activityHleft;
    public Activity[] activityVleft;
    public Activity[] activityHright;
    public Activity[] activityVright;

    /**
     * A non-static inner class, separate from the Activity class of the same name in
     * GetActivities03InfoRsp.
     */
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
}
