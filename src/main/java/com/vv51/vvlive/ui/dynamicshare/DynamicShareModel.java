/*
 * Adapts a UserContent dynamic to the share flow. prepareShareData fills the nested ShareContent
 * with the nickname, text, link, cover URL and a cached cover bitmap, and ShareObjectFactory turns
 * that into a platform share object. isReady becomes true only once this has happened. After a
 * successful third-party share, shareToVvServer reports it to the master API. On a zero result it
 * records an analytics event and posts a ShareText event on the default EventBus.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.dynamicshare.sharepublish.ShareDynamicPublishActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

public class DynamicShareModel extends ShareModel {
    private Activity activity;
    private UserContent content;
    /**
     * Selects the analytics call in recordShare. 0 calls reportDynamicShare, 1 calls
     * reportDetailDynamicShare, which also takes mode, and any other value records nothing.
     */
    private int type;
    /**
     * Can be replaced through setMode after construction. onPublish and recordShare read it when
     * they run, so they always see the latest value.
     */
    private int mode;

    private Logger2 logger = Logger2.getLogger(DynamicShareModel.class);
    /**
     * Null until prepareShareData runs; getShareBitmap and every build method depend on isReady
     * having confirmed it is set.
     */
    private ShareContent shareContent;

    public DynamicShareModel(Activity activity, UserContent content, int type, int mode) {
        this.activity = activity;
        this.content = content;
        this.type = type;
        this.mode = mode;
    }

    @Override
    protected boolean isReady() {
        return shareContent != null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The cover bitmap decoded during preparation can be null, so the user's display bitmap from
     * UserImageCache is stored in its place, and later calls reuse it.
     */
    @Override
    protected Bitmap getShareBitmap() {
        if (shareContent.getBitmap() == null) {
            shareContent.setBitmap(UserImageCache.getDisplayBitmap(activity));
        }
        return shareContent.getBitmap();
    }

    @Override
    public void onPublish() {
        // Hands the whole UserContent to the publish screen together with the constant 4 and the
        // current mode.
        ShareDynamicPublishActivity.launchWithContent(activity, content, 4, mode);
    }

    /**
     * title is the inherited field that SharePresenter sets to the channel key, such as "weibo",
     * just before sharing. The recorded event therefore carries the channel the user chose, along
     * with the content id, the logged-in user's id and the content type.
     */
    private void recordShare() {
        UserInfo info = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        switch (type) {
            case 0:
                EventReporter.reportDynamicShare(content.getId(), info.getUserID(), title,
                        content.getType());
                break;
            case 1:
                EventReporter.reportDetailDynamicShare(content.getId(), info.getUserID(), mode,
                        title, content.getType());
                break;
            default:
                break;
        }
    }

    /**
     * Same server report as for articles: the inherited coverUrl is UTF-8 URL-encoded and
     * lowercased, falling back to the empty string if encoding throws. The remaining fields come
     * from the UserContent's video and watch data.
     */
    private void shareToVvServer() {
        MasterApiClient client = AppCore.getInstance().getAppComponent()
                .getMasterApiClient();
        String encthumURL = "";
        try{
            encthumURL = URLEncoder.encode(coverUrl,"UTF-8");
            encthumURL = encthumURL.toLowerCase();
        }catch(Exception e){
            e.printStackTrace();
        }
        client.shareUserContent(content.getId(), encthumURL, "", "",
                "", null, null, content.getSectionIdExt(),
                content.getVideoPlayTime(),
                content.getVideoUrl(),
                content.getCoverUrl(), content.getWatchCount(),
                new MasterApiClient.ShareUserContentCallback() {
                    @Override
                    public void onResponse(ShareUserContentRsp response) {
                        // Only a zero result counts as success. It records the analytics event and
                        // then posts ShareText with the content id, which tells EventBus
                        // subscribers which content was shared.
                        if (response.result == 0) {
                            logger.info("share success ..");
                            recordShare();
                            EventBus.getDefault().post(new ShareText(content.getId()));
                        } else {
                            logger.info("share failed ..");
                            NetErrorHandler.showRequestErrorDefault(response.result, 0);
                        }
                    }

                    @Override
                    public boolean OnError(int arg0, int arg1, Throwable arg2) {
                        return false;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                });
    }

    /**
     * Cancel and error need no server call, so only success leads to the report.
     */
    @Override
    protected void onShareSuccess(Platform platform, OpenAPIShareType type) {
        shareToVvServer();
    }

    @Override
    protected void onShareCancel(Platform platform, OpenAPIShareType type) {

    }

    @Override
    protected void onShareError(Platform platform, OpenAPIShareType type, Throwable error) {

    }

    /**
     * Builds a new ShareContent on each call, so calling it again picks up changes to the
     * UserContent and decodes the cover bitmap again.
     */
    @Override
    protected void prepareShareData() {
        shareContent = new ShareContent();
        shareContent.fillFromContent(content);
    }

    @Override
    protected OpenAPIShareObject buildShareObject(Platform platform) {
        return ShareObjectFactory.createWechatObject(platform, activity,
                shareContent);
    }

    @Override
    protected OpenAPIShareObject buildDefaultShareObject() {
        return ShareObjectFactory.createWebpageObject(activity, shareContent);
    }

    @Override
    protected OpenAPIShareObject buildQzoneShareObject() {
        return ShareObjectFactory.createBundleObject(activity, shareContent);
    }

    @Override
    protected OpenAPIShareObject buildWeixinShareObject() {
        return ShareObjectFactory.createQqObject(activity, shareContent);
    }

    /**
     * Holder for the values ShareObjectFactory reads. fillFromContent sets its fields, and
     * getShareBitmap may also replace bitmap afterwards.
     */
    public static class ShareContent {
        private String nickname;
        private Bitmap bitmap;
        private String text;
        private String coverUrl;
        private String shareUrl;
        private String id;
        private int type;
        private String videoUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getNickName() {
            return nickname;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getContentText() {
            return text;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void fillFromContent(UserContent content) {
            nickname = content.getUserSimpleInfo().getNickName();
            id = content.getId();
            videoUrl = content.getVideoUrl();
            type = content.getType();
            // When TextFormat.isEmpty reports the text as empty, the default share string resource
            // is used instead.
            if (!TextFormat.isEmpty(content.getText())) {
                text = content.getText();
            } else {
                text = AppCore.getInstance().getContext().getString(R.string.share_dynamic_defualt_content);
            }
            UserInfo info = AppCore.getInstance()
                    .getAppComponent().getLoginManager()
                    .getUserInfo();
            ConfMaster conf = AppCore.getInstance().getAppComponent()
                    .getConfMaster();
            // Type 7 content gets its link from getVpUrl with the article id when the section id
            // is empty, and from getVpVideoUrl with the section id otherwise. Every other type
            // gets the dynamic link built from the author's id, the content id and the logged-in
            // user's id.
            if (content.getType() == 7) {
                if (TextFormat.isEmpty(content.getSectionIdExt())) { // 文章
                    shareUrl = conf.getVpUrl(content.getArticleIdExt(), false);
                } else { // 视频
                    shareUrl = conf.getVpVideoUrl(content.getSectionIdExt(), false);
                }
            } else {
                shareUrl = conf.getShareDynamicUrl(content.getUserId(),
                        content.getId(), info.getUserID());
            }

            // For type 3 the last picture is the cover, requested at BIG_IMG size; with three
            // pictures, for example, index 2 is used. With no pictures coverUrl stays null. Every
            // other type uses the content's own cover at ORG_IMG size.
            if (content.getType() == 3) {
                if (content.getPictures() != null
                        && content.getPictures().size() > 0) {
                    coverUrl = content.getPictures().get(
                            content.getPictures().size() - 1);
                    coverUrl = ImageUrlUtils.getImageUrlBySize(coverUrl,
                            ImageUrlUtils.ImageSize.BIG_IMG);
                }
            } else {
                coverUrl = content.getCoverUrl();
                coverUrl = ImageUrlUtils.getImageUrlBySize(coverUrl,
                        ImageUrlUtils.ImageSize.ORG_IMG);

            }

            // The bitmap is decoded from the file that FrescoImageUtils.getCachedFile returns for
            // the cover URL. When no cover URL exists, bitmap stays null and getShareBitmap later
            // substitutes the user's display bitmap.
            if (!TextFormat.isEmpty(coverUrl)) {
                bitmap = UserImageCache.decodeBitmap(FrescoImageUtils.getCachedFile(AppCore.getInstance().getContext(), coverUrl));
            }
        }
    }
}
