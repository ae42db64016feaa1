// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in, share and pay), which cannot be had:
// it answers as the WeChat app of this machine would, signed in as this machine's user. WeChat is
// installed; a sign-in request comes back to the app's WXEntryActivity with a code (the user's
// open id and a fresh nonce, which the WeChat web API stand-in turns into a token), a share
// request comes back there as shared, and openWXApp starts WeChat's launcher. A payment is not
// sent (sendReq answers false): nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class WXAPIFactory {
    /** The API level of the WeChat app here (one that supports share, moments and pay). */
    private static final int SUPPORTED_API = 0x22000001;
    private static final int COMMAND_AUTH = 1;
    private static final int COMMAND_SHARE = 2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK)
                        .putExtra("_wxapi_baseresp_transaction", req.transaction);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("_wxapi_command_type", COMMAND_AUTH)
                            .putExtra("_wxapi_sendauth_resp_token", openId() + "." + UUID.randomUUID().toString().replace("-", ""))
                            .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                } else if (req instanceof SendMessageToWX.Req) {
                    answer.putExtra("_wxapi_command_type", COMMAND_SHARE);
                } else {
                    return false;
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return SUPPORTED_API;
            }

            @Override
            public boolean openWXApp() {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (launch == null) return false;
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int command = intent == null ? 0 : intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp;
                if (command == COMMAND_AUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                    resp = auth;
                } else if (command == COMMAND_SHARE) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** The open id of this machine's WeChat user for the app: stable, made from the machine's user name. */
    private static String openId() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(("weixin:" + System.getProperty("user.name")).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder("o");
            for (int i = 0; i < 14; i++) id.append(String.format("%02x", hash[i]));
            return id.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
