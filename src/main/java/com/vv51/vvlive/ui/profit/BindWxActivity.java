/*
 * Links the user's WeChat account through a chain of asynchronous steps: WeChat authorization, a
 * second call that fetches the WeChat profile, an optional avatar download and upload, and finally
 * a bindUserDrawChannel request through the master API client. Each step starts the next only from
 * its success callback, so a failure shows a toast (cancelling the profile fetch shows none) and
 * ends the chain. A successful bind opens a web page whose URL getVVMoneyAuthen builds from the
 * WeChat nickname and closes this activity. The single waitDialog is reused across steps with new
 * text, and every dismiss is guarded by isAdded so it is skipped when the dialog is not showing.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.BindDrawChannelCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.PostHeadPicCallback;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.platform.auth.AuthListener;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;
import com.vv51.vvlive.vvbase.open_api.models.user.WeixinUser;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

public class BindWxActivity extends SwideBackActivityRoot
{
    private Button bindButton;
    private WaitProgressDialog waitDialog;
    /**
     * Filled by the profile fetch and read later by toRealNameAuth; it stays null until that fetch
     * succeeds.
     */
    private WeixinUser weixinUser = null;

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.btn_bind_wx:
                    startWxAuth();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);

        bindButton = (Button) findViewById(R.id.btn_bind_wx);

        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.bind_wx_title));

        bindButton.setOnClickListener(clickListener);

        // Created once here and reused for both the authorization and the upload phases, with
        // setText switching the message.
        waitDialog = WaitProgressDialog.newInstance(getString(R.string.in_open_wx));
    }

    @Override
    protected void onStart(){
        super.onStart();
        // onStart runs again when the user comes back to this activity, for example after
        // authorization, and any wait dialog still added is dismissed then so it does not block
        // the screen.
        if(waitDialog != null && waitDialog.isAdded())
            waitDialog.dismiss();
    }

    /**
     * 打开微信进行授权
     */
    private void startWxAuth()
    {
        // When WeChat is not available for sharing, only a toast is shown and no dialog or
        // authorization starts.
        if (OpenApiManager.getInstance().isShareAvailable(this, Platform.WEIXIN))
        {
            waitDialog.setText(getString(R.string.in_open_wx));
            waitDialog.show(getSupportFragmentManager(), "WaitDialog");
            OpenApiManager.getInstance().authorize(this, Platform.WEIXIN, authCallback);
        }
        else
        {
            ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
        }
    }

    /**
     * onError and onCancel both dismiss the dialog and show a long toast; onSuccess starts the
     * profile fetch.
     */
    private AuthListener authCallback = new AuthListener()
    {
        @Override
        public void onSuccess(Platform plat, OpenAPIToken token)
        {
            // The dialog is dismissed before the profile fetch, so that fetch runs without it
            // until cacheHeadImgAndBind shows it again.
            if(waitDialog != null && waitDialog.isAdded())
                waitDialog.dismiss();
            // Tokens from any other platform are ignored and nothing further happens.
            if (plat == Platform.WEIXIN)
            {
                // 获取微信基本信息
                WeixinToken weixinToken = (WeixinToken)token.getToken();
                final String openId = weixinToken.getOpenid();
                final String accessToken = weixinToken.getAccess_token();
                // expires_in is passed through unchanged as expireTime to the bind request.
                final long expireTime = weixinToken.getExpires_in();
                final String unionId = weixinToken.getUnionid();
                OpenApiManager.getInstance().authorizeWithToken(BindWxActivity.this, plat, token, new com.vv51.vvlive.vvbase.open_api.auth.AuthListener()
                {
                    @Override
                    public void onSuccess(Platform platform, OpenAPIToken openApiToken, OpenAPIUser openApiUser)
                    {
                        log.info("getWxData Success");
                        // weixinUser must be set here, before the bind chain starts, because
                        // toRealNameAuth reads its nickname once binding succeeds.
                        weixinUser = (WeixinUser) openApiUser.getUser();
                        String nickName = weixinUser.getNickname();
                        String headImgUrl = weixinUser.getHeadimgurl();
                        // payStatus is fixed at 1 for every bind started from this screen.
                        cacheHeadImgAndBind(openId, unionId, accessToken, 1, expireTime, nickName, headImgUrl);
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable)
                    {
                        ToastHelper.getInstance().showToastResDuration(R.string.bind_wx_getuser_error, Toast.LENGTH_LONG);
                    }

                    // Cancelling the profile fetch ends the flow silently, with no toast.
                    @Override
                    public void onCancel(Platform platform)
                    {
                    }
                });
            }
        }

        @Override
        public void onError(Platform plat, Throwable throwable, int errorcode)
        {
            log.warn("getWxData Error");
            if(waitDialog != null && waitDialog.isAdded())
                waitDialog.dismiss();
            ToastHelper.getInstance().showToastResDuration(R.string.bind_wx_error, Toast.LENGTH_LONG);
        }

        @Override
        public void onCancel(Platform plat)
        {
            log.info("getWxData is Cancel");
            if(waitDialog != null && waitDialog.isAdded())
                waitDialog.dismiss();
            ToastHelper.getInstance().showToastResDuration(R.string.bind_wx_cancel, Toast.LENGTH_LONG);
        }
    };

    /**
     * An empty avatar URL skips the download and upload entirely and binds with an empty image
     * string; otherwise the image is cached locally and re-uploaded so the bind request carries
     * the server's own image URI rather than the WeChat URL.
     */
    private void cacheHeadImgAndBind(final String openId, final String unionId, final String accessToken,
                                     final int payStatus, final long expireTime, final String nickName, final String headImgUrl)
    {
        if(TextFormat.isEmpty(headImgUrl))
        {
            log.info("cacheWxHeadImg Wx Head Icon is null");
            bindWx(openId, unionId, accessToken, payStatus, expireTime, nickName, "");
            return;
        }

        log.info("Download Wx Head Icon");
        String path = StorageUtils.getCachePathWithSuffix(this, "/Cache/");
        // Naming the file by the MD5 of its URL gives one avatar URL one cache file name, so two
        // binds with the same URL map to the same file.
        String filename = String.format("%s.jpg", Md5Utils.md5String(headImgUrl));
        waitDialog.setText(getString(R.string.in_upload_wx_info));
        waitDialog.show(getSupportFragmentManager(), "WaitDialog");
        FileDownloader.download(headImgUrl, path, filename, true, new FileDownloader.DownloadCallback()
        {
            @Override
            public void onProgress(long totalSize, long downloadedSize, boolean completed)
            {
            }

            @Override
            public void onError(int errorCode)
            {
                log.warn("Download Wx Head Icon Error = " + errorCode);
                // The duration argument 1 equals Toast.LENGTH_LONG.
                ToastHelper.getInstance().showToastResDuration(R.string.cache_wx_head_img_fail, 1);
                if (waitDialog != null && waitDialog.isAdded())
                    waitDialog.dismiss();
            }

            @Override
            public void onSuccess(String filepath)
            {
                log.info("Dowload Wx Head Icon Success");
                // The downloader reports the saved file path, which is wrapped in a File for the
                // upload.
                uploadHeadImgAndBind(openId, unionId, accessToken, payStatus, expireTime, nickName, new File(filepath));
            }
        });
    }

    private void uploadHeadImgAndBind(final String openId, final String unionId, final String accessToken, final int payStatus, final long expireTime, final String nickName, File headImgFile)
    {
        AppCore.getInstance().getAppComponent().getMasterApiClient().uploadWxHeadPicture(headImgFile, new PostHeadPicCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return true;
            }

            @Override
            public void onPostHeadPicRsp(PostHeadPicRsp postHeadPicRsp)
            {
                // Binding continues only when result is 0 and the server returned source_img_uri;
                // result 0 with a null URI is treated as an upload failure, and a nonzero result
                // goes to NetErrorHandler with subCode 0.
                if(postHeadPicRsp.result == 0)
                {
                    if(postHeadPicRsp.source_img_uri != null) // Success
                    {
                        log.info("Upload Wx Head Icon Success");
                        bindWx(openId, unionId, accessToken, payStatus, expireTime, nickName, postHeadPicRsp.source_img_uri);
                    }
                    else    // Fail
                    {
                        log.warn("Upload Wx Head Icon Fail = " + postHeadPicRsp.result + " " + postHeadPicRsp.resMsg);
                        ToastHelper.getInstance().showToastResDuration(R.string.upload_wx_head_fail, 1);
                        if (waitDialog != null && waitDialog.isAdded())
                            waitDialog.dismiss();
                    }
                }
                else
                {
                    NetErrorHandler.showRequestErrorDefault(postHeadPicRsp.result, 0);
                    if (waitDialog != null && waitDialog.isAdded())
                        waitDialog.dismiss();
                }
            }

            @Override
            public boolean OnError(int errorCode, int subCode, Throwable throwable)
            {
                // A request-level upload failure shows the same upload-failure toast as a missing
                // URI.
                log.warn("Upload Wx Head Icon Error = " + errorCode);
                ToastHelper.getInstance().showToastResDuration(R.string.upload_wx_head_fail, 1);
                if (waitDialog != null && waitDialog.isAdded())
                    waitDialog.dismiss();
                return true;
            }
        });
    }

    private void bindWx(String openId, String unionId, String accessToken, int payStatus, long expireTime, String nickName, String headImgUrl)
    {
        // The dialog may not be showing when the avatar step was skipped, which is why each
        // dismiss in this callback checks isAdded first.
        AppCore.getInstance().getAppComponent().getMasterApiClient().bindUserDrawChannel(openId, unionId, accessToken, payStatus, expireTime, nickName, headImgUrl, new BindDrawChannelCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int subCode, Throwable throwable)
            {
                log.warn("BindWx Error = " + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, subCode);
                if (waitDialog != null && waitDialog.isAdded())
                    waitDialog.dismiss();
                return true;
            }

            @Override
            public void onResponse(VVProtoRsp vvProtoRsp)
            {
                if(waitDialog != null && waitDialog.isAdded())
                    waitDialog.dismiss();
                // Result 0 counts as success and moves on to toRealNameAuth; any other result
                // shows the server's resMsg text as the toast.
                if(vvProtoRsp.result == 0)      // Success
                {
                    log.info("BindWxSuccess");
                    ToastHelper.getInstance().showToastResDuration(R.string.bind_wx_suc, 1);
                    toRealNameAuth();
                }
                else    // Fail
                {
                    log.warn("BindWx Fail = " + vvProtoRsp.result + " " + vvProtoRsp.resMsg);
                    ToastHelper.getInstance().showToastTextDuration(vvProtoRsp.resMsg, 1);
                }
            }
        });
    }

    /**
     * 绑定微信成功后进入实名认证
     */
    private void toRealNameAuth()
    {
        log.info("toRealNameAuth");
        // weixinUser is normally set before binding starts; if it is null the user sees the
        // profile error toast and stays on this screen.
        if(weixinUser == null)
        {
            log.warn("toRealNameAuth WxUser is null");
            ToastHelper.getInstance().showToastRes(R.string.bind_wx_getuser_error);
        }
        else
        {
            // The page URL comes from the configuration master built with the WeChat nickname;
            // finish then closes this screen so back navigation skips it.
            BoxWebViewActivity.launch(this, "",
                    AppCore.getInstance().getAppComponent().getConfMaster().getVVMoneyAuthen(weixinUser.getNickname()));
            finish();
        }
    }

    /**
     * Plain launch with no extras; the screen reads nothing from its intent.
     */
    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, BindWxActivity.class);
        activity.startActivity(intent);
    }
}
