package com.vv51.vvlive.master.proto;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.master.proto.rsp.GetAudienceSearchIsManageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBlacklistRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicPageHeadRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.ProductListRsp;
import com.vv51.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.log.Logger2;
import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Client for the master API. Every call builds its URL from getConfMaster(), sends it through the
 * inherited requestGet or requestPost, and wraps the caller's typed callback in a ProtoCallback.
 * The TypeToken passed with each request must name the same class that the wrapper casts to in
 * onResponse22. If they differ, delivery fails with a ClassCastException.
 */
public class MasterApiClient extends BaseService {
    private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);
    private static final OkHttpClient httpClient = new OkHttpClient();
    private String sessionKey = null;
    private String deviceId2 = null;
    private String deviceId3 = null;

    /**
     * Untyped bridge between the request helpers and the public callback interfaces. The helpers
     * hand back a VVProtoRsp, and each wrapper downcasts it to the concrete response type before
     * forwarding.
     */
    private interface ProtoCallback extends RequestCallback {
        void onResponse22(VVProtoRsp vvProtoRsp);
    }

    /**
     * Shared by uploadHeadPicture and uploadSpaceCover, so one implementation receives both head
     * picture and space cover results through onHeadPicUploaded.
     */
    public interface HeadPicCallback extends RequestCallback {
        void onHeadPicUploaded(PostHeadPicRsp rsp);
    }

    /**
     * Used only by uploadWxHeadPicture. It carries the same PostHeadPicRsp as HeadPicCallback but
     * through a different method name.
     */
    public interface PostHeadPicCallback extends RequestCallback {
        void onPostHeadPicRsp(PostHeadPicRsp rsp);
    }

    public interface HomeTopicCallback extends RequestCallback {
        void onHomeTopics(GetTopicListRsp rsp);
    }

    /**
     * Shared by getTopFans and getLiveTicketTop, so onTopFans can receive either list.
     */
    public interface TopFansCallback extends RequestCallback {
        void onTopFans(GetTopFansListRsp rsp);
    }

    /**
     * The week rank, the month rank and the total list all decode to GetTopFansListRsp. Only the
     * callback method name tells them apart.
     */
    public interface TopFansListAltCallback extends RequestCallback {
        void onTopFansListRsp(GetTopFansListRsp rsp);
    }

    public interface MonthFansRankCallback extends RequestCallback {
        void onMonthFansRank(GetTopFansListRsp rsp);
    }

    public interface TopicPageHeadCallback extends RequestCallback {
        void onTopicPageHead(GetTopicPageHeadRsp rsp);
    }

    public interface AreaLiveNumCallback extends RequestCallback {
        void onResult(GetAreaLiveNumListRsp rsp);
    }

    public interface BlacklistCallback extends RequestCallback {
        void onBlacklist(GetBlacklistRsp rsp);
    }

    public interface SearchTopicCallback extends RequestCallback {
        void onTopicListRsp(GetTopicListRsp rsp);
    }

    public interface SearchUserCallback extends RequestCallback {
        void onUserInfoListRsp(GetUserInfoListRsp rsp);
    }

    public interface GiftCallback extends RequestCallback {
        void onGift(GetGiftRsp rsp);
    }

    public interface FreeGiftCallback extends RequestCallback {
        void onFreeGift(GetFreeGiftRsp rsp);
    }

    public interface FreeGiftItemCallback extends RequestCallback {
        void onFreeGiftItem(GetFreeGiftItemRsp rsp);
    }

    public interface RedPacketDetailCallback extends RequestCallback {
        void onRedPacketDetail(QueryRedPacketReceiveDetailRsp rsp);
    }

    public interface ProductListCallback extends RequestCallback {
        void onProductList(ProductListRsp rsp);
    }

    public interface CreateOrderCallback extends RequestCallback {
        void onCreateOrderRsp(CreateOrderRsp rsp);
    }

    public interface OnLineUserListCallback extends RequestCallback {
        void onOnLineUserListRsp(GetOnLineUserListRsp rsp);
    }

    public interface FollowCallback extends RequestCallback {
        void onFollow(FollowRsp rsp);
    }

    public interface CancelFollowCallback extends RequestCallback {
        void onFollowCancelled(VVProtoRsp rsp);
    }

    public interface SetBlackCallback extends RequestCallback {
        void onBlackSet(VVProtoRsp rsp);
    }

    public interface ReportUserCallback extends RequestCallback {
        void onUserReported(VVProtoRsp rsp);
    }

    public interface AudienceManageCallback extends RequestCallback {
        void onAudienceManage(GetAudienceSearchIsManageRsp rsp);
    }

    public interface VideoDeleteCallback extends RequestCallback {
        void onVideoDeleted(VVProtoRsp rsp);
    }

    public interface CashNeedTicketCallback extends RequestCallback {
        void onCashNeedTicket(GetCashNeedTicketRsp rsp);
    }

    public interface Activities03InfoCallback extends RequestCallback {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }

    public interface BarrageCallback extends RequestCallback {
        void onBarrage(GetBarrageRsp rsp);
    }

    //  上传头像
    public String uploadHeadPicture(String filePath, final HeadPicCallback callback) {
        // Renames the picture to its content MD5 plus the original extension, then posts it. The
        // new path is returned as soon as the request is started. An empty string is returned when
        // the MD5 could not be computed.
        File file = new File(filePath);
        String fileMd5 = Md5Utils.md5File(file);
        String fileName;
        String hex;
        String newPath;
        RequestBody requestBody;
        // A null or empty MD5 means no request is sent and no callback is ever invoked. The caller
        // sees only the empty return value.
        if (fileMd5 != null && !fileMd5.equals("")) {
            fileName = file.getName();
            // Takes the text after the last dot. For "avatar.jpg" this gives "jpg". If the name
            // has no dot, lastIndexOf returns -1, so the whole name is used as the extension.
            hex = fileName.substring(fileName.lastIndexOf(".") + 1);
            // With an MD5 of "0cc175b9c0f1b6a831c399e269772661" and "/sdcard/pic/avatar.jpg", the
            // result is "/sdcard/pic/0cc175b9c0f1b6a831c399e269772661.jpg".
            newPath = file.getParent() + "/" + fileMd5 + "." + hex;
            File file1 = new File(newPath);
            // The rename happens only when no file with that name exists yet. If one already
            // exists, it is the file uploaded below, and the source file keeps its old name. The
            // result of renameTo is not checked.
            if (!file1.exists()) {
                file.renameTo(file1);
            }

            // 校验串：文件MD5加盐后再取MD5
            hex = fileMd5 + "<VVIM_SALT>";
            String vvim = Md5Utils.md5String(hex);
            LOG.info("PostUploadUserHeadPicture fileMd5 = " + fileMd5);
            LOG.info("PostUploadUserHeadPicture V VIM = " + vvim);
            LOG.info("PostUploadUserHeadPicture file = " + file1.getName());

            // The fmd5 part holds the renamed file's name, MD5 plus extension, not the bare MD5. A
            // null media type leaves the file part without a Content-Type.
            requestBody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("fmd5", file1.getName()).addFormDataPart("vvim", vvim).addFormDataPart("file", file1.getName(), RequestBody.create(null, file1))
                    .build();


            // The response class here must match the cast to PostHeadPicRsp in onResponse22.
            requestPost(getConfMaster().getPostHeadPicUrl(), requestBody, new TypeToken<PostHeadPicRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse22(VVProtoRsp rsp) {
                    // The caller's null and IsCallable checks are made at delivery time. A
                    // callback that has become uncallable meanwhile is skipped silently.
                    if (callback != null && callback.IsCallable()) {
                        PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                        callback.onHeadPicUploaded(r);
                    }
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable t) {
                    // This wrapper returns false when there is no callable caller to handle the
                    // error. Otherwise it returns the caller's own result.
                    boolean b = false;
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, t);
                    }
                    return b;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        } else {
            LOG.info("uploadHeadPicture calcu md5 error");
            newPath = "";
        }
        return newPath;
    }

    //  上传空间封面
    public void uploadSpaceCover(String fmd5, String vvim, File file, final HeadPicCallback callback) {
        // Unlike uploadHeadPicture, this method does not hash or rename the file. The caller must
        // supply fmd5 and vvim already computed, and they are sent as given.
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("fmd5", fmd5).addFormDataPart("vvim", vvim).addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                .build();

        requestPost(getConfMaster().getPostSpaceCoverUrl(), requestBody, new TypeToken<PostHeadPicRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                    callback.onHeadPicUploaded(r);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    // 上传微信头像
    public void uploadWxHeadPicture(File ffile, final PostHeadPicCallback callback) {
        String url = getConfMaster().getUploadWxHeadImgUrl();
        // Only the file part is sent here, with no fmd5 or vvim fields.
        RequestBody ibody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("file", ffile.getName(), RequestBody.create(null, ffile))
                .build();
        requestPost(url, ibody, new TypeToken<PostHeadPicRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    PostHeadPicRsp r = (PostHeadPicRsp) rsp;
                    callback.onPostHeadPicRsp(r);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    // 首页话题
    public void getHomeTopics(final HomeTopicCallback callback) {
        String url = getConfMaster().getHomeTopicUrl();

        requestGet(url, new TypeToken<GetTopicListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onHomeTopics((GetTopicListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //主播粉丝贡献榜总榜
    public void getTopFans(long userid, int liveId, int page, final TopFansCallback callback) {
        // userid, liveId and page go straight into the URL. Any paging base or range rule lives in
        // getConfMaster.
        String url = getConfMaster().getTopFansListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFans((GetTopFansListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    //直播间用户周榜
    public void getWeekFansRank(long userid, int liveId, int page, final TopFansListAltCallback callback) {
        String url = getConfMaster().getWeekFansRankListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFansListRsp((GetTopFansListRsp) rsp);

                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //直播间用户月榜
    public void getMonthFansRank(long userid, int liveId, int page, final MonthFansRankCallback callback) {
        String url = getConfMaster().getMonthFansRankListUrl(userid, liveId, page);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onMonthFansRank((GetTopFansListRsp) rsp);

                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    //获取观众送出打赏金额榜
    public void getLiveTicketTop(long userId, int beginTime, int endTime, final TopFansCallback callback) {
        // The time bounds are ints and are passed through unchanged. The result arrives through
        // the same onTopFans used by getTopFans.
        String url = getConfMaster().getLiveTicketTopUrl(userId, beginTime, endTime);

        requestGet(url, new TypeToken<GetTopFansListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopFans((GetTopFansListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取话题首页
    public void getTopicPageHead(String topType, final TopicPageHeadCallback callback) {
        String url = getConfMaster().getTopicPageHeadUrl(topType);

        requestGet(url, new TypeToken<GetTopicPageHeadRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onTopicPageHead((GetTopicPageHeadRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取区域直播人数
    public void getAreaLiveNum(int areaId, final AreaLiveNumCallback callback) {
        String url = getConfMaster().getAreaLiveNumUrl(areaId);

        requestGet(url, new TypeToken<GetAreaLiveNumListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onResult((GetAreaLiveNumListRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取黑名单
    public void getBlacklist(long userId, int pageIndex, int pageSize, final BlacklistCallback callback) {
        String url = getConfMaster().getBlacklistUrl(userId, pageIndex, pageSize);

        requestGet(url, new TypeToken<GetBlacklistRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBlacklist((GetBlacklistRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //查询话题
    public void searchTopics(String topicName, final SearchTopicCallback callback) {
        String url;
        try {
            // Building this URL can throw UnsupportedEncodingException for the topic name, in
            // which case no request is sent.
            url = getConfMaster().getSearchToppicUrl(topicName);
            requestGet(url, new TypeToken<GetTopicListRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse22(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onTopicListRsp((GetTopicListRsp) rsp);
                    }
                }

                // Unlike the upload and list calls above, this wrapper forwards IsCallable to the
                // caller's callback. There is no null check on that callback here.
                @Override
                public boolean IsCallable() {
                    return callback.IsCallable();
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, throwable);
                    } else {
                        return false;
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The URL could not be built, so the error is reported right away with code 3 and
            // subcode 0. No request is made.
            callback.OnError(3, 0, e);
        }
    }

    //查询用户
    public void searchUsers(String key, int pageIndex, int pageSize, final SearchUserCallback callback) {
        String url;
        try {
            url = getConfMaster().getSearchUserUrl(key, pageIndex, pageSize);
            requestGet(url, new TypeToken<GetUserInfoListRsp>() {
            }.getType(), new ProtoCallback() {
                @Override
                public void onResponse22(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onUserInfoListRsp((GetUserInfoListRsp) rsp);
                    }
                }

                @Override
                public boolean IsCallable() {
                    return callback.IsCallable();
                }

                @Override
                public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                    if (callback != null && callback.IsCallable()) {
                        return callback.OnError(iCode, iSubCode, throwable);
                    } else {
                        return false;
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // If the URL cannot be built, the exception is only printed. The caller receives
            // neither a response nor an error.
            e.printStackTrace();
        }
    }

    //获取礼物列表
    public void getGift(final GiftCallback callback) {
        String url = getConfMaster().getGiftUrl();
        requestGet(url, new TypeToken<GetGiftRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onGift((GetGiftRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                // IsCallable is forwarded to the caller, while onResponse22 and OnError still
                // check it again before delivering.
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //获取免费礼物包裹列表
    public void getFreeGift(final FreeGiftCallback callback) {
        String url = getConfMaster().getFreeGiftUrl();
        requestGet(url, new TypeToken<GetFreeGiftRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFreeGift((GetFreeGiftRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //获取免费礼物包裹明细
    public void getFreeGiftItem(long userId, final FreeGiftItemCallback callback) {
        String url = getConfMaster().getFreeGiftItemUrl(userId);
        requestGet(url, new TypeToken<GetFreeGiftItemRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFreeGiftItem((GetFreeGiftItemRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //查询红包领取详情
    public void queryRedPacketReceiveDetail(long userId, long taskId, final RedPacketDetailCallback callback) {
        String url = getConfMaster().getQueryRedPacketReceiveDetail(userId, taskId);
        requestGet(url, new TypeToken<QueryRedPacketReceiveDetailRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onRedPacketDetail((QueryRedPacketReceiveDetailRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //查询商品列表
    public void getProductList(final ProductListCallback callback) {
        String url = getConfMaster().getAPPProductListUrl();
        requestGet(url, new TypeToken<ProductListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onProductList((ProductListRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //创建订单
    public void createOrder(String weixinPayCallBackUrl, int userId, int productId, String payType, long quantity, Long ticketId, final CreateOrderCallback callback) {
        // ticketId is unboxed before the URL is built, so a null ticketId throws
        // NullPointerException and no request is sent.
        String url = getConfMaster().getCreateAppOrderUrl(weixinPayCallBackUrl, userId, productId, payType, quantity, ticketId.longValue());
        requestGet(url, new TypeToken<CreateOrderRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onCreateOrderRsp((CreateOrderRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //获取在线观众列表
    public void getOnlineUserList(long userId, int pageIndex, int pageSize, final OnLineUserListCallback callback) {
        // Delegates with sortBy 0. The ordering that value selects is decided by
        // getOnLineUserListUrl.
        getOnlineUserListPaged(userId, pageIndex, pageSize, 0, callback);
    }

    //获取在线观众列表
    public void getOnlineUserListPaged(long userId, int pageIndex, int pageSize, int sortBy, final OnLineUserListCallback callback) {
        // pageIndex, pageSize and sortBy are passed into the URL unchanged.
        String url = getConfMaster().getOnLineUserListUrl(userId, pageIndex, pageSize, sortBy);
        requestGet(url, new TypeToken<GetOnLineUserListRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onOnLineUserListRsp((GetOnLineUserListRsp) rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //取消关注
    public void cancelFollow(long followUserId, final CancelFollowCallback callback) {
        String url = getConfMaster().getCancelFollowUrl(followUserId);
        // Only the base VVProtoRsp is decoded here, so onFollowCancelled gets it without a cast.
        // The same holds for setBlack, reportUser and deleteLiveVideo.
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowCancelled(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //设置拉黑
    public void setBlack(long blackUserId, final SetBlackCallback callback) {
        String url = getConfMaster().getSetBlackUrl(blackUserId);
        // The user to blacklist goes into the URL as blackUserId. The result is the base response
        // with no extra fields.
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onBlackSet(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //  举报用户
    public void reportUser(long reportUserId, String liveId, int reportContent, final ReportUserCallback callback) {
        // liveId is a String here, while the fan-rank calls take it as an int. It is passed
        // through unchanged.
        String url = getConfMaster().getReportUserUrl(reportUserId, liveId, reportContent);
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onUserReported(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

    //  查询观众是否为管理员
    public void getAudienceSearchIsManage(long manageId, long userId, final AudienceManageCallback callback) {
        // The wrapper for this call always reports itself callable, like the upload and rank
        // calls. The caller's state is checked only when the response or error arrives.
        String url = getConfMaster().getAudienceSearchIsManageUrl(manageId, userId);
        requestGet(url, new TypeToken<GetAudienceSearchIsManageRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onAudienceManage((GetAudienceSearchIsManageRsp) rsp);
                }
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable t) {
                boolean b = false;
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, t);
                }
                return b;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    //    删除视频
    public void deleteLiveVideo(long userId, final VideoDeleteCallback callback) {
        // The URL carries only userId. Which video is removed is decided by getDeleteLiveVideoUrl
        // and the server.
        String url = getConfMaster().getDeleteLiveVideoUrl(userId);
        requestGet(url, new TypeToken<VVProtoRsp>() {
        }.getType(), new ProtoCallback() {
            @Override
            public void onResponse22(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onVideoDeleted(rsp);
                }
            }

            @Override
            public boolean IsCallable() {
                return callback.IsCallable();
            }

            @Override
            public boolean OnError(int iCode, int iSubCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    return callback.OnError(iCode, iSubCode, throwable);
                } else {
                    return false;
                }
            }
        });
    }

}
