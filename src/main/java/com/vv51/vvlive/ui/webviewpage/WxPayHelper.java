/*
 * Starts payments and reports their outcome back to the hosting BoxBridgeWebView. startPay hands
 * an order string to the PayManager's payWithAlipay together with the root activity. startWxPay
 * first checks isWeixinInstalled and isWeixinPaySupported; if either fails it shows a toast and
 * stops, otherwise it calls payWithWeixin. Both paths use a PayCallback that serialises the
 * outcome as JSON with result and statusCode fields and sends it to the page's
 * payVipOrNobleCallback handler.
 */
package com.vv51.vvlive.ui.webviewpage;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pay.PayManager;
import com.vv51.vvlive.master.pay.PayResultCallback;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付方式处理
 */

public class WxPayHelper {
    private final Logger2 log = Logger2.getLogger(WxPayHelper.class);
    private BoxBridgeWebView webView;


    public WxPayHelper(BoxBridgeWebView webView) {
        this.webView = webView;
    }

    private PayManager getPayManager() {
        return AppCore.getInstance().getAppComponent().getPayManager();
    }

    public void startPay(String orderInfo) {
        getPayManager().payWithAlipay(orderInfo, AppCore.getInstance().getRootActivity(), new PayCallback(this));
    }

    public void startWxPay(CreateOrderRsp.PayParamsBean payParamsBean) {
        log.debug("wxPay!!!");
        // The install check runs before the support check, so only one toast appears and no
        // payment starts if either fails.
        if (!getPayManager().isWeixinInstalled()) {
            log.warn("isWXInstalled faile!");
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_not_install_wechat);
            return;
        } else if (!getPayManager().isWeixinPaySupported()) {
            log.warn("isWXSupport faile!");
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_version_not_support);
            return;
        } else {
            getPayManager().payWithWeixin(payParamsBean, new PayCallback(this));
        }
    }

    private class PayCallback implements PayResultCallback
    {

        WeakReference<WxPayHelper> ownerRef;

        public PayCallback(WxPayHelper holder) {
            ownerRef = new WeakReference<WxPayHelper>(holder);
        }

        @Override
        public void onPaySuccess() {
            log.info("Pay Success");
            JSONObject jsonObject = new JSONObject();
            try {
                // Success is always reported as result 1 with statusCode 0.
                jsonObject.put("result", 1);
                jsonObject.put("statusCode", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            log.info("Pay OnSuccess json = " + jsonObject.toString());
            // The bridge callback ignores whatever the page replies.
            webView.callHandler("payVipOrNobleCallback", jsonObject.toString(), new BridgeCallback() {
                @Override
                public void onCallback(String data) {
                }
            });
        }

        @Override
        public void onPayFailure(String code) {
            log.info("Pay OnFailure error_code = " + code);
            JSONObject jsonObject = new JSONObject();
            try {
                // Codes -2 and 6001 map to result 2 and any other code maps to 0, and the parsed
                // code is echoed as statusCode; for example, "6001" gives result 2 with statusCode
                // 6001, while "5" gives result 0 with statusCode 5.
                int error_code = Integer.valueOf(code);
                if (-2 == error_code || error_code == 6001) {
                    jsonObject.put("result", 2);
                } else {
                    jsonObject.put("result", 0);
                }
                jsonObject.put("statusCode", error_code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            log.info("Pay OnFailure json = " + jsonObject.toString());
            webView.callHandler("payVipOrNobleCallback", jsonObject.toString(), new BridgeCallback() {
                @Override
                public void onCallback(String data) {
                }
            });
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }

}
