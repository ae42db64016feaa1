/*
 * Adapts an ArticleInfo to the share flow that SharePresenter drives. prepareShareData fills a
 * ShareUtils.ShareImageModel with the title, cover and thumbnail, and the build methods turn that
 * model into OpenAPIShareObjects. isReady reports whether prepareShareData has run, so the data
 * must be prepared before getShareBitmap or any build call. After a successful third-party share,
 * shareToVvServer reports it to the master API. onPublish sends a SectionInfo copied from the
 * article to the publish screen.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.ui.dynamicshare.sharepublish.ShareDynamicPublishActivity;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

import java.net.URLEncoder;

public class ArticleShareModel extends ShareModel {
    private Activity activity;
    private ArticleInfo article;
    private int            publishType;
    /**
     * Passed unchanged to the publish screen by onPublish.
     */
    private int            sourceIndex;
    private Logger2 logger = Logger2.getLogger(ArticleShareModel.class);
    /**
     * Null until prepareShareData runs. isReady tests only this, and getShareBitmap and the build
     * methods dereference it, so they depend on that check having passed.
     */
    private ShareUtils.ShareImageModel shareContent;

    public ArticleShareModel(Activity activity, ArticleInfo article, int
            publishType, int sourceIndex) {
        this.activity = activity;
        this.article = article;
        this.publishType = publishType;
        this.sourceIndex = sourceIndex;
    }

    public ArticleInfo getArticle() {
        return article;
    }

    @Override
    protected boolean isReady() {
        return shareContent != null;
    }

    /**
     * Refills the thumbnail from UserImageCache only when it is null, so a thumbnail that is
     * already present is returned as is.
     */
    @Override
    protected Bitmap getShareBitmap() {
        if (shareContent.getThumbnail() == null) {
            shareContent.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
        return shareContent.getThumbnail();
    }

    /**
     * Copies the article's media, cover size, counters, author and section fields into a new
     * SectionInfo. It then opens the publish screen, passing the constant 2 and sourceIndex
     * straight to launchWithSection.
     */
    @Override
    public void onPublish() {
        SectionInfo sectionInfo = new SectionInfo();
        sectionInfo.setContentId(article.getContentId());
        sectionInfo.setMediaUrl(article.getMediaUrl());
        sectionInfo.setMediaCover(article.getMediaCover());
        sectionInfo.setMediaWidth(article.getCoverWidth());
        sectionInfo.setMediaHeight(article.getCoverHeight());
        sectionInfo.setMediaHeight(article.getCoverHeight());

        sectionInfo.setPraiseCount(article.getPraiseCount());
        sectionInfo.setCommentCount(article.getCommentCount());
        sectionInfo.setSectionIdExt(article.getSectionIdExt());
        sectionInfo.setUserLikeState(article.getUserLikeState());
        sectionInfo.setUserInfo(article.getUserInfo());
        sectionInfo.setMediaPlayLength(article.getMediaPlayLength());
        sectionInfo.setReadCount(article.getReadCount());

        ShareDynamicPublishActivity.launchWithSection(activity, 2, sourceIndex,
                sectionInfo);
    }

    /**
     * Only a successful third-party share is reported to the server; this model takes no action on
     * cancel or error.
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
     * Reads the article once, so later changes to it are not seen until this runs again. The
     * thumbnail is the user's display bitmap rather than the cover. The cover URL becomes the
     * image URL, and ConfMaster's video link for the section id becomes the title.
     */
    @Override
    protected void prepareShareData() {
        shareContent = new ShareUtils.ShareImageModel();
        shareContent.setDescription(article.getArticleTitle());
        shareContent.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        shareContent.setImageUrl(article.getMediaCover());
        shareContent.setTitle(AppCore
                .getInstance().getAppComponent().getConfMaster()
                .getVpVideoUrl(article.getSectionIdExt(), true));
    }

    @Override
    protected OpenAPIShareObject buildShareObject(Platform platform) {
        return ShareUtils.getImageShareForWeiXin(activity, shareContent, platform);
    }

    @Override
    protected OpenAPIShareObject buildDefaultShareObject() {
        return ShareUtils.getImageShareForWeibo(activity, shareContent);
    }

    @Override
    protected OpenAPIShareObject buildQzoneShareObject() {
        return ShareUtils.getImageShareForQQ(activity, shareContent);
    }

    @Override
    protected OpenAPIShareObject buildWeixinShareObject() {
        return ShareUtils.getImageShareForQQZone(activity, shareContent);
    }

    /**
     * Reports the share to the master API using the inherited coverUrl, which the presenter sets
     * just before sharing. The value is URL-encoded as UTF-8 and then lowercased, so "a/b" becomes
     * "a%2Fb" and is sent as "a%2fb". If encoding throws, the empty string is sent instead.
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
        client.shareUserContent(article.getContentId(), encthumURL, "", "",
                "", null, null, article.getSectionIdExt(),
                article.getMediaPlayLength(),
                article.getMediaUrl(), article.getMediaCover(),
                article.getReadCount(),
                new MasterApiClient.ShareUserContentCallback() {

                    @Override
                    public boolean OnError(int arg0, int arg1, Throwable arg2) {
                        return false;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void onResponse(ShareUserContentRsp response) {
                        logger.debug("shareThroughVVLiveServer result " + response.result);
                        // A nonzero result shows the default request-error message; a zero result
                        // only produces the debug log.
                        if (response.result != 0) {
                            NetErrorHandler.showRequestErrorDefault(response.result, 0);
                        }
                    }

                });
    }
}
