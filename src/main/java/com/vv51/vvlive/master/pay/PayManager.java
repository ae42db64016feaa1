/*
 * Creates payment orders through the master API and runs WeChat or Alipay payments, reporting the
 * outcome to one stored PayResultCallback. The caller first calls createOrder and gets the server
 * reply through a PayOrderCallback. It then passes that order to payWithWeixin or payWithAlipay.
 * WeChat results arrive later through handleResultCode. Alipay results come back from a worker
 * thread through payHandler. notifySuccess and notifyFailure call the stored callback once and
 * then clear it, and each new payment replaces whatever callback was stored.
 */
package com.vv51.vvlive.master.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.roots.BaseService;

public class PayManager extends BaseService {
    /**
     * Callback for the payment in progress; only one is held at a time.
     */
    private PayResultCallback resultCallback;
    private IWXAPI wxApi;

    public PayManager(Context base) {
        super(base);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string returned by PayTask.pay on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        notifySuccess();
                    } else {

                        // Every status other than "9000", "8000" included, is reported as a
                        // failure carrying the status string.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            notifyFailure(resultStatus);
                        } else {
                            notifyFailure(resultStatus);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    private void notifySuccess() {
        // A callback that is no longer active is skipped. Clearing it after one call makes a
        // repeated result, such as a second handleResultCode, do nothing.
        if (resultCallback != null && resultCallback.isActive()) {
            resultCallback.onPaySuccess();
            resultCallback = null;
        }
    }

    private void notifyFailure(String info) {
        if (resultCallback != null && resultCallback.isActive()) {
            resultCallback.onPayFailure(info);
            resultCallback = null;
        }
    }


    /**
     * Same as the full overload with activityID 0.
     */
    public void createOrder(final PayType payType, AppPayItem item, long recvUid, PayOrderCallback callback) {
        createOrder(payType, item, recvUid, 0, callback);
    }

    public void createOrder(final PayType payType, AppPayItem item, long recvUid,
                            long activityID, final PayOrderCallback callback) {
        // kAlipay sends channel 70, and every other type, kWeixinPay included, sends 52.
        int realPayChannel = payType == PayType.kAlipay ? 70 : 52;

        // The product count is narrowed to int and the price is sent as its string form.
        getOrderApi().createOrder(item.payItemId, realPayChannel, (int)item.prodCount, item.price.toString(),
                recvUid, activityID, new MasterApiClient.CreateOrderCallback() {
                    @Override
                    public void onCreateOrderRsp(CreateOrderRsp _CreateOrderRsp) {
                        // A caller whose isCallbackValid is false gets no reply.
                        if (callback != null && callback.isCallbackValid()) {
                            callback.onOrderCreated(payType, _CreateOrderRsp);
                        }
                    }

                    @Override
                    public boolean OnError(int statusCode, int jresult, Throwable throwable) {
                        if (callback != null && callback.isCallbackValid()) {
                            callback.onOrderError(payType, statusCode, jresult);
                            // Returns true only when the error was handed to a valid callback.
                            return true;
                        }
                       return false;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                }
        );
    }

    /**
     * The callback is registered only if the request reached WeChat; otherwise it fails at once
     * with "-3". Any exception is logged and reported to the callback as failure "-1".
     */
    public void payWithWeixin(CreateOrderRsp orderRsp, PayResultCallback callback) {
        try {
            PayReq req = new PayReq();
            req.appId = orderRsp.payParams.appid;
            req.partnerId = orderRsp.payParams.partnerid;
            req.prepayId = orderRsp.payParams.prepayid;
            req.packageValue = "Sign=WXPay";
            req.nonceStr = orderRsp.payParams.noncestr;
            req.timeStamp = orderRsp.payParams.timestamp.toString();
            req.sign = orderRsp.payParams.sign;

            // A new IWXAPI is created and registered for each payment, using the app id that came
            // with the order.
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), req.appId);
            wxApi.registerApp(req.appId);
            if (wxApi.sendReq(req)) {
                // Stored only after sendReq returns true, so a request WeChat did not accept never
                // receives a later result.
                resultCallback = callback;
            } else {
                callback.onPayFailure(Integer.toString(-3));
            }

        } catch(Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPayFailure(Integer.toString(-1));
            }
        }
    }

    /**
     * Same as the overload above, but takes the pay parameters directly instead of a whole order
     * response.
     */
    public void payWithWeixin(CreateOrderRsp.PayParamsBean payParams, PayResultCallback callback) {
        try {
            PayReq req = new PayReq();
            req.appId = payParams.appid;
            req.partnerId = payParams.partnerid;
            req.prepayId = payParams.prepayid;
            req.packageValue = "Sign=WXPay";
            req.nonceStr = payParams.noncestr;
            req.timeStamp = payParams.timestamp.toString();
            req.sign = payParams.sign;

            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), req.appId);
            wxApi.registerApp(req.appId);
            if (wxApi.sendReq(req)) {
                resultCallback = callback;

            } else {
                callback.onPayFailure(Integer.toString(-3));
            }

        } catch(Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPayFailure(Integer.toString(-1));
            }
        }
    }

    /**
     * 0 reports success; any other code, for example -2, is reported as the failure string "-2".
     */
    public void handleResultCode(int errorCode) {
        if (errorCode == 0) {
                notifySuccess();
        } else {
                notifyFailure(Integer.toString(errorCode));
        }
    }

    public void payWithAlipay(CreateOrderRsp orderRsp, final Activity activity, PayResultCallback callback) {
        // Stored before the worker starts, so the handler finds it when the result is posted back.
        resultCallback = callback;

        final String payInfo = orderRsp.payInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo,  true);

                // The result is posted with what = 1 so parsing and the callback run on
                // payHandler's thread, not on the worker.
                Message msg = payHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Same as the overload above, but takes the order string directly.
     */
    public void payWithAlipay(final String payInfo, final Activity activity, PayResultCallback callback) {
        resultCallback = callback;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo,  true);

                Message msg = payHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private MasterApiClient getOrderApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    public boolean isWeixinInstalled() {
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        return wxApi.isWXAppInstalled();
    }

    /**
     * True when the supported API level reported by the installed WeChat app is at least
     * 570425345.
     */
    public boolean isWeixinPaySupported() {
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        return wxSdkVersion >= 570425345;
    }
}
