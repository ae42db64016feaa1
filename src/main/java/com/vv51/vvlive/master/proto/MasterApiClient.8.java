package com.vv51.vvlive.master.proto;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetCannotViewDynamicUsersRsp;
import com.vv51.vvlive.master.proto.rsp.GetCommentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackEffectInUseRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackHasNewItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.vvlive.master.proto.rsp.PublishCommentRsp;
import com.vv51.vvlive.master.proto.rsp.QueryNewDynamicStateRsp;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.UploadDynamicFileRsp;
import com.vv51.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

// Builds and sends the API requests for dynamics, comments, packs and chips.
public class MasterApiClient extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);
    private String deviceId2 = null;
    /**
     * This field is static, so one client is shared by every instance of this service.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    //-------------------------------------------动态，评论相关begin-------------------------------------------------
    public interface Activities03InfoCallback extends RequestCallback {
        /**
         * Each callback interface here receives one reply type. Errors and the callable check come
         * from the inherited RequestCallback methods.
         */
        void onActivities03Info(GetActivities03InfoRsp getActivities03InfoRsp);
    }
    public interface UserContentListCallback extends RequestCallback {
        void onUserContentList(GetUserContentListRsp getUserContentListRsp);
    }
    public interface DynamicDetailCallback extends RequestCallback {
        void onDynamicDetail(DynamicDetailContentRsp dynamicDetailContentRsp);
    }
    public interface CommentListCallback extends RequestCallback {
        void onCommentList(GetCommentListRsp getCommentListRsp);
    }
    public interface PublishCommentCallback extends RequestCallback {
        void onPublishComment(PublishCommentRsp publishCommentRsp);
    }
    public interface MyDiscoveryListCallback extends RequestCallback {
        void onMyDiscoveryList(GetMyDiscoveryListRsp getMyDiscoveryListRsp);
    }
    public interface NewDynamicStateCallback extends RequestCallback {
        void onNewDynamicStateRsp(QueryNewDynamicStateRsp queryNewDynamicStateRsp);
    }

    /**
     * This is the public face of the private ProtoCallback. Redeclaring onResponse lets outside
     * callers implement it for requests whose reply is the plain VVProtoRsp.
     */
    public interface ActionCallback extends ProtoCallback {
        @Override
        void onResponse(VVProtoRsp vvProtoRsp);
    }

    /**
     * This is the internal adapter given to requestGet and postRequest. Each public method wraps
     * the caller's typed callback in one of these and casts the reply to the type named by its
     * TypeToken.
     */
    private interface ProtoCallback extends RequestCallback {
        void onResponse(VVProtoRsp vvProtoRsp);
    }

    //动态屏蔽名单
    public interface CannotViewDynamicUsersCallback extends RequestCallback {
        void onCannotViewDynamicUsersRsp(GetCannotViewDynamicUsersRsp cannotViewDynamicUsersRsp);
    }
    public interface ShareUserContentCallback extends RequestCallback {
        void onShareUserContent(ShareUserContentRsp shareUserContentRsp);
    }
    /**
     * This extends UploadCallback rather than RequestCallback, so it can be passed to
     * ProgressRequestBody.
     */
    public interface UploadDynamicFileCallback extends UploadCallback {
        void onUploadDynamicFile(UploadDynamicFileRsp uploadDynamicFileRsp);
    }
    /**
     * This has the same method as UploadDynamicFileCallback but is a distinct type, so each upload
     * method accepts only its own.
     */
    public interface UploadDynamicFileAltCallback extends UploadCallback  {
        void onUploadDynamicFile(UploadDynamicFileRsp uploadDynamicFileRsp);
    }
    //------------------------------------------动态，评论相关end-------------------------------
    //------------------------------------------大礼包，卡片，及其他相关的-----------------------------
    public interface PackAdCallback extends RequestCallback {
        void onPackAd(GetPackAdRsp getPackAdRsp);
    }
    public interface UserPackChangeCallback extends RequestCallback {
        void onUserPackChange(GetUserPackChangeRsp getUserPackChangeRsp);
    }
    public interface PackEffectInUseCallback extends RequestCallback {
        void onPackEffectInUse(GetPackEffectInUseRsp getPackEffectInUseRsp);
    }
    /**
     * Clearing the red dot has no specific reply type, so this receives the base VVProtoRsp.
     */
    public interface ClearPackNewItemCallback extends RequestCallback {
        void onPackNewItemCleared(VVProtoRsp vvProtoRsp);
    }
    public interface PackHasNewItemCallback extends RequestCallback {
        void onPackHasNewItem(GetPackHasNewItemRsp getPackHasNewItemRsp);
    }
    public interface BarrageCallback extends RequestCallback {
        void onBarrage(GetBarrageRsp getBarrageRsp);
    }
    public interface PayPackItemCallback extends RequestCallback {
        void onPayPackItem(GetPayPackItemRsp getPayPackItemRsp);
    }
    public interface RechargeRebateCardCallback extends RequestCallback {
        void onRechargeRebateCard(GetUseRechargeRebateCardRsp getUseRechargeRebateCardRsp);
    }
    public interface PackConfigByIdCallback extends RequestCallback {
        void onPackConfigById(GetPackConfigByIDRsp getPackConfigByIDRsp);
    }
    public interface GeneralCardCallback extends RequestCallback {
        void onGeneralCard(UseGeneralCardRsp useGeneralCardRsp);
    }
    public interface MergeChipCallback extends RequestCallback {
        void onMergeChip(MergeChipRsp mergeChipRsp);
    }
   /**
    * This sends fmd5, vvim and the file as a single multipart form POST. It matches
    * uploadDynamicFileV2 line for line except for the callback type it accepts.
    */
   public void uploadDynamicFile(String url, String fmd5, String vvim, File file, final UploadDynamicFileAltCallback callback) {
       // The file part is created with a null media type, so OkHttp writes no Content-Type header
       // for it. The part carries only its form name and file name.
       MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
               .addFormDataPart("fmd5", fmd5)
               .addFormDataPart("vvim", vvim)
               .addFormDataPart("file", file.getName(),
                       RequestBody.create(null, file));
       // The multipart body must be built before it is handed to ProgressRequestBody together with
       // the caller's callback. The wrapper, not the raw multipart body, is what gets posted.
       final ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), callback);

       ProtoCallback protoCallback = new ProtoCallback() {
           @Override
           public void onResponse(VVProtoRsp vvProtoRsp) {
               if(callback != null && callback.IsCallable()) {
                   // This cast holds only because postRequest is given the UploadDynamicFileRsp
                   // type token below. Change the two together.
                   UploadDynamicFileRsp uploadDynamicFileRsp = (UploadDynamicFileRsp)vvProtoRsp;
                   callback.onUploadDynamicFile(uploadDynamicFileRsp);
               }
           }

           @Override
           public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
               // With no callback, or one that is no longer callable, the error is swallowed and
               // false is returned without calling the caller.
               return callback != null && callback.IsCallable() ? callback.OnError(nRequestType, html_code, arg3) : false;
           }

           @Override
           public boolean IsCallable() {
               // This is always true, so the wrapper never asks to be dropped. Whether the caller
               // hears anything is decided inside onResponse and OnError, which check the caller's
               // own callback.
               return true;
           }
       };

       // fmd5 is passed here as well as in the form body.
       postRequest(url, fmd5, progressRequestBody, new TypeToken<UploadDynamicFileRsp>(){}.getType(),protoCallback);
   }

    /**
     * This is the same request as uploadDynamicFile but takes an UploadDynamicFileCallback. Keep
     * the two in step when the form fields change.
     */
    public void uploadDynamicFileV2(String url, String fmd5, String vvim, File file, final UploadDynamicFileCallback callback) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("fmd5", fmd5)
                .addFormDataPart("vvim", vvim)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(null, file));
        final ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), callback);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if(callback != null && callback.IsCallable()) {
                    UploadDynamicFileRsp uploadDynamicFileRsp = (UploadDynamicFileRsp)vvProtoRsp;
                    callback.onUploadDynamicFile(uploadDynamicFileRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return callback != null && callback.IsCallable() ? callback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };

        postRequest(url, fmd5, progressRequestBody, new TypeToken<UploadDynamicFileRsp>(){}.getType(),protoCallback);
    }

    /**
     * 动态详情接口
     * @param contentId
     * @param callback
     */
    public void getDynamicDetail2(String contentId, DynamicDetailCallback callback) {
        // The parameter is not final, so it is copied into a final local that the anonymous class
        // can capture.
        final DynamicDetailCallback finalCallback = callback;

        String url = getConfMaster().getDynamicDetail(contentId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    // This cast matches the DynamicDetailContentRsp token passed to requestGet.
                    // Change them together.
                    finalCallback.onDynamicDetail((DynamicDetailContentRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                // The wrapper is callable only while the caller's callback exists and reports
                // itself callable. onResponse relies on this for its gate.
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<DynamicDetailContentRsp>(){}.getType(), protoCallback);
    }

    /**
     * 动态评论列表
     * @param contentId  动态contentId
     * @param pageSize
     * @param lastId    上页的最后一条id
     * @param callback
     */
    public void getCommentList2(String contentId, int pageSize, long lastId,CommentListCallback callback) {
        final CommentListCallback finalCallback = callback;

        // Paging works by cursor. lastId comes from the previous page, so the first request has no
        // earlier page to take it from.
        String url = getConfMaster().getCommentList(contentId,pageSize, lastId);


        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onCommentList((GetCommentListRsp)(vvProtoRsp));
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<GetCommentListRsp>(){}.getType(), protoCallback);
    }


    /**
     * 发评论接口
     * @param contentId     动态ID
     * @param content        内容，发送前做url编码
     * @param atUserIds      @用户id列表
     * @param lCommentId     被回复的评论ID
     * @param position       位置信息
     * @param callback
     */
    public void publishComment(String contentId, String content, String atUserIds, long lCommentId, String position, final PublishCommentCallback callback) {
        final PublishCommentCallback finalCallback = callback;

        // This starts empty so that a failed encoding leaves nothing to send.
        String contentEnc = "";

        try {
            // Text is encoded in the form-urlencoded style with UTF-8, so "a b" becomes "a+b" and
            // "你" becomes "%E4%BD%A0". A null content throws NullPointerException, which the catch
            // below absorbs.
            contentEnc = URLEncoder.encode(content, "UTF-8");
        } catch (Exception ex) {
            // 编码失败时内容为空，不发请求
        }

        // Empty content, or content that failed to encode, sends no request and never calls the
        // callback. Callers must not wait for a reply in that case.
        if (!TextFormat.isEmpty(contentEnc)) {
            String url = getConfMaster().getPublishCommentUrl(contentId, contentEnc, atUserIds, lCommentId, position);

            ProtoCallback protoCallback = new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp vvProtoRsp) {
                    if (finalCallback != null && IsCallable()) {
                        finalCallback.onPublishComment((PublishCommentRsp) (vvProtoRsp));
                    }
                }

                @Override
                public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                    return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
                }

                @Override
                public boolean IsCallable() {
                    return finalCallback != null && finalCallback.IsCallable();
                }
            };
            requestGet(url, new TypeToken<PublishCommentRsp>() {
            }.getType(), protoCallback);
        }
    }

    /**
     * 设置关注状态
     * @param userId        被关注的用户
     * @param status        关注状态
     * @param callback
     */
    public void setInterestState(long userId, int status, final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        String url = getConfMaster().getSetInterestState(userId, status);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The reply is parsed only as the base VVProtoRsp, so ActionCallback gets no
        // endpoint-specific fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    /* *
     * 分享转发
     * @param contentId
     * @param channel       分享渠道
     * @param fowardText    分享时编辑的转发文字
     * @param atUserIds     @用户id列表
     * @param position      定位位置信息
     * @param locationlon   经纬度-经度
     * @param locationlat   经纬度-纬度
     * @param sectionIdExt
     * @param videoPlayTime 视频当前播放时间
     * @param videoUrl      视频URL
     * @param coverUrl      视频封图URL
     * @param sectionWatchCount 播放次数
     * @param callback
     */
    public void shareUserContent(String contentId, String channel, String fowardText, String atUserIds, String position,
                                 BigDecimal locationlon, BigDecimal locationlat, String sectionIdExt, long videoPlayTime,
                                 String videoUrl, String coverUrl, long sectionWatchCount,
                                 final ShareUserContentCallback callback) {
        String url = "";
        // Any exception in this block leaves url empty, because the assignment at its end is
        // skipped. This includes the NullPointerException from encoding a null contentId or
        // channel. The check below then drops the request, and the callback is never called.
        try {
            StringBuilder sb = new StringBuilder("");
            sb.append(getConfMaster().getShareForward());
            sb.append("?contentId=");
            sb.append(URLEncoder.encode(contentId, "UTF-8"));
            sb.append("&channel=");
            // The encoded channel is lowercased, and this also lowercases any percent escapes, so
            // "%E4" becomes "%e4". Hex digits in an escape are read without regard to case, so the
            // value keeps its meaning. The comparison below uses the raw channel and is still
            // case-sensitive.
            sb.append(URLEncoder.encode(channel, "UTF-8").toLowerCase());
            // Only the channel equal to R.string.vv sends the forward text, mentions, location,
            // section and video fields. Any other channel sends just contentId and channel.
            if (channel.equals(ViewResourceUtil.getStringById(R.string.vv))) {
                if (!TextFormat.isEmpty(fowardText)) {
                    sb.append("&fowardText=");
                    sb.append(URLEncoder.encode(fowardText, "UTF-8"));
                }
                if (!TextFormat.isEmpty(atUserIds)) {
                    sb.append("&atUserIds=");
                    sb.append(URLEncoder.encode(atUserIds, "UTF-8"));
                }
                if (!TextFormat.isEmpty(position)) {
                    sb.append("&position=");
                    sb.append(URLEncoder.encode(position, "UTF-8"));
                }
                // Coordinates are appended with BigDecimal.toString() and are not URL-encoded. A
                // value such as 116.397128 is written exactly as it prints.
                if (locationlon != null) {
                    sb.append("&locationLon=" + locationlon);
                }
                if (locationlat != null) {
                    sb.append("&locationLat=" + locationlat);
                }
                if (!TextFormat.isEmpty(sectionIdExt)) {
                    sb.append("&sectionIdExt=");
                    sb.append(URLEncoder.encode(sectionIdExt, "UTF-8"));
                }
                // A play time of 0 counts as absent and is left out of the query.
                if (videoPlayTime != 0) {
                    sb.append("&videoPlayTime=" + videoPlayTime);
                }
                if (!TextFormat.isEmpty(videoUrl)) {
                    sb.append("&videoUrl=");
                    sb.append(URLEncoder.encode(videoUrl, "UTF-8"));
                }if (!TextFormat.isEmpty(coverUrl)) {
                    sb.append("&coverUrl=");
                    sb.append(URLEncoder.encode(coverUrl, "UTF-8"));
                }

                // The optional fields above are skipped when empty, but sectionWatchCount is
                // always appended for this channel, even when it is 0.
                sb.append("&sectionWatchCount=" + sectionWatchCount);
            }

            // url is assigned only after every append has succeeded, so a half-built query is
            // never sent.
            url = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextFormat.isEmpty(url)) {
            final ShareUserContentCallback finalCallback = callback;
            ProtoCallback protoCallback = new ProtoCallback() {
                @Override
                public void onResponse(VVProtoRsp vvProtoRsp) {
                    if (finalCallback != null && IsCallable()) {
                        finalCallback.onShareUserContent((ShareUserContentRsp)vvProtoRsp);
                    }
                }

                @Override
                public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                    return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
                }

                @Override
                public boolean IsCallable() {
                    return finalCallback != null && finalCallback.IsCallable();
                }
            };
            requestGet(url, new TypeToken<ShareUserContentRsp>(){}.getType(), protoCallback);
        }
    }

    public void getUnreadMessageAck(final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        String url = getConfMaster().getAllUnReadMsgAck();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The acknowledgement reply is parsed only as the base VVProtoRsp.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    //设置动态为已读状态
    public void setDynamicReaded(final ActionCallback callback) {
        final ActionCallback finalCallback = callback;
        String url = getConfMaster().getSetDynamicReadedUrl();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onResponse(vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        // The reply is parsed only as the base VVProtoRsp, so the caller sees just the common
        // response fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {}.getType(), protoCallback);
    }

    //查询是否有未读动态
    public void getUnReadDynamicState2(final NewDynamicStateCallback callback) {

        final NewDynamicStateCallback finalCallback = callback;
        String url = getConfMaster().getUnReadDynamicState();

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onNewDynamicStateRsp((QueryNewDynamicStateRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<QueryNewDynamicStateRsp>(){}.getType(), protoCallback);
    }

    //动态黑名单
    public void getCannotViewUserList(long clickUserId ,final CannotViewDynamicUsersCallback callback) {
        final CannotViewDynamicUsersCallback finalCallback = callback;
        String url = getConfMaster().getCannotViwUserListUrl(clickUserId);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onCannotViewDynamicUsersRsp((GetCannotViewDynamicUsersRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };

        requestGet(url, new TypeToken<GetCannotViewDynamicUsersRsp>(){}.getType(), protoCallback);
    }

    /**
     * 根据话题ID，查动态列表
     * @param topicId       话题Id
     * @param pageSize
     * @param lastId    上页的最后一条id
     * @param callback
     */
    public void getContentListByTopic(String topicId, int pageSize, long lastId,final UserContentListCallback callback) {

        String url = "";
        try {
            // If building the URL throws UnsupportedEncodingException, the method returns before
            // any request is made. The callback is never told.
            url = getConfMaster().getGetContentListByTopic(topicId,pageSize, lastId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();//URL编码异常
            return;
        }
        final UserContentListCallback finalCallback = callback;

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onUserContentList((GetUserContentListRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg3) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg3) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };
        requestGet(url, new TypeToken<GetUserContentListRsp>(){}.getType(), protoCallback);
    }

    /**
     * 个人发现页列表
     * @param direction   列表的拉取方向
     * @param userId
     * @param pageSize  每页的条数
     * @param gatherExt 分页标记
     * @param callback
     */
    public void getMyDiscoveryList2(short direction, long userId, int pageSize, String gatherExt,final MyDiscoveryListCallback callback) {
        String url = getConfMaster().getMyDiscoveryList(direction ,userId, pageSize, gatherExt);

        final MyDiscoveryListCallback finalCallback = callback;

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onMyDiscoveryList((GetMyDiscoveryListRsp)vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int nRequestType, int html_code, Throwable arg2) {
                // As in the other methods, a missing or no longer callable caller means the error
                // is swallowed and false is returned.
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(nRequestType, html_code, arg2) : false;
            }

            @Override
            public boolean IsCallable() {
                return finalCallback != null && finalCallback.IsCallable();
            }
        };

        requestGet(url, new TypeToken<GetMyDiscoveryListRsp>(){}.getType(), protoCallback);
    }

    /**
     * 获取大礼包详情
     * @param packId    包的物品策划id
     * @param userId    用户ID
     * @param pageIndex 当前页
     * @param callback
     */
    public void getPayPackItem2(long packId,long userId, int pageIndex, int pageSize, final PayPackItemCallback callback) {
        final PayPackItemCallback finalCallback = callback;
        String url = getConfMaster().getPayPackItem(packId,userId, pageIndex, pageSize);

        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // IsCallable() here is the wrapper's own, and it always returns true. A response
                // therefore reaches any non-null callback even if that callback reports itself not
                // callable, while OnError does consult the caller.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onPayPackItem((GetPayPackItemRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPayPackItemRsp>(){}.getType(), protoCallback);
    }

    /**
     * 使用返利卡
     * @param userId 用户ID
     * @param callback
     */
    public void useRechargeRebateCard(long userId, final RechargeRebateCardCallback callback) {
        final RechargeRebateCardCallback finalCallback = callback;
        String url = getConfMaster().getUseRechargeRebateCard(userId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // The wrapper's IsCallable() always returns true, so only the null check guards
                // this response. The caller's IsCallable is consulted only on error.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onRechargeRebateCard((GetUseRechargeRebateCardRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetUseRechargeRebateCardRsp>(){}.getType(), protoCallback);
    }

    /**
     * 根据Id查大礼包详情
     * @param packId  礼包策划ID
     * @param callback
     */
    public void getPackConfigById(long packId, final PackConfigByIdCallback callback) {
        final PackConfigByIdCallback finalCallback = callback;
        String url = getConfMaster().getPackConfigByID(packId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // The wrapper's IsCallable() always returns true, so only the null check guards
                // this response. The caller's IsCallable is consulted only on error.
                if (finalCallback != null && IsCallable()) {
                    finalCallback.onPackConfigById((GetPackConfigByIDRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackConfigByIDRsp>(){}.getType(), protoCallback);
    }

    /**
     * 礼包是否有新的东西,小红点
     * @param callback
     */
    public void getPackHasNewItem2(final PackHasNewItemCallback callback) {
        final PackHasNewItemCallback finalCallback = callback;
        String url = getConfMaster().getPackHasNewItem();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                // This checks the caller's IsCallable directly, because the wrapper's IsCallable
                // below always returns true.
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onPackHasNewItem((GetPackHasNewItemRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                // This always returns true, so the request is never dropped on the wrapper's
                // account. The caller is filtered in onResponse and OnError instead.
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackHasNewItemRsp>(){}.getType(), protoCallback);
    }

    /**
     * 清除大礼包上面的小红点
     * @param callback
     */
    public void clearPackNewItem(final ClearPackNewItemCallback callback) {
        final ClearPackNewItemCallback finalCallback = callback;
        String url = getConfMaster().getPackClearNewItem();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onPackNewItemCleared((vvProtoRsp));
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        // The clear request returns only the base VVProtoRsp, which is passed on as is.
        requestGet(url, new TypeToken<VVProtoRsp>(){}.getType(), protoCallback);
    }

    public void getUserPackChange2(long userId, final UserPackChangeCallback callback) {
        final UserPackChangeCallback finalCallback = callback;
        String url = getConfMaster().getUserPackChange(userId);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onUserPackChange((GetUserPackChangeRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetUserPackChangeRsp>(){}.getType(), protoCallback);
    }

    /**
     * 查询用户当前使用中的装扮
     * @param callback
     */
    public void getEffectCardInUse2(final PackEffectInUseCallback callback) {
        final PackEffectInUseCallback finalCallback = callback;
        String url = getConfMaster().getEffectCardInUse();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onPackEffectInUse((GetPackEffectInUseRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackEffectInUseRsp>(){}.getType(), protoCallback);
    }

    /**
     * 查看礼包的广告
     * @param callback
     */
    public void getPackAd2(final PackAdCallback callback) {
        final PackAdCallback finalCallback = callback;
        String url = getConfMaster().getPackAd();
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onPackAd((GetPackAdRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<GetPackAdRsp>(){}.getType(), protoCallback);
    }

    /**
     * 使用通用卡片
     * @param userId
     * @param id
     * @param callback
     */
    public void useGeneralCard(long userId, int id, final GeneralCardCallback callback) {
        final GeneralCardCallback finalCallback = callback;
        // The reply is cast to UseGeneralCardRsp to match the token passed to requestGet. Keep the
        // two aligned.
        String url = getConfMaster().getUseGeneralCardUrl(userId, id);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onGeneralCard((UseGeneralCardRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<UseGeneralCardRsp>(){}.getType(), protoCallback);
    }

    /**
     * 合成碎片
     * @param userId
     * @param id
     * @param callback
     */
    public void mergeChip(long userId, long id, final MergeChipCallback callback) {
        final MergeChipCallback finalCallback = callback;
        // The same wrapper pattern as the pack methods applies. The reply is cast to MergeChipRsp
        // to match the token passed to requestGet.
        String url = getConfMaster().getMergeChipUrl(userId, id);
        ProtoCallback protoCallback = new ProtoCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if (finalCallback != null && finalCallback.IsCallable()) {
                    finalCallback.onMergeChip((MergeChipRsp) vvProtoRsp);
                }
            }

            @Override
            public boolean OnError(int type, int rsp, Throwable t) {
                return finalCallback != null && finalCallback.IsCallable() ? finalCallback.OnError(type, rsp, t) : false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        requestGet(url, new TypeToken<MergeChipRsp>(){}.getType(), protoCallback);
    }
}
