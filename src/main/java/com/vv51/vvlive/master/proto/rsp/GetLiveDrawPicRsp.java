/*
 * Response listing LiveDrawPic entries. The nested class can also build entries locally through
 * two static factories.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.List;

public class GetLiveDrawPicRsp extends VVProtoRsp{

    public List<LiveDrawPic> liveDrawPic;

    public static class LiveDrawPic {
        public static final int DEFAULT_TYPE = 0;
        public static final int DOWNLOAD_TYPE = 1;
        /**
         * Entries made by the plain constructor start as DOWNLOAD_TYPE; both factories set
         * DEFAULT_TYPE instead.
         */
        public int type = DOWNLOAD_TYPE;
        /**图片ID**/
        public int resourceId;

        /**图片地址**/
        public String videoFileUrl;

        /**描述**/
        public String description;

        /**绘图指令id**/
        public int drawId;

        /**文字标题**/
        public String title = ViewResourceUtil.getStringById(R.string.origin);



        /**
         * Sets type, resourceId, videoFileUrl, drawId and title. description, fileMd5 and picUrl
         * are left null.
         */
        public static LiveDrawPic getVideoType(int resourceId, String videoFileUrl, int drawId, String title) {
            LiveDrawPic drawPic = new LiveDrawPic();
            drawPic.type = DEFAULT_TYPE;
            drawPic.resourceId = resourceId;
            drawPic.videoFileUrl = videoFileUrl;
            drawPic.drawId = drawId;
            drawPic.title = title;
            return drawPic;
        }

        /**
         * Sets the same fields as getVideoType and leaves description, fileMd5 and picUrl null.
         */
        public static LiveDrawPic getPictureType(int resourceId, String videoFileUrl, int drawId, String title) {
            LiveDrawPic drawPic = new LiveDrawPic();
            drawPic.type = DEFAULT_TYPE;
            drawPic.resourceId = resourceId;
            drawPic.videoFileUrl = videoFileUrl;

            drawPic.title = title;
            drawPic.drawId = drawId;
            return drawPic;
        }

        /**图片md5**/
        public String fileMd5;

        /**图片地址**/
        public String picUrl;

    }

}
