/*
 * Turns the platform the user picks in a share dialog into a web-page share request and sends it
 * through the OpenApiManager singleton. The constructor registers this object with the dialog it
 * is given. Each outcome, whether it comes back straight from share or later through
 * handleActivityResult, goes to the single shareListener, which logs it and shows a matching
 * toast.
 */
package com.vv51.vvlive.test.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.share2.ShareContract;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import java.util.ArrayList;

public class SharePresenter implements ShareContract.ShareView{
    private final Logger2 log;
    private final FragmentActivityRoot activity;
    private final ShareContract.SharePresenter view;

    public SharePresenter(FragmentActivityRoot activity, ShareContract.SharePresenter view){
        this.log = Logger2.getLogger(getClass());
        this.activity = activity;
        this.view = view;

        // Registers itself with the dialog so the platform the user picks comes back through
        // shareOnChannel().
        view.setPresenter(this);
    }

    @Override
    public void shareOnChannel(Platform platform) {
        // WEIXIN, WEIXIN_CIRCLE and SINA_WEIBO attach a bitmap decoded from a drawable, while
        // QZONE and QQ pass image URLs as strings. Any other platform matches no case, so nothing
        // is sent and shareListener is never called.
        switch (platform){
            case WEIXIN:
                // A new bitmap is decoded on every call. The same Platform value goes both to
                // share and to the action builder, and the two have to agree.
                Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.room_user_info_back);

                OpenApiManager.getInstance().share(activity,Platform.WEIXIN, ShareActions.wxMediaWebpageObject(Platform.WEIXIN, "http://wap.baidu.com", "weixin title", "description", icon), shareListener);
                break;
            case WEIXIN_CIRCLE:
                Bitmap icon1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.room_user_info_back);

                OpenApiManager.getInstance().share(activity,Platform.WEIXIN_CIRCLE, ShareActions.wxMediaWebpageObject(Platform.WEIXIN_CIRCLE, "http://wap.baidu.com", "weixincircle title", "description", icon1), shareListener);
                break;
            case QZONE:
                // The QZone builder takes a list of image paths, and here the list has one entry.
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add("http://alicdn.images.ubeibei.cn/upload/ad/16/06/1465362859650.gif");
                OpenApiManager.getInstance().share(activity, Platform.QZONE, ShareActions.qzoneWebObject("title","summary","http://baidu.com",imagePaths)
                        , shareListener);
                break;
            case QQ:
                OpenApiManager.getInstance().share(activity, Platform.QQ, ShareActions.qqWebObject("title","summary","http://baidu.com"
                        ,"http://alicdn.images.ubeibei.cn/upload/ad/16/06/1465362859650.gif"),shareListener);
                break;
            case SINA_WEIBO:
                Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.room_user_info_back);
                OpenApiManager.getInstance().share(activity, Platform.SINA_WEIBO, ShareActions.weiboWebpageObject("title","descripe",bitmap1,"http://wap.baidu.com","defaultText"),shareListener);
                break;
        }
    }

    @Override
    public void sharePrivately(Platform platform) {

    }

    @Override
    public void shareToInke() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void shareToFriend(Platform platform) {

    }

    @Override
    public void start() {
        log.info("start");
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A platform result that arrives through an activity result reaches shareListener only if
        // the host passes it in here, with the same activity used for the share.
        OpenApiManager.getInstance().onShareActivityResult(activity,requestCode,resultCode,data,shareListener);
    }

    @Override
    public void setPrivate(boolean isPrivate) {

    }

    @Override
    public void shareToUser(long userId) {

    }

    @Override
    public boolean isInkeShared() {
        // Always reports false.
        return false;
    }

    /**
     * This field is initialised before the constructor body runs. The callbacks use log, which is
     * safe because they fire only after a share has started, and by then the constructor has set
     * log.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(Platform share_media, OpenAPIShareType type) {
            log.info("onComplete");
            ToastHelper.getInstance().showToastRes(R.string.share_success);
        }

        @Override
        public void onError(Platform share_media, OpenAPIShareType type, Throwable throwable) {
            log.info("onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
        }

        @Override
        public void onCancel(Platform share_media, OpenAPIShareType type) {
            log.info("onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
        }
    };
}
